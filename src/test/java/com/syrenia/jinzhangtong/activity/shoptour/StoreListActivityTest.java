/*
 * Drives the store tour list and a tour's detail screen under Robolectric against the shared
 * in-process backend, whose tour list each test seeds or reads through StoreRoutes. setUp starts
 * the shared server and wraps its store routes. userWithTours then registers a fresh user with
 * numbered tours and logs in, so each list test sees only that user's tours. Tests poll with
 * Await.until while the activities load asynchronously, and idle the main looper between clicks
 * because a ButterKnife-bound click is only taken after the previous one's posted work has run.
 */
package com.syrenia.jinzhangtong.activity.shoptour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.VideoActivity;
import com.syrenia.jinzhangtong.fragment.ImagePreviewDialog;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.server.StoreRoutes;
import com.syrenia.jinzhangtong.support.Await;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The store tour list, its search and paging, the leave and call actions, and a tour's detail. */
@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {
    /**
     * The backend from startShared; userWithTours adds accounts to its users map.
     */
    private BackendServer server;
    private StoreRoutes stores;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startShared();
        // Gives the tests the server's tour list, which they seed and check after each action.
        stores = StoreRoutes.of(server);
    }

    /** Runs what the last click posted (ButterKnife takes the next click only after that). */
    @After
    public void tearDown() {
        AddStoreActivityTest.idle();
    }

    /** A user of its own with count tours named 巡店1.. (newest first), logged in. */
    private String userWithTours(String mobile, int count) {
        // The account record is keyed by mobile and starts with an empty devices array.
        JSONObject user = new JSONObject();
        user.put("mobile", mobile);
        user.put("password", "123456");
        user.put("group_id", "6");
        user.put("devices", new JSONArray());
        server.users.put(mobile, user);
        // Each tour goes in at index 0, so the list ends up newest first. For count 25 the first
        // entry is 巡店25, which is the top row the list test expects.
        for (int i = 1; i <= count; i++) {
            JSONObject tour = new JSONObject();
            tour.put("id", mobile + "-" + i);
            tour.put("owner", mobile);
            tour.put("store", "巡店" + i);
            tour.put("address", "地址" + i);
            // The phone's last digit is i % 10, so tour 1 gets 13700000001 (the number the call
            // test dials) and tour 10 gets 13700000000.
            tour.put("second_phone", "1370000000" + (i % 10));
            tour.put("leave_status", 0);
            stores.tours.add(0, tour);
        }
        // Logging in as the new user makes the list show this owner's tours.
        AddStoreActivityTest.login(mobile);
        return mobile;
    }

    /**
     * Counts the adapter's items, which includes rows not yet laid out on screen.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Reads a laid-out child, so callers idle first so that layout has happened.
     */
    private static String rowName(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void listPagesBySearchesByKeyword() {
        userWithTours("13900000301", 25);
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first page shows 20 of the 25 tours, newest first.
        Await.until(() -> rows(list) == 20);
        assertEquals("巡店25", rowName(list, 0));
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Runs the work the first load posted before load-more is triggered.
        AddStoreActivityTest.idle();
        // Load-more starts with no delay. Each poll advances the looper by 100 ms so the refresh
        // layout's timed callbacks run, until the last 5 tours bring the count to 25.
        refresh.autoLoadMore(0);
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows(list) == 25;
        });

        ((EditText) activity.findViewById(R.id.et_search)).setText("巡店7");
        // Of 巡店1 to 巡店25 only 巡店7 contains the keyword, so the search leaves one row.
        activity.findViewById(R.id.btn_search).performClick();
        Await.until(() -> rows(list) == 1);
        AddStoreActivityTest.idle();
        assertEquals("巡店7", rowName(list, 0));
    }

    @Test
    public void leaveSendsTheDeviceLocationAndCallAsksFirst() {
        String mobile = userWithTours("13900000302", 1);
        // The location the home screen's locator keeps in AppConfig.
        AppConfig.getInstance().setLat(30.25);
        AppConfig.getInstance().setLng(120.15);
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Await.until(() -> rows(list) == 1);
        AddStoreActivityTest.idle();
        // The leave click posts to the server, which updates the tour object in place, so the test
        // polls that object rather than the screen.
        list.getChildAt(0).findViewById(R.id.tv_leave).performClick();
        JSONObject tour = stores.tours.get(0);
        Await.until(() -> tour.getIntValue("leave_status") == 1);
        assertEquals(mobile + "-1", tour.getString("id"));
        // The coordinates come back as the strings of the values set in AppConfig above.
        assertEquals("30.25", tour.getString("leave_lat"));
        assertEquals("120.15", tour.getString("leave_lng"));

        // The phone click opens a confirmation dialog instead of calling at once.
        list.getChildAt(0).findViewById(R.id.tv_phone).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The call permission is granted just before confirming so the CALL intent can start; its
        // number is tour 1's second_phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AddStoreActivityTest.idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:13700000001", call.getDataString());
    }

    @Test
    public void aRowOpensItsDetailWithPhotosVideoAndNavigation() {
        // This account is not created in the test, so the list shows tours the server already
        // holds for it.
        AddStoreActivityTest.login("13800000001");
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Await.until(() -> rows(rows) > 0);
        AddStoreActivityTest.idle();
        // The expected id is the first tour in the server's list that this owner holds, which is
        // the list's top row.
        String id = stores.tours.stream().filter(t -> "13800000001".equals(t.getString("owner"))).findFirst().get().getString("id");
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("id"));

        // Opens the detail for tour 12 directly, apart from the list click. The screen has loaded
        // once the shown name matches the tour's store name.
        JSONObject tour = StoreRoutes.find(stores.tours, "12");
        StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("id", "12")).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        Await.until(() -> tour.getString("store").equals(name.getText().toString()));
        assertEquals("标准", ((TextView) detail.findViewById(R.id.tv_standar)).getText().toString());
        assertEquals("杭州分销", ((TextView) detail.findViewById(R.id.tv_two)).getText().toString());

        RecyclerView head = detail.findViewById(R.id.rv_head);
        assertEquals(View.VISIBLE, head.getVisibility());
        AddStoreActivityTest.idle();
        // Tapping the first header photo shows the preview dialog under the tag
        // ImagePreviewDialog.
        head.getChildAt(0).performClick();
        AddStoreActivityTest.idle();
        ImagePreviewDialog preview = (ImagePreviewDialog) detail.getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog");
        assertTrue(preview.getDialog().isShowing());
        // The preview is dismissed and the looper drained so the next button click is taken.
        preview.dismiss();
        AddStoreActivityTest.idle();

        // The video button starts VideoActivity with the tour's store_video as the "url" extra.
        detail.findViewById(R.id.btn_video).performClick();
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(tour.getString("store_video"), video.getStringExtra("url"));

        AddStoreActivityTest.idle();
        detail.findViewById(R.id.btn_address).performClick();
        // The address button shows a menu whose first item starts a VIEW intent with a
        // route-planning map URI.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu.getListView()).performItemClick(0);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString().startsWith("amapuri://route/plan/"));
    }
}
