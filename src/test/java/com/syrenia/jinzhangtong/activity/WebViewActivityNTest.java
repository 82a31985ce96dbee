/*
 * Tests the H5 container activity, which each test opens through WebViewActivityN.forward from a
 * throwaway activity so the intent matches the app's. The page's bridge is the object registered
 * as "android" on the shadow WebView. Its @JavascriptInterface methods are called by reflection,
 * either on the main thread or on a separate thread as WebView's bridge thread does, and then the
 * main looper is drained. Links go straight to the WebViewClient's shouldOverrideUrlLoading and
 * errors to its onReceivedError. File input goes through the WebChromeClient's onShowFileChooser,
 * with results fed back by receiveResult. tearDown closes the static loading dialog and clears
 * FileProvider roots.
 */
package com.syrenia.jinzhangtong.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.ForceUpdateEvent;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.SignIn;
import com.syrenia.jinzhangtong.support.Ui;
import com.syrenia.jinzhangtong.support.ExitTrap;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.SpUtil;
import com.syrenia.jinzhangtong.zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The H5 container: loading, links, the "android" bridge and the page's file input. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityNTest {
    private String token;
    private String page;

    @Before
    public void setUp() throws Exception {
        BackendServer.startShared();
        token = SignIn.as("13800000001");
        // The user-center page with the token, expected as the first URL the WebView loads.
        page = ConstKeys.CSURL + "html/user_center.html?access_token=" + token;
    }

    @After
    public void tearDown() {
        // The loading dialog (重新加载) is static: close it before the next test's looper.
        DialogUtils.dismiss();
        Ui.forgetFileProviderRoots();
    }

    /** Opens the container the way the app does, through forward(). */
    private WebViewActivityN open(String url) {
        // A bare Activity serves as the caller: forward starts from it, and its shadow gives the
        // intent to build the container with.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivityN.forward(from, url);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivityN.class, intent).setup().get();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    private static Object bridge(Activity activity) {
        // The name the page's script calls the bridge by.
        return shadowOf(webView(activity)).getJavascriptInterface("android");
    }

    /**
     * Matches on name, argument count and the annotation, so methods not exposed to the page are
     * skipped; the first match is used.
     */
    private static Method method(Object bridge, String name, int count) {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == count
                    && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
                return m;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    /** Calls a bridge method as the page's script would. */
    private static Object js(Activity activity, String name, Object... args) throws Exception {
        Object bridge = bridge(activity);
        // The return value is what the page's script would get, such as the JSON strings from
        // getGPS and getMobileInfo.
        Object out = method(bridge, name, args.length).invoke(bridge, args);
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    /** Calls a bridge method from a thread of its own, as the WebView's bridge thread does. */
    private static void jsOffMainThread(Activity activity, String name, Object... args) throws Exception {
        Object bridge = bridge(activity);
        Method m = method(bridge, name, args.length);
        // A one-slot array carries an exception out of the lambda; join() comes before the read,
        // so the thread's write is visible.
        Throwable[] thrown = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                m.invoke(bridge, args);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        thread.start();
        thread.join();
        if (thrown[0] != null) {
            // The failure, wrapped in the reflection's InvocationTargetException, is kept as the
            // cause.
            throw new AssertionError(name + " failed off the main thread", thrown[0]);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean follow(Activity activity, String url) {
        WebView view = webView(activity);
        // true means the client handled the URL itself instead of letting the WebView load it.
        boolean handled = shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /**
     * A request marked as the main frame, so the error stands for the page itself, not one of its
     * resources.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new LinkedHashMap<>(); }
        };
    }

    @Test
    public void showsThePageWithABackStripAndReloadsAfterAnError() {
        WebViewActivityN activity = open(page);
        WebView view = webView(activity);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // The invisible strip at the top left goes back in the page's history, or closes.
        ViewGroup root = activity.findViewById(R.id.rootView);
        // Depends on the layout: the root's second child holds the back strip as its first child.
        View back = ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        // With history present, the strip calls goBack once and the screen stays open.
        shadowOf(view).setCanGoBack(true);
        back.performClick();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        View noNet = root.getChildAt(2);
        assertEquals(View.GONE, noNet.getVisibility());
        // A connection failure on the main frame shows the no-network view with its tip text.
        shadowOf(view).getWebViewClient().onReceivedError(view, mainFrame(page), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        assertEquals(View.VISIBLE, noNet.getVisibility());
        assertEquals("\u52a0\u8f7d\u5931\u8d25\u8bf7\u91cd\u65b0\u52a0\u8f7d\u8bd5\u8bd5\u5427~", ((TextView) noNet.findViewById(R.id.tv_tip)).getText().toString());
        noNet.findViewById(R.id.btn_reload).performClick();
        // The reload button reloads the WebView once rather than loading the URL again.
        assertEquals(1, shadowOf(view).getReloadInvocations());

        shadowOf(view).setCanGoBack(false);
        back.performClick();
        // Without history, the same strip closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksCallLogOutOrAreBlocked() {
        WebViewActivityN activity = open(page);
        WebView view = webView(activity);

        // Pages under CSURL are handled by loading them in the same WebView.
        assertTrue(follow(activity, ConstKeys.CSURL + "html/order.html"));
        assertEquals(ConstKeys.CSURL + "html/order.html", shadowOf(view).getLastLoadedUrl());

        assertTrue(follow(activity, "https://pos.baidu.com/ad?id=1"));
        // The ad URL is also reported as handled, yet nothing loads, so the last URL is still the
        // order page.
        assertEquals(ConstKeys.CSURL + "html/order.html", shadowOf(view).getLastLoadedUrl());

        follow(activity, "tel:4008001234");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A tel: link shows a dialog whose message is the number alone.
        assertEquals("4008001234", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The login page's URL logs out: the token becomes empty and LoginActivity starts with
        // FLAG_ACTIVITY_CLEAR_TASK.
        follow(activity, ConstKeys.CSURL + "html/login.html");
        assertEquals("", AppConfig.getInstance().getAccess_token());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    public static class Submitted {
        int count;

        @Subscribe
        public void on(ForceUpdateEvent event) {
            count++;
        }
    }

    @Test
    public void bridgeOpensScreensAndAnswersThePage() throws Exception {
        WebViewActivityN activity = open(page);
        ShadowActivity shadow = shadowOf(activity);

        js(activity, "toWork", "{}");
        assertEquals(WorkActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The position stored in AppConfig is copied into the share intent below and is the origin
        // of the map directions later.
        AppConfig.getInstance().setLat(30.5);
        AppConfig.getInstance().setLng(114.3);
        // The id arrives as the JSON string "\"12\"" and is passed on as 12.
        js(activity, "toShare", "\"12\"", token);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("12", share.getStringExtra("id"));
        assertEquals(30.5, share.getDoubleExtra("lat", 0), 0);
        assertEquals(114.3, share.getDoubleExtra("lng", 0), 0);

        Map<String, Object> bdMap = new LinkedHashMap<>();
        bdMap.put("lat", 30.5);
        bdMap.put("city", "武汉市");
        AppConfig.getInstance().setBd_map(bdMap);
        // getGPS returns AppConfig's bd_map serialised as JSON, so the keys set above come back
        // unchanged.
        JSONObject gps = JSON.parseObject((String) js(activity, "getGPS"));
        assertEquals("武汉市", gps.getString("city"));
        assertEquals(30.5, gps.getDoubleValue("lat"), 0);

        js(activity, "CopyToPasteboard", "SN-0001");
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SN-0001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        SpUtil.getInstance().setStringValue("battery", "80");
        // getMobileInfo reports the battery value stored under "battery" in SpUtil.
        assertEquals("80", JSON.parseObject((String) js(activity, "getMobileInfo")).getString("battery"));

        // Called off the main thread; the dialog only exists after the looper drain inside
        // jsOffMainThread.
        jsOffMainThread(activity, "OpenTelCall", "4008001234");
        assertEquals("4008001234", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        js(activity, "PrizeVerify", "7");
        Intent prize = shadow.getNextStartedActivity();
        assertEquals(LuckCertificateActivity.class.getName(), prize.getComponent().getClassName());
        assertEquals("7", prize.getStringExtra("id"));

        // No Baidu Map app: the directions open in a browser.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        js(activity, "StartMapNavigation", "{\"lat\":30.6,\"lng\":114.4,\"address\":\"光谷\"}");
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent direction = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Origin 30.5,114.3 comes from AppConfig and destination 30.6,114.4 from the bridge's JSON
        // argument.
        assertTrue(direction.getDataString().startsWith(
                "http://api.map.baidu.com/direction?origin=30.5,114.3&destination=30.6,114.4&mode=driving"));

        js(activity, "Back");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanLoadsTheDetectionPageWithTheBarcodeAndToken() throws Exception {
        WebViewActivityN activity = open(page);
        js(activity, "scan", "{}");
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(768, scan.intent.getIntExtra("mode", 0));

        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 1);
        bundle.putString("result_string", "6901234567892");
        result.putExtras(bundle);
        // The scan result makes the page load the detection URL with the barcode and the token.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, result);
        String url = shadowOf(webView(activity)).getLastLoadedUrl();
        // Only the prefix and suffix are checked, because the dt value between them is not fixed.
        assertTrue(url, url.startsWith(ConstKeys.CSURL + "html/detection.html?dt="));
        assertTrue(url, url.endsWith("&barcode=6901234567892&access_token=" + token));
    }

    @Test
    public void submitFormsPostTheEventAndCloseAndExitEndsTheApp() throws Exception {
        Submitted submitted = new Submitted();
        EventBusUtil.register(submitted);
        try {
            WebViewActivityN meeting = open(ConstKeys.CSURL + "business/#/invitation/meeting?access_token=" + token);
            // On the meeting invitation page, Back does not close the screen.
            meeting.onBackPressed();
            assertFalse(meeting.isFinishing());
            // Submitting posts one ForceUpdateEvent and closes the form.
            js(meeting, "invitationSubmit");
            assertEquals(1, submitted.count);
            assertTrue(meeting.isFinishing());

            WebViewActivityN form = open(ConstKeys.CSURL + "business/#/questionnaire/form?access_token=" + token);
            js(form, "questionnaireSubmit");
            // The questionnaire submit posts a second event, so the total is 2.
            assertEquals(2, submitted.count);
            assertTrue(form.isFinishing());
        } finally {
            // Unregistered in finally so the counter does not receive events from other tests.
            EventBusUtil.unRegister(submitted);
        }

        WebViewActivityN activity = open(page);
        // exit, called from the bridge thread, shows a confirmation dialog instead of ending at
        // once.
        jsOffMainThread(activity, "exit");
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // ExitTrap turns System.exit into a thrown Exited and records the status;
        // try-with-resources undoes it afterwards.
        try (ExitTrap trap = new ExitTrap()) {
            try {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (ExitTrap.Exited expected) {
                // the trap stopped System.exit
            }
            // The confirmed exit asks for status 0.
            assertEquals(Integer.valueOf(0), trap.status);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileInputGetsTheCameraPhotoOrThePickedImage() throws Exception {
        WebViewActivityN activity = open(page);
        WebView view = webView(activity);
        List<Uri[]> received = new ArrayList<>();
        // Collects each delivery in order: index 0 from the camera, index 1 from the gallery.
        ValueCallback<Uri[]> callback = received::add;

        // Camera: the photo is written to the file handed to the camera app.
        js(activity, "isCameraController");
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, callback, null);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertNotNull(photo);
        // The camera returns no data, so the callback receives the EXTRA_OUTPUT URI that was
        // handed to the camera app.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{photo}, received.get(0));

        // Picture: 拍照/相册 menu, then the gallery's pick.
        js(activity, "isPicture");
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, callback, null);
        androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("相册", menu.getListView().getAdapter().getItem(1).toString());
        // Clicking position 1 starts ACTION_GET_CONTENT for images.
        menu.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // The gallery's picked URI comes from the result's data and is passed on unchanged.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received.get(1));
        // Exactly two deliveries, so neither chooser answered the callback twice.
        assertEquals(2, received.size());
    }
}
