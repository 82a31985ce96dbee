/*
 * Drives the store visit form and the distributor picker it opens, checking form behaviour and the
 * tour record the BackendServer keeps. setUp starts the server, clears Ui's FileProvider roots,
 * logs in and registers this test on the EventBus, so onDistri catches the DistriEvent the picker
 * posts; tearDown unregisters and clears the roots again. Form tests call openForm first, because
 * it seeds AppConfig's location, address and permission flag before the activity is built. The
 * helpers mirror PayCertificateTest's, but hasText here needs an exact text match.
 */
package com.syrenia.jinzhangtong.activity.shoptour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syrenia.jinzhangtong.adapter.PayPhotoAdapter;
import com.syrenia.jinzhangtong.server.StoreRoutes;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.DistriEvent;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.Ui;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Adding a store visit, and the distributor picker it uses. */
@RunWith(RobolectricTestRunner.class)
public class AddStoreActivityTest {
    /**
     * Last DistriEvent received; null until the picker posts one.
     */
    private DistriEvent picked;
    private BackendServer server;

    /**
     * greenrobot's default POSTING mode delivers on the posting thread, which the picker test
     * relies on when it reads picked straight after the click.
     */
    @Subscribe
    public void onDistri(DistriEvent event) {
        picked = event;
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startShared();
        // Cleared before and after each test so file roots from an earlier test do not carry over.
        Ui.forgetFileProviderRoots();
        // This login never creates the user, so 13800000001 must already be known to the server.
        login("13800000001");
        EventBusUtil.register(this);
    }

    /** Runs what the last click posted (ButterKnife takes the next click only after that). */
    @After
    public void tearDown() throws Exception {
        idle();
        EventBusUtil.unRegister(this);
        Ui.forgetFileProviderRoots();
    }

    /** Logs a user (password 123456) in through the app's HttpUtils and keeps the token. */
    static void login(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", "123456");
        Await result = new Await();
        HttpUtils.getInstance().get(Contains.LOGIN, map, "test", result);
        result.await();
        JSONObject data = JSON.parseObject(result.success.toString()).getJSONObject("data");
        AppConfig.getInstance().setAccess_token(data.getJSONObject("access_token").getString("access_token"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Set by openForm; text, type and the pick helpers all act on this instance.
     */
    private AddStoreActivity activity;

    private static void click(android.app.Activity on, int id) {
        on.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Opens the store visit form with a known device location, as the home screen's locator keeps it. */
    private void openForm() {
        // Set before the activity is built so the form reads them at start. The address field
        // shows district then location joined: 西湖区文三路88号.
        AppConfig.getInstance().setLat(30.27);
        AppConfig.getInstance().setLng(120.13);
        Map<String, Object> bd = new HashMap<>();
        bd.put("district", "西湖区");
        bd.put("location", "文三路88号");
        AppConfig.getInstance().setBd_map(bd);
        AppConfig.getInstance().setStore_tour_permission(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(AddStoreActivity.class).setup().get();
        // Moves the main looper clock on one second, so work the form delays at start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Picks the row whose text is name in the shown picker dialog (tag "CodeDialogFragment"), then confirms. */
    private void pickInDialog(String name) {
        // Every code picker on this form is shown under the tag CodeDialogFragment.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CodeDialogFragment");
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerView);
        // Needs both adapter items and laid-out rows before searching.
        Await.until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // Unlike tapRow, every matching row is clicked, not just the first. A plain TextView row
        // must equal the name exactly.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView ? name.equals(((TextView) row).getText().toString())
                    : hasText(row, name)) {
                row.performClick();
            }
        }
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    /**
     * Exact match on TextView text, so 宁波 does not match 宁波分销.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the code picker of one form row and picks an entry by name.
     */
    private void code(int row, String name) {
        click(activity, row);
        pickInDialog(name);
    }

    /** Opens the distributor picker the form starts and picks the row with that id. */
    private void distributor(int row, String id) {
        // The form's intent carries level and customerId. The expected row order is rebuilt from
        // the server's distributors with the same filter, so the wanted id's index is its row
        // position.
        click(activity, row);
        Intent open = shadowOf(activity).getNextStartedActivity();
        DistributorActivity picker = Robolectric.buildActivity(DistributorActivity.class, open).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        idle();
        List<String> ids = new ArrayList<>();
        for (JSONObject d : StoreRoutes.of(server).distributors) {
            if (d.getIntValue("level") == open.getIntExtra("level", 0)
                    && (open.getStringExtra("customerId").isEmpty() || open.getStringExtra("customerId").equals(d.getString("parent_id")))) {
                ids.add(d.getString("id"));
            }
        }
        // indexOf gives -1 for an id the filter leaves out, and getChildAt(-1) returns null, so
        // the click fails there.
        list.getChildAt(ids.indexOf(id)).performClick();
        idle();
    }

    /** Adds a file through the grid's add tile: from the gallery, the video chooser or the camera. */
    private void addPhoto(int grid, File file, String source) throws Exception {
        GridView gv = activity.findViewById(grid);
        // before includes the add tile, which is the grid's last item.
        int before = gv.getAdapter().getCount();
        View add = gv.getAdapter().getView(before - 1, null, gv).findViewById(R.id.iv_add);
        add.performClick();
        idle();
        // The video tile starts its chooser directly; the photo tiles first show a menu with
        // camera at 0 and gallery at 1.
        if (!source.equals("video")) {
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            shadowOf(menu.getListView()).performItemClick(source.equals("camera") ? 0 : 1);
            idle();
        }
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (source.equals("camera")) {
            // The camera writes the photo where the form's FileProvider uri points.
            Uri out = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The file is placed at the external storage root under the uri's last path segment.
            Files.copy(file.toPath(), new File(Environment.getExternalStorageDirectory(), out.getLastPathSegment()).toPath());
            // A camera result carries no data intent; the form reads the file it named in
            // EXTRA_OUTPUT.
            shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, null);
        } else {
            // Gallery and video both use ACTION_GET_CONTENT and get the file uri back.
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        // Either the grid grows, or the real list reaches before, which means one more file even
        // when the count stays the same.
        Await.until(() -> gv.getAdapter().getCount() > before
                || ((PayPhotoAdapter) gv.getAdapter()).getRealList().size() == before);
    }

    /**
     * A 64 by 48 filled PNG under its own name, so each grid gets a separate file.
     */
    private static File image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aFullVisitIsStoredAndListed() throws Exception {
        openForm();
        assertEquals("西湖区文三路88号", text(R.id.et_address));
        // The name icon opens the code picker listing store names.
        click(activity, R.id.iv_name);
        pickInDialog("鼓楼社区店");
        assertEquals("鼓楼社区店", text(R.id.et_name));

        // Type 综合店 shows the second distributor row; status 竞品 below shows the competing brand
        // block.
        code(R.id.ll_type, "综合店");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_two).getVisibility());
        code(R.id.ll_address, "社区");
        code(R.id.ll_image, "店内照");
        code(R.id.ll_status, "竞品");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_jp).getVisibility());
        code(R.id.ll_properties, "租赁");

        // 101 is level 1 and 202 its level 2 child; the second pick also fills the phone.
        distributor(R.id.ll_one, "101");
        distributor(R.id.ll_two, "202");
        assertEquals("华东总经销", text(R.id.tv_one));
        assertEquals("宁波分销", text(R.id.tv_two));
        assertEquals("13900002002", text(R.id.tv_phone));

        click(activity, R.id.ll_time);
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(R.id.tv_time));

        // Scores 35 and 58 sum to 93, which grades 标准.
        type(R.id.et_area, "95");
        type(R.id.et_shopnum, "4");
        type(R.id.et_stock, "30");
        type(R.id.et_score, "35");
        type(R.id.et_score2, "58");
        assertEquals("93", text(R.id.tv_score));
        assertEquals("标准", text(R.id.tv_standar));
        RecyclerView brands = activity.findViewById(R.id.rv_jp);
        // Uses the first brand row's add control; its text field then gets 丙牌.
        brands.getChildAt(0).findViewById(R.id.tv_add).performClick();
        idle();
        ((EditText) brands.getChildAt(0).findViewById(R.id.et_jp)).setText("丙牌");

        // A head photo from the camera, two from the gallery, and a 4096-byte zero-filled file as
        // the video.
        addPhoto(R.id.gv_head, image("head.png"), "camera");
        addPhoto(R.id.gv_show, image("show.png"), "gallery");
        addPhoto(R.id.gv_display, image("display.png"), "gallery");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "visit.mp4");
        Files.write(video.toPath(), new byte[4096]);
        addPhoto(R.id.gv_video, video, "video");

        click(activity, R.id.btn_commit);
        Await.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        JSONObject tour = StoreRoutes.of(server).tours.get(0);
        assertEquals("鼓楼社区店", tour.getString("store"));
        // customer_id holds the level 1 pick, and the second_ fields hold 202's name and phone.
        assertEquals("101", tour.getString("customer_id"));
        assertEquals("宁波分销", tour.getString("second_name"));
        assertEquals("13900002002", tour.getString("second_phone"));
        assertEquals("2", tour.getString("identity"));
        assertEquals("竞品", tour.getString("store_status_name"));
        assertEquals("丙牌", tour.getString("store_compete_brand"));
        // store_appraise 3 comes with the 标准 grade, and there is one head photo.
        assertEquals(3, tour.getIntValue("store_appraise"));
        assertEquals(1, tour.getJSONArray("store_header").size());
        assertTrue(tour.getString("store_video").contains("visit.mp4"));

        // A fresh list screen shows the new visit as its first row.
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Await.until(() -> rows.getChildCount() > 0
                && "鼓楼社区店".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void rulesTheFormChecksBeforeSending() {
        openForm();
        // With no name and the address cleared, submit stops at the store check.
        type(R.id.et_address, "");
        click(activity, R.id.btn_commit);
        assertEquals("请选择或填写门店", ShadowToast.getTextOfLatestToast());
        type(R.id.et_name, "新店");
        type(R.id.et_address, "某路1号");

        // A type-3 store needs its level-3 distributor, not just level 2.
        code(R.id.ll_type, "维修店");
        // Type 维修店 brings up the third distributor row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_three).getVisibility());
        distributor(R.id.ll_one, "101");
        distributor(R.id.ll_two, "201");
        // Toasts here appear by the time the click drains the looper, so they are read without
        // waiting.
        click(activity, R.id.btn_commit);
        assertEquals("请选择三级经销商", ShadowToast.getTextOfLatestToast());
        distributor(R.id.ll_three, "301");
        // The phone follows the deepest distributor picked: 301's.
        assertEquals("13900003001", text(R.id.tv_phone));
        click(activity, R.id.btn_commit);
        // Next in order comes the head photo check, which needs at least one.
        assertEquals("请上传至少1张门头照", ShadowToast.getTextOfLatestToast());

        // Back to type 1: the level rows and the phone go.
        code(R.id.ll_type, "专卖店");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_three).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_phone).getVisibility());

        // Grades: below 60 整改, 60 to 89 一般, 90 and up 标准; the scores are capped at 40 and 60.
        type(R.id.et_score, "40");
        type(R.id.et_score2, "49");
        // 40 + 49 = 89, one short of 标准.
        assertEquals("89", text(R.id.tv_score));
        assertEquals("一般", text(R.id.tv_standar));
        // 75 is over the cap, so the field is rewritten to 60, and 40 + 60 = 100 grades 标准.
        type(R.id.et_score2, "75");
        assertEquals("60", text(R.id.et_score2));
        assertEquals("标准", text(R.id.tv_standar));
        // 40 + 19 = 59, below 60.
        type(R.id.et_score2, "19");
        assertEquals("59", text(R.id.tv_score));
        assertEquals("整改", text(R.id.tv_standar));
    }

    @Test
    public void distributorPickerListsOneParentsChildrenSearchesAndPostsThePick() {
        // Level 2 under parent 101 lists two distributors; searching for 宁波 leaves one, 202.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistributorActivity.class)
                .putExtra("level", 2).putExtra("customerId", "101");
        DistributorActivity activity = Robolectric.buildActivity(DistributorActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        ((EditText) activity.findViewById(R.id.et_search)).setText("宁波");
        activity.findViewById(R.id.btn_search).performClick();
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        idle();
        // The click posts the event and finishes the picker, and picked is read with no idle in
        // between.
        list.getChildAt(0).performClick();
        assertEquals(2, picked.getLevel());
        assertEquals("202", picked.getDistriBean().getId());
        assertTrue(activity.isFinishing());
    }
}
