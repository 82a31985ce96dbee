/*
 * Tests clock-in on MapActivity and the monthly records on RecordActivity against the shared
 * backend. Field.Street is installed as a shadow, and before each test the device is placed at
 * fixed coordinates and a fixed street. setUp also removes today's punches, so each test starts
 * unpunched. The camera helper plays the camera app: it writes a small PNG, serves it for the
 * output URI the screen passed, and delivers the activity result. Punches the backend keeps in
 * FieldRoutes.punches are then read back and compared with the placed location and today's date.
 */
package com.syrenia.jinzhangtong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.server.FieldRoutes;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

/** Clock-in on the map (MapActivity) and the punch records (RecordActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Field.Street.class)
public class ClockInTest {
    private FieldRoutes field;

    @Before
    public void setUp() throws Exception {
        field = FieldRoutes.of(BackendServer.startShared());
        // Today starts unpunched, whatever ran before.
        field.punches.removeIf(p -> p.getString("date").equals(LocalDate.now().toString()));
        Field.login();
        Field.placeDevice(31.2304, 121.4737, "黄浦区", "人民大道200号");
        // External storage is reported as mounted for the screen's photo handling.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Runs all pending main-looper tasks after the click, so work the click posts has finished
     * before the next line reads the screen.
     */
    private static void click(Activity on, int id) {
        on.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    private MapActivity openMap() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // ll_clock becomes visible once the day's shift data has loaded, and the tests act only
        // after that.
        Await.until(() -> map.findViewById(R.id.ll_clock).getVisibility() == View.VISIBLE);
        return map;
    }

    /** The camera app: takes the shot into the row the screen handed it and answers. */
    private static void camera(MapActivity map, int resultCode) throws Exception {
        // The screen's capture request is the next activity started for result; its EXTRA_OUTPUT
        // is the media URI the shot must be served from.
        Intent capture = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri row = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The URI gets both a cursor, whose column value is the file path, and an input stream of
        // the file, so a query and a direct open both reach the shot.
        shadowOf(map.getContentResolver()).setCursor(row, new DataCursor(shot.getAbsolutePath()));
        shadowOf(map.getContentResolver()).registerInputStreamSupplier(row, () -> {
            try {
                return new FileInputStream(shot);
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
        });
        // The result is delivered with the given code; for RESULT_CANCELED the file is still
        // prepared, but the second test shows no photo is taken up.
        shadowOf(map).receiveResult(capture, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clockInWithAPhotoStoresThePunchAndReloadsTheShift() throws Exception {
        MapActivity map = openMap();
        assertEquals("上海市上海市黄浦区人民大道200号", text(map, R.id.tv_location));
        // The expected label depends on the clock: before 13:30 it is the on-duty punch, otherwise
        // off-duty, so a run at 13:29 expects 上班打卡 and one at 13:30 expects 下班打卡.
        String shift = LocalTime.now().isBefore(LocalTime.of(13, 30)) ? "上班" : "下班";
        assertEquals(shift + "打卡", text(map, R.id.tv_type));

        click(map, R.id.ll_clock);
        click(map, R.id.img_clock);
        camera(map, Activity.RESULT_OK);
        // The upload's dialog closes once the photo is stored.
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(map, R.id.btnClock);
        Await.until(() -> "打卡成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reload finds no shift open any more.
        Await.until(() -> map.findViewById(R.id.ll_clock).getVisibility() == View.GONE);
        assertEquals(View.GONE, map.findViewById(R.id.ll_photo_clock).getVisibility());

        JSONObject punch = field.punches.get(field.punches.size() - 1);
        assertEquals(LocalDate.now().toString(), punch.getString("date"));
        // The latitude placed in setUp comes back unchanged as a string.
        assertEquals("31.2304", punch.getString("punch_latitude"));
        assertEquals("上海市上海市黄浦区人民大道200号", punch.getString("punch_address"));
        assertEquals("1", punch.getString("location_result"));
        String url = ((JSONObject) punch.getJSONArray("photos").get(0)).getString("url");
        // The stored photo URL lies under /files/ and ends in .jpg, even though the shot was
        // written as PNG.
        assertTrue(url, url.contains("/files/") && url.endsWith(".jpg"));
    }

    @Test
    public void punchingNeedsAPhotoAndACancelledCameraUploadsNothing() throws Exception {
        MapActivity map = openMap();
        click(map, R.id.ll_clock);
        click(map, R.id.btnClock);
        assertEquals("请拍照上传", ShadowToast.getTextOfLatestToast());

        click(map, R.id.img_clock);
        camera(map, Activity.RESULT_CANCELED);
        // No upload ran: still no photo.
        click(map, R.id.btnClock);
        assertEquals("请拍照上传", ShadowToast.getTextOfLatestToast());
        // After both refused attempts, no punch dated today exists.
        assertTrue(field.punches.stream().noneMatch(p -> p.getString("date").equals(LocalDate.now().toString())));
    }

    @Test
    public void recordsShowTheMonthsCountsAndATileListsItsDays() {
        MapActivity map = openMap();
        click(map, R.id.tv_record);
        Intent next = shadowOf(map).getNextStartedActivity();
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, next).setup().get();
        GridView grid = record.findViewById(R.id.gridview);
        ListView days = record.findViewById(R.id.listview);
        // Seven tiles, one per category, mark that the month's counts have loaded.
        Await.until(() -> grid.getAdapter().getCount() == 7);

        // Seeded: 3 days ago absent; 2 days ago late with the off-duty punch missing; yesterday
        // on time and early. Those in this month count.
        boolean d1 = inMonth(1), d2 = inMonth(2), d3 = inMonth(3);
        // expected follows the order of titles: yesterday counts once as on time and once as
        // early, two days ago as late and missing, three days ago as absent. A day counts only if
        // it falls in the current month; on the 2nd, only yesterday does, giving {1,1,0,0,0,0,0}.
        int[] expected = {d1 ? 1 : 0, d1 ? 1 : 0, d2 ? 1 : 0, 0, d3 ? 1 : 0, 0, d2 ? 1 : 0};
        String[] titles = {"正常打卡", "早退", "迟到", "请假", "旷工", "休息", "缺卡"};
        for (int i = 0; i < 7; i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(titles[i], String.valueOf(expected[i]), ((TextView) tile.findViewById(R.id.tv_num)).getText().toString());
        }

        // 迟到: the day of the late punch, its shifts as recorded.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        String lateDay = LocalDate.now().minusDays(2).toString();
        Await.until(() -> d2 ? days.getAdapter().getCount() == 1 && lateDay.equals(
                ((TextView) days.getAdapter().getView(0, null, days).findViewById(R.id.tv_date)).getText().toString())
                : days.getAdapter().getCount() == 0);
        if (d2) {
            View day = days.getAdapter().getView(0, null, days);
            // The first child of ll_details is the on-duty shift, whose text joins the punch time
            // with the scheduled start.
            TextView on = ((View) ((android.view.ViewGroup) day.findViewById(R.id.ll_details)).getChildAt(0)).findViewById(R.id.tv_time);
            assertEquals("上班打卡09:17(上班时间09:00)", on.getText().toString());
        }
    }

    private static boolean inMonth(int daysAgo) {
        // Compares months only; the days tested are at most three back, so a same month can never
        // come from a different year.
        return LocalDate.now().minusDays(daysAgo).getMonth() == LocalDate.now().getMonth();
    }

    /** The media row as the camera leaves it: its DATA column names the file. */
    private static class DataCursor extends BaseCursor {
        /**
         * The path handed back for every column of the single row.
         */
        private final String path;

        DataCursor(String path) {
            this.path = path;
        }

        @Override
        public int getColumnIndexOrThrow(String columnName) {
            return 0;
        }

        @Override
        public boolean moveToFirst() {
            // Reports a first row so that reading it succeeds.
            return true;
        }

        @Override
        public String getString(int columnIndex) {
            return path;
        }
    }
}
