/*
 * Robolectric tests of the home screen MainActivityN: tab switching, the web pages and their
 * tokens, the home feed, module buttons, location with its address, opened pushes and the
 * two-press exit. setUp logs in through the app's own HTTP call and stores the token and group in
 * AppConfig, which the home reads when it builds URLs and picks pages. Tests build the home, click
 * through a helper that idles the main looper, and use next() to skip the permission-request
 * Intent the home starts. A Geocoder shadow and the push fields of AppConfig control the location
 * and push cases; tearDown closes the static loading dialog.
 */
package com.syrenia.jinzhangtong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.movable.ListActivity;
import com.syrenia.jinzhangtong.activity.pay.PayCertificateActivity;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The home: tabs, the home feed, location, opened pushes and the double-back exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNTest {
    private BackendServer server;
    /**
     * Kept so URL assertions can check the exact token the home should append.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startShared();
        // Every test runs as the first account unless it logs in again.
        token = login("13800000001");
    }

    @After
    public void tearDown() {
        // The loading dialog is static: one left open would be closed by the next test's home.
        DialogUtils.dismiss();
    }

    /** Logs in through the app's own login call and keeps the token as LoginActivity does. */
    static String login(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", "123456");
        Await result = new Await();
        HttpUtils.getInstance().get(Contains.LOGIN, map, "test", result);
        JSONObject data = JSON.parseObject(result.await().success.toString()).getJSONObject("data");
        String token = data.getJSONObject("access_token").getString("access_token");
        AppConfig.getInstance().setAccess_token(token);
        AppConfig.getInstance().setGroup_id(data.getString("group_id"));
        return token;
    }

    /**
     * An empty Intent means the home starts with no extras.
     */
    private MainActivityN home() {
        return Robolectric.buildActivity(MainActivityN.class, new Intent()).setup().get();
    }

    private static void click(MainActivityN on, int id) {
        on.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started, past the permission request the home makes. */
    private static Intent next(MainActivityN from) {
        Await.until(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return i != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Reads the last URL loaded into the WebView of the pager's fragment at that position, through
     * the WebView shadow.
     */
    private static String loadedUrl(MainActivityN activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Object fragment = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        WebView web = ((androidx.fragment.app.Fragment) fragment).getView().findViewById(R.id.webview);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void eachTabShowsItsPageAndTheWebTabsCarryTheToken() {
        MainActivityN activity = home();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // tab_button_0 comes last so the loop also checks going back to page 0 after page 4; each
        // click must select its button.
        int[] tabs = {R.id.tab_button_1, R.id.tab_button_2, R.id.tab_button_3, R.id.tab_button_4, R.id.tab_button_0};
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            click(activity, tabs[i]);
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
        // The first account's group gets the operations page with the token and client type
        // appended.
        assertEquals(ConstKeys.CSURL + "business/#/operatcenter?access_token=" + token + "&client_type=Android",
                loadedUrl(activity, 2));
        // The user-center URL has a dt parameter before the token, so only its prefix and the
        // token part are checked.
        assertTrue(loadedUrl(activity, 4).startsWith(ConstKeys.CSURL + "html/user_center.html?dt="));
        assertTrue(loadedUrl(activity, 4).contains("&access_token=" + token + "&client_type=Android&version=1"));
    }

    @Test
    public void otherGroupsSeeTheStatisticsPage() {
        // Logging in again replaces the token and group in AppConfig, so the home built next takes
        // the statistics page.
        String other = login("13800000002");
        assertEquals(ConstKeys.CSURL + "html/statistics.html?key=statisticsIframe&access_token=" + other + "&client_type=Android",
                loadedUrl(home(), 2));
    }

    @Test
    public void homeFeedComesFromTheStandInAndItsItemsOpenTheirScreens() {
        MainActivityN activity = home();
        RecyclerView news = activity.findViewById(R.id.rvNew);
        RecyclerView goods = activity.findViewById(R.id.rv_commend);
        // Waits for three news items and two recommended goods from the server.
        Await.until(() -> news.getAdapter().getItemCount() == 3 && goods.getAdapter().getItemCount() == 2);
        // The profile comes through myGet, which must send the signed-in user's token.
        Await.until(() -> "13800000001".equals(AppConfig.getInstance().getPhone()));
        assertEquals("张三", AppConfig.getInstance().getUserName());
        // The store tour permission arrives with the profile.
        assertEquals(1, AppConfig.getInstance().getStore_tour_permission());

        // The second recommended good must open ShopDetailsActivity with id "2".
        goods.getChildAt(1).performClick();
        Intent detail = next(activity);
        assertEquals(ShopDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
        // A recommended good is one of the shop's: its detail shows it.
        ShopDetailsActivity good = Robolectric.buildActivity(ShopDetailsActivity.class, detail).setup().get();
        // The detail screen loads that good's name from the server.
        Await.until(() -> "金程二轮车".equals(((TextView) good.findViewById(R.id.tv_name)).getText().toString()));
        news.getChildAt(0).performClick();
        Intent page = next(activity);
        assertEquals(WebViewActivityN.class.getName(), page.getComponent().getClassName());
        // The first news item opens its detail page in WebViewActivityN, with its id (11) and the
        // token in the URL.
        assertEquals(ConstKeys.CSURL + "html/news_detail.html?id=11&access_token=" + token + "&client_type=Android",
                page.getStringExtra("url"));
    }

    @Test
    public void moduleButtonsStartTheirScreens() {
        MainActivityN activity = home();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Pairs of button id and the activity class it must start; the scan and prize buttons both
        // open CaptureActivity.
        Object[][] screens = {
                {R.id.btn_pay, PayCertificateActivity.class},
                {R.id.btn_distribution, ListActivity.class},
                {R.id.btn_video, VideoListActivity.class},
                {R.id.btn_promote, ProductActivity.class},
                {R.id.btn_scan, CaptureActivity.class},
                {R.id.btn_luck, CaptureActivity.class},
        };
        for (Object[] screen : screens) {
            click(activity, (Integer) screen[0]);
            Intent started = next(activity);
            assertEquals(((Class<?>) screen[1]).getName(), started.getComponent().getClassName());
        }
        // Pairs of button id and URL path; startsWith with the token appended checks that the
        // token directly follows access_token=.
        Object[][] pages = {
                {R.id.btn_crowd_funding, "business/#/warehouseInOut/index?access_token="},
                {R.id.btn_download, "business/#/downList?access_token="},
                {R.id.btn_shop, "business/#/custermsterList?access_token="},
                {R.id.btn_myvideo, "business/#/videoMineList?access_token="},
                {R.id.btn_more2, "html/news_list.html?access_token="},
                {R.id.btn_sign, "app/#/sign?access_token="},
                {R.id.btn_curr_order, "html/statistics_operation_professional_factory.html?access_token="},
        };
        for (Object[] p : pages) {
            click(activity, (Integer) p[0]);
            Intent started = next(activity);
            assertEquals(WebViewActivityN.class.getName(), started.getComponent().getClassName());
            assertTrue(started.getStringExtra("url").startsWith(ConstKeys.CSURL + p[1] + token));
        }
        // These two buttons switch the pager instead of starting a screen.
        click(activity, R.id.btn_more);
        assertEquals(1, pager.getCurrentItem());
        click(activity, R.id.btn_after_sales);
        assertEquals(2, pager.getCurrentItem());
        // The vote button only shows a not-yet-available toast.
        click(activity, R.id.btn_vote);
        assertEquals("该功能尚未完善，敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    /** The device's geocoder: every Geocoder answers with the address a test sets. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static so every Geocoder instance answers alike; empty unless a test sets it before the
         * home starts.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected void getFromLocation(double lat, double lng, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(addresses);
        }
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void theDevicesLocationIsKeptWithItsAddress() {
        // Location permissions, an enabled GPS provider and a last-known fix stamped with the
        // current time give the home a position as it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.SIMPLIFIED_CHINESE);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setSubLocality("西湖区");
        address.setAddressLine(0, "浙江省杭州市西湖区湖滨路");
        // The home takes province, city and district from this address.
        CityGeocoder.addresses = Collections.singletonList(address);

        home();
        // The district is the last part to arrive, so waiting for it means the location and
        // address are both stored.
        Await.until(() -> "西湖区".equals(AppConfig.getInstance().getBd_map().get("district")));
        assertEquals(30.2741, AppConfig.getInstance().getLat(), 1e-6);
        assertEquals(120.1551, AppConfig.getInstance().getLng(), 1e-6);
        Map<String, Object> bd = AppConfig.getInstance().getBd_map();
        assertEquals("浙江省", bd.get("province"));
        assertEquals("杭州市", bd.get("city"));
        // The map data keeps the same latitude as the fix.
        assertEquals(30.2741, (Double) bd.get("lat"), 1e-6);
    }

    private static String pushExtra(String type, String orderId) {
        // Builds the push extra JSON with the message type and the order id under
        // data.extra_param.
        return "{\"app_message_param\":{\"message_type\":\"" + type + "\",\"data\":{\"extra_param\":\"" + orderId + "\"}}}";
    }

    /**
     * Returns the first android.app.AlertDialog shown, or fails the test when none was shown.
     */
    private static AlertDialog logoutDialog() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) {
                return (AlertDialog) d;
            }
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void anOpenedLogoutPushAsksOnceThenReturnsToLogin() {
        // The push is put in AppConfig before the home is built, as if the app had been opened
        // from it.
        AppConfig.getInstance().setPushContent("您的账号已在其他设备登录");
        AppConfig.getInstance().setPushExtra(pushExtra("logout", ""));
        org.robolectric.android.controller.ActivityController<MainActivityN> controller =
                Robolectric.buildActivity(MainActivityN.class, new Intent()).setup();
        MainActivityN activity = controller.get();
        AlertDialog dialog = logoutDialog();
        assertTrue(dialog.isShowing());
        // Another resume does not ask again.
        controller.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());

        // Confirming logs out: the login screen opens with CLEAR_TASK and the stored token becomes
        // empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = next(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", AppConfig.getInstance().getAccess_token());
    }

    @Test
    public void anyOtherOpenedPushOpensTheOrderList() {
        AppConfig.getInstance().setPushContent("订单已发货");
        AppConfig.getInstance().setPushExtra(pushExtra("order_send", "A1001"));
        MainActivityN activity = home();
        // A non-logout push opens the order list, its URL carrying the push text, order id and
        // type.
        Intent page = next(activity);
        assertEquals(WebViewActivityN.class.getName(), page.getComponent().getClassName());
        assertEquals(ConstKeys.CSURL + "business/#/shopList?access_token=" + token + "&msg=订单已发货&orderId=A1001&type=order_send",
                page.getStringExtra("url"));
        // The push content is cleared once handled.
        assertEquals("", AppConfig.getInstance().getPushContent());
    }

    @Test
    public void backTwiceExits() {
        MainActivityN activity = home();
        // The first back shows the exit hint and keeps the home open; the second finishes it.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
