/*
 * Covers the promotional-activity screens against BackendServer. It tests the list with its date,
 * area and manager filters, likes and the web detail a row opens, paging by fifteen, the user's
 * own list with delete, and the add and edit form. The form tests cover type, customer, address
 * and photo. Screens are driven by clicks, and results are confirmed with direct HttpUtils calls
 * through get, detail and create. Those calls share the access token that login stores. Started
 * intents are read from each screen's shadow and built by hand when a flow goes on.
 */
package com.syrenia.jinzhangtong.activity.movable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.WebViewActivityN;
import com.syrenia.jinzhangtong.activity.shoptour.DistributorActivity;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.view.contrarywind.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** Promotional activities: the filtered list, likes, the web detail, mine, add and edit. */
@RunWith(RobolectricTestRunner.class)
public class MovableTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.startShared();
        // setUp logs in the first account; the paging test switches accounts itself.
        login("13800000001");
    }

    private static void login(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", "123456");
        // Only the second account also sends unique_code in its login query.
        if ("13800000002".equals(mobile)) {
            map.put("unique_code", "phone-of-li-si");
        }
        // Only the token is kept, in AppConfig, where both the screens and these helpers read it.
        JSONObject data = get(Contains.LOGIN, map).getJSONObject("data");
        AppConfig.getInstance().setAccess_token(data.getJSONObject("access_token").getString("access_token"));
    }

    private static JSONObject get(String url, Map<String, String> map) {
        // Await is the callback and await blocks for the answer. success is turned to a string and
        // parsed again, so the result is a fastjson JSONObject whatever type success holds.
        Await result = new Await();
        HttpUtils.getInstance().get(url, map, "test", result);
        result.await();
        return JSON.parseObject(result.success.toString());
    }

    private static JSONObject detail(String id) {
        // Fetches one activity by id and returns its data object.
        return get(Contains.MOVABLE_DETAIL + "/" + id, null).getJSONObject("data");
    }

    /** Posts an activity as the signed-in user; returns its id. */
    private static String create(String content) {
        // The body holds content, activity type "t2", an address and one attachment; the token
        // travels in the query string, not the body.
        JSONObject in = new JSONObject();
        in.put("content", content);
        in.put("activity_id", "t2");
        in.put("address", "测试地址");
        in.put("attachments", JSON.parseArray("[{\"id\":\"9\",\"url\":\"http://127.0.0.1/files/x.jpg\",\"name\":\"x.jpg\"}]"));
        Await result = new Await();
        HttpUtils.getInstance().post(Contains.MOVABLE_ADD + "?access_token=" + AppConfig.getInstance().getAccess_token(), in.toJSONString(), "test", result);
        result.await();
        // The new id is read from the top level of the response, not from a data object.
        return JSON.parseObject(result.success.toString()).getString("id");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row whose content is text, or null. */
    private static View row(RecyclerView list, String content) {
        // Idles first so the list has laid out its rows. Only attached children are searched, so a
        // row not laid out counts as absent.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (content.equals(text(list.getChildAt(i), R.id.tv_content))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void pick(FragmentActivity activity, String tag, String name) {
        idle();
        // Assumes the fragment is already added. It polls until a row with the given name is
        // bound, clicks it, and only then confirms.
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        Await.until(() -> {
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(text(list.getChildAt(i), R.id.tv_name))) {
                    click(list.getChildAt(i));
                    return true;
                }
            }
            return false;
        });
        click(dialog.findViewById(R.id.btn_confirm));
    }

    private static void pickDate(Activity activity, int year, int month, int day) {
        click(activity.findViewById(R.id.tv_filter));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The year wheel starts ten years back, so the current year is index 10 and year Y is
        // index Y − startYear. Month and day wheels are zero-based: month 12 is index 11 and day 5
        // is index 4.
        int startYear = Calendar.getInstance().get(Calendar.YEAR) - 10;
        ((WheelView) picker.findViewById(R.id.picker_year)).setCurrentItem(year - startYear);
        ((WheelView) picker.findViewById(R.id.picker_month)).setCurrentItem(month - 1);
        ((WheelView) picker.findViewById(R.id.picker_day)).setCurrentItem(day - 1);
        click(picker.findViewById(R.id.picker_submit));
    }

    @Test
    public void theListFiltersByDateAreaAndManagerLikesAddOneAndRowsOpenTheirWebDetail() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first load is awaited before any filter is applied.
        Await.until(() -> rows.getAdapter().getItemCount() > 0);
        click(list.findViewById(R.id.tv_filter2));
        pick(list, "MovableAreaDialogFragment", "华南大区");
        Await.until(() -> rows.getAdapter().getItemCount() == 1 && row(rows, "周末社区推广") != null);

        // Liked once by another user: a like makes it two, here and at the stand-in.
        click(row(rows, "周末社区推广").findViewById(R.id.tv_like));
        Await.until(() -> "已赞 2".equals(text(row(rows, "周末社区推广"), R.id.tv_like)));
        // The server's count matches the screen's 2.
        assertEquals("2", detail("3001").getString("agree_num"));

        click(row(rows, "周末社区推广"));
        // A row tap starts WebViewActivityN with an H5 url that carries the token and ends with
        // the activity id.
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivityN.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(Contains.HOST + "h5/business/#/activeDetail?access_token="));
        assertTrue(web.getStringExtra("url").endsWith("&id=3001"));

        click(list.findViewById(R.id.tv_filter2));
        pick(list, "MovableAreaDialogFragment", "华东大区");
        // Both halves are needed: the 华南大区 row must be gone and the 华东大区 one present.
        Await.until(() -> row(rows, "周末社区推广") == null && row(rows, "新品试用活动") != null);
        click(list.findViewById(R.id.tv_filter3));
        pick(list, "MovableManagerDialogFragment", "吴经理");
        // The manager filter narrows 华东大区 to one activity.
        Await.until(() -> rows.getAdapter().getItemCount() == 1 && row(rows, "新品试用活动") != null);

        // A date with no activities under these filters empties the list.
        pickDate(list, 2026, 12, 5);
        Await.until(() -> rows.getAdapter().getItemCount() == 0);
        // Another area drops the manager chosen under the old one.
        click(list.findViewById(R.id.tv_filter2));
        pick(list, "MovableAreaDialogFragment", "华南大区");
        // The area change resets tv_filter3 to 服务顾问, and the list returns to the 华南大区 row without
        // the old manager filter.
        assertEquals("服务顾问", text(list.getWindow().getDecorView(), R.id.tv_filter3));
        Await.until(() -> rows.getAdapter().getItemCount() == 1 && row(rows, "周末社区推广") != null);

        // A tap on the back arrow reaches it: the right text 我的 stays at the right end.
        View back = list.findViewById(R.id.mLeftImg);
        // The arrow's centre, in window coordinates, is where the decor view hit-tests the touch.
        int[] at = new int[2];
        back.getLocationInWindow(at);
        float x = at[0] + back.getWidth() / 2f;
        float y = at[1] + back.getHeight() / 2f;
        View decor = list.getWindow().getDecorView();
        // Sending down and up through the decor view lets the hit test pick whichever view is on
        // top at that point; performClick on the arrow would skip that.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertTrue(list.isFinishing());
        // A null next intent shows the tap was not taken by a view that starts a screen.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aLongListLoadsFifteenAtATimeAndMoreOnLoadMore() {
        // Sixteen activities, one more than a page of 15, are created under the second account
        // before the first account views the list.
        login("13800000002");
        for (int i = 0; i < 16; i++) {
            create("分页活动" + i);
        }
        login("13800000001");
        Calendar today = Calendar.getInstance();
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The unfiltered first page holds 15 rows.
        Await.until(() -> rows.getAdapter().getItemCount() == 15);
        pickDate(list, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        // The day's first page is in once its loading dialog closes.
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> query = new HashMap<>();
        // %tF formats the Calendar as year-month-day for the date parameter.
        query.put("date", String.format("%tF", today));
        // per_page 100 fetches the whole day in one page, so total is the count the list must
        // reach after loading more.
        query.put("per_page", "100");
        int total = get(Contains.MOVABLE, query).getJSONArray("data").size();
        Await.until(() -> rows.getAdapter().getItemCount() == 15);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        idle();
        // autoLoadMore(0) starts loading without delay. Each poll advances the clock 300 ms so the
        // layout's animation and the load's callbacks can run.
        refresh.autoLoadMore(0);
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return rows.getAdapter().getItemCount() == total;
        });
    }

    @Test
    public void mineListsMyOwnAndDeletesOneAfterConfirming() {
        // create posts as the signed-in first account, so the activity appears in mine.
        String id = create("待删除的活动");
        MyListActivity mine = Robolectric.buildActivity(MyListActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        Await.until(() -> row(rows, "待删除的活动") != null);

        click(row(rows, "待删除的活动").findViewById(R.id.btn_edit));
        // The edit button opens AddMovableActivity with the activity's id as the "id" extra.
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals(AddMovableActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("id"));

        click(row(rows, "待删除的活动").findViewById(R.id.btn_del));
        // Delete asks first, and the latest dialog is that confirmation.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        Await.until(() -> row(rows, "待删除的活动") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Once deleted, the detail request answers with code 404.
        assertEquals(404, get(Contains.MOVABLE_DETAIL + "/" + id, null).getIntValue("code"));
    }

    @Test
    public void addingAnActivityStoresItsTypeCustomerLocationAndPhoto() throws Exception {
        // bd_map's parts are joined with no separators into the form's address, as the assertion
        // below shows.
        Map<String, Object> place = new HashMap<>();
        place.put("province", "浙江省");
        place.put("city", "杭州市");
        place.put("district", "西湖区");
        place.put("location", "文三路1号");
        AppConfig.getInstance().setBd_map(place);
        AppConfig.getInstance().setLat(30.27);
        AppConfig.getInstance().setLng(120.13);
        // The activity permission flag and storage permissions are set before the screen is built.
        AppConfig.getInstance().setActivity_permission(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AddMovableActivity add = Robolectric.buildActivity(AddMovableActivity.class).setup().get();
        // Two seconds of main-looper time let the form fill its address before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("浙江省杭州市西湖区文三路1号", text(add.getWindow().getDecorView(), R.id.tv_address));

        ((EditText) add.findViewById(R.id.et_content)).setText("社区义卖");
        click(add.findViewById(R.id.ll_type));
        pick(add, "MovableActivityDialogFragment", "社区推广");

        click(add.findViewById(R.id.ll_one));
        // The customer field starts DistributorActivity. Its row 0 is 华东总经销, stored with
        // grade_customer_id "101".
        Intent pickCustomer = shadowOf(add).getNextStartedActivity();
        DistributorActivity distributors = Robolectric.buildActivity(DistributorActivity.class, pickCustomer).setup().get();
        RecyclerView customers = distributors.findViewById(R.id.recyclerView);
        Await.until(() -> customers.getAdapter().getItemCount() > 0);
        idle();
        click(customers.getChildAt(0));
        assertEquals("华东总经销", text(add.getWindow().getDecorView(), R.id.tv_one));

        GridView photos = add.findViewById(R.id.gv_head);
        idle();
        click(photos.getChildAt(0).findViewById(R.id.iv_add));
        androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 1, 1);
        idle();
        Intent chooser = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("image/*", chooser.getType());
        // An 8 by 8 JPEG in a temp file is the returned photo, and receiveResult hands its file
        // uri back to the form.
        File photo = File.createTempFile("shot", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The grid grows to two cells once the photo is added.
        Await.until(() -> photos.getAdapter().getCount() == 2);

        click(add.findViewById(R.id.btn_commit));
        Await.until(add::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // Index 0 of mine is expected to be the activity just added.
        JSONArray mine = get(Contains.MOVABLE_MY, null).getJSONArray("data");
        JSONObject stored = mine.getJSONObject(0);
        assertEquals("社区义卖", stored.getString("content"));
        assertEquals("t2", stored.getString("activity_id"));
        assertEquals("101", stored.getString("grade_customer_id"));
        assertEquals("华东总经销", stored.getString("customer_name"));
        assertEquals("浙江省杭州市西湖区文三路1号", stored.getString("address"));
        assertEquals(1, stored.getJSONArray("attachments").size());
    }

    @Test
    public void editingKeepsTheCustomerAndStoresTheChange() {
        // The "id" extra opens the form in edit mode for the existing activity 3002.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMovableActivity.class).putExtra("id", "3002");
        AddMovableActivity edit = Robolectric.buildActivity(AddMovableActivity.class, intent).setup().get();
        EditText content = edit.findViewById(R.id.et_content);
        // The saved content is awaited first; type and customer are read only after it.
        Await.until(() -> "门店周年庆促销".equals(content.getText().toString()));
        View screen = edit.getWindow().getDecorView();
        assertEquals("门店促销", text(screen, R.id.tv_type));
        assertEquals("华东总经销", text(screen, R.id.tv_one));
        content.setText("门店周年庆促销（第二周）");
        click(edit.findViewById(R.id.btn_commit));
        Await.until(edit::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = detail("3002");
        assertEquals("门店周年庆促销（第二周）", stored.getString("content"));
        // The customer and the single attachment survive the edit, though only the content was
        // changed.
        assertEquals("101", stored.getString("grade_customer_id"));
        assertEquals(1, stored.getJSONArray("attachments").size());
    }
}
