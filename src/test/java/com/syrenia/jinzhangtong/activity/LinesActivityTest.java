/*
 * Robolectric tests that drive LinesActivity and the screens it opens (day history, a day's track,
 * nearby customers) against the shared BackendServer, with Field.Street installed as a shadow.
 * setUp clears today's punches from the route store, logs in and places the device at a fixed
 * point. Each test later asserts that point as the map centre and as a track point. The helpers
 * read views, click and run the main looper, then pop the started Intent, which the test uses to
 * build the next activity by hand. Data arrives asynchronously, so tests wait with Await.until on
 * visible text before asserting.
 */
package com.syrenia.jinzhangtong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.server.FieldRoutes;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.Field;
import com.syrenia.jinzhangtong.support.SignIn;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** Today's route (LinesActivity), its monthly history and a day's track, and nearby customers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Field.Street.class)
public class LinesActivityTest {
    /**
     * Route data of the shared server; setUp edits its punches list directly, and the change lasts
     * for later tests on the same server.
     */
    private FieldRoutes field;

    @Before
    public void setUp() throws Exception {
        field = FieldRoutes.of(BackendServer.startShared());
        // Drops every punch dated today (ISO yyyy-MM-dd string) so a punch left by an earlier test
        // cannot change today's track or summary.
        field.punches.removeIf(p -> p.getString("date").equals(LocalDate.now().toString()));
        Field.login();
        // This position is what the first test expects as the map centre and as the track's last
        // point.
        Field.placeDevice(31.2304, 121.4737, "黄浦区", "人民大道200号");
    }

    /**
     * Throws ClassCastException if the mapView id is not a MapView on that screen.
     */
    private static BaiduMap map(Activity on) {
        return ((MapView) on.findViewById(R.id.mapView)).getMap();
    }

    /**
     * Returns the first polyline overlay, or null when there is none; callers call getPoints() on
     * it directly, so a missing track fails the test with a NullPointerException.
     */
    private static PolylineOptions polyline(BaiduMap map) {
        for (OverlayOptions o : map.getOverlays()) {
            if (o instanceof PolylineOptions) {
                return (PolylineOptions) o;
            }
        }
        return null;
    }

    private static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs the work the click posted; getNextStartedActivity then removes
     * and returns the next Intent, or null if nothing was started.
     */
    private static Intent click(Activity on, int id) {
        on.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(on).getNextStartedActivity();
    }

    /**
     * The information line starts with the summary prefix only once the route reply has been
     * shown, so returning earlier would let assertions read an empty map.
     */
    private LinesActivity openLines() {
        LinesActivity lines = Robolectric.buildActivity(LinesActivity.class).setup().get();
        Await.until(() -> text(lines, R.id.tv_information).startsWith("全程约"));
        return lines;
    }

    /** Another user (13800000002) reports where they are now; then 13800000001 is signed in again. */
    private static void otherUserIsAt(double lat, double lng) {
        // Signs in as the second account to get its token; the location goes into the query string
        // under that token, not the current user's.
        String token = SignIn.as("13800000002");
        JSONObject at = new JSONObject();
        at.put("lat", lat);
        at.put("lng", lng);
        Await stored = new Await();
        // Await is the callback; await() blocks until the server has answered, so the point is
        // stored before the screen opens.
        HttpUtils.getInstance().post(Contains.UP_LOCATION + "?access_token=" + token, at.toJSONString(), "test", stored);
        stored.await();
        // Switches back so the screens opened afterwards belong to the first account.
        SignIn.as("13800000001");
    }

    @Test
    public void todaysTrackIsDrawnThroughTheDevicesPosition() {
        otherUserIsAt(31.3, 121.6);
        LinesActivity lines = openLines();
        // All three figures must be plain decimals in the fixed sentence pattern; a missing value
        // or other separator fails the match.
        assertTrue(text(lines, R.id.tv_information).matches("全程约[0-9.]+公里,停留[0-9.]+小时,失联[0-9.]+小时"));
        BaiduMap map = map(lines);
        assertEquals(new LatLng(31.2304, 121.4737).toString(), map.getMapStatus().target.toString());
        // The seeded points of today and where the device is now.
        List<String> points = new ArrayList<>();
        // Double-to-String drops trailing zeros, so a seeded 31.230 appears as "31.23,121.473" in
        // the list below.
        for (LatLng p : polyline(map).getPoints()) {
            points.add(p.latitude + "," + p.longitude);
        }
        assertTrue(points.toString(), points.contains("31.228,121.469") && points.contains("31.23,121.473")
                && points.contains("31.2304,121.4737") && !points.contains("31.3,121.6"));
        // Today's map carries a single info window.
        assertEquals(1, map.getAllInfoWindows().size());
    }

    @Test
    public void historyListsTheMonthsDaysAndADayShowsItsTrack() {
        LinesActivity lines = openLines();
        Intent next = click(lines, R.id.ll_history);
        LinesHistoryActivity history = Robolectric.buildActivity(LinesHistoryActivity.class, next).setup().get();
        ListView days = history.findViewById(R.id.listview);
        YearMonth now = YearMonth.now();
        // Months are not zero-padded (March gives "3月") and the current month carries two spaces
        // and a "本月" marker.
        String thisMonth = now.getYear() + "年" + now.getMonthValue() + "月  本月";
        assertEquals(thisMonth, text(history, R.id.tv_time));
        // Not past this month.
        click(history, R.id.ll_toright);
        assertEquals(thisMonth, text(history, R.id.tv_time));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Only when yesterday falls in the previous month (a run on the 1st) does the test step
        // back; that header has no current-month marker.
        if (!YearMonth.from(yesterday).equals(now)) {
            click(history, R.id.ll_toleft);
            assertEquals(yesterday.getYear() + "年" + yesterday.getMonthValue() + "月", text(history, R.id.tv_time));
        }
        // Rows are zero-padded, e.g. 3 March gives "03月03日", unlike the header.
        String day = String.format("%02d月%02d日", yesterday.getMonthValue(), yesterday.getDayOfMonth());
        // Polls because the day list fills asynchronously; it clicks the first matching row and
        // returns true to end the wait, else false to poll again.
        Await.until(() -> {
            for (int i = 0; i < days.getAdapter().getCount(); i++) {
                if (day.equals(((TextView) days.getAdapter().getView(i, null, days).findViewById(R.id.tv_date)).getText().toString())) {
                    days.performItemClick(days.getAdapter().getView(i, null, days), i, i);
                    return true;
                }
            }
            return false;
        });
        Intent open = shadowOf(history).getNextStartedActivity();
        // The detail screen gets the date in compact form: the ISO date with its hyphens removed,
        // eight digits.
        assertEquals(yesterday.toString().replace("-", ""), open.getStringExtra("date"));
        LinesHistoryDetailsActivity details = Robolectric.buildActivity(LinesHistoryDetailsActivity.class, open).setup().get();
        Await.until(() -> text(details, R.id.tv_information).startsWith("全程约"));
        assertEquals(day, text(details, R.id.tv_time));
        // Seeded points and the day's two punches; a long gap is lost contact.
        assertEquals("全程约3.23公里,停留0.7小时,失联8.1小时", text(details, R.id.tv_information));
        BaiduMap map = map(details);
        // Yesterday's seeded track has six points.
        assertEquals(6, polyline(map).getPoints().size());
        // Compared through Double concatenation, so the centre must be exactly 31.229,121.47.
        assertEquals("31.229,121.47", map.getMapStatus().target.latitude + "," + map.getMapStatus().target.longitude);
        // Both check points keep their windows.
        List<InfoWindow> windows = map.getAllInfoWindows();
        assertEquals(2, windows.size());
        // The bottom bar of the details screen is hidden for a past day.
        assertEquals(View.GONE, details.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void nearbyCustomersAreThoseAroundTheDeviceNearestFirst() {
        LinesActivity lines = openLines();
        Intent next = click(lines, R.id.ll_customer);
        // The customer screen receives the device's latitude; a missing extra reads as 0 and
        // fails.
        assertEquals(31.2304, next.getDoubleExtra("lat", 0), 1e-9);
        CustomersActivity customers = Robolectric.buildActivity(CustomersActivity.class, next).setup().get();
        ListView list = customers.findViewById(R.id.listview);
        // Waits for the nearby list to be filled.
        Await.until(() -> list.getAdapter().getCount() > 0);
        List<String> stores = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            stores.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_store)).getText().toString());
        }
        // Expected order is nearest to the device first.
        assertEquals("[黄浦旗舰店, 外滩体验店, 浦东专卖店]", stores.toString());

        // Opens the second-nearest customer; its map must hold a single overlay and a window named
        // after the store.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent open = shadowOf(customers).getNextStartedActivity();
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class, open).setup().get();
        BaiduMap map = map(details);
        InfoWindow window = map.getAllInfoWindows().get(0);
        assertEquals("外滩体验店", ((TextView) window.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals(31.224, window.getPosition().latitude, 1e-9);
        assertEquals(1, map.getOverlays().size());
    }
}
