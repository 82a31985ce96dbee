/*
 * Checks the workbench screen of a signed-in user against the shared local backend: the time tiles
 * filled from the server, the web token it stores, and the screen each tile starts. setUp starts
 * the server, signs in with a fixed phone number and builds WorkActivity. click() presses a tile,
 * runs the main looper and waits for the started intent. The workflow test follows that intent
 * into WebViewActivity, reads the URL its WebView loaded and calls back through the page's
 * JavaScript bridge.
 */
package com.syrenia.jinzhangtong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.shoptour.StoreListActivity;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.SignIn;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The workbench: server time on the tiles, the web token, and where each tile leads. */
@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {
    /**
     * Built fresh in setUp after sign-in, so each test starts on a signed-in workbench.
     */
    private WorkActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.startShared();
        // Signed in before the activity is built, so the screen starts with a session already in
        // place.
        SignIn.as("13800000001");
        activity = Robolectric.buildActivity(WorkActivity.class).setup().get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // idle() runs the work the click posted; the wait then covers tiles whose screen starts
        // only after background work.
        shadowOf(Looper.getMainLooper()).idle();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tilesShowTheServersTimeAndTheWorkflowTileOpensTheFlowPageWithTheWebToken() throws Exception {
        // The fifth time field is awaited as the sign that the tiles are filled; the first must be
        // two digits, a dash, two digits, a space and three colon-separated pairs of digits.
        Await.until(() -> ((TextView) activity.findViewById(R.id.tv_time_5)).getText().length() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.tv_time_1)).getText().toString()
                .matches("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // The web token arrives asynchronously and is awaited before the tile is clicked, since
        // the page URL checked below carries it.
        Await.until(() -> !SpUtil.getInstance().getStringValue("web_access_token").isEmpty());
        String webToken = SpUtil.getInstance().getStringValue("web_access_token");
        Intent flow = click(R.id.rl_work_5);
        assertEquals(WebViewActivity.class.getName(), flow.getComponent().getClassName());
        assertEquals("work_flow", flow.getStringExtra("action"));
        // The back extra is read with a default of true, so false here means the intent set it
        // explicitly.
        assertFalse(flow.getBooleanExtra("back", true));

        // The old container loads the workflow page with the web token, which the page accepts.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, flow).setup().get();
        // activity_main holds MainActivity's WebView; the container adds its own after it.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.rootView)).getChildAt(1);
        // The loaded URL is CSURL plus the workflow route, with the stored web token as
        // access_token.
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(ConstKeys.CSURL + "flow/#/oa/workflow?access_token=" + webToken, url);

        // The page goes back to the workbench, handing on its token.
        Object bridge = shadowOf(webView).getJavascriptInterface("android");
        // The bridge is registered under the name android and its toWork method is reached by
        // reflection; calling it stores the given token under token and starts WorkActivity.
        bridge.getClass().getMethod("toWork", String.class).invoke(bridge, webToken);
        assertEquals(webToken, SpUtil.getInstance().getStringValue("token"));
        assertEquals(WorkActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTileOpensItsScreen() {
        // Fine location is granted so the map tile is not held behind a permission request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(MapActivity.class.getName(), click(R.id.rl_work_1).getComponent().getClassName());
        assertEquals(LinesActivity.class.getName(), click(R.id.rl_work_2).getComponent().getClassName());
        assertEquals(StoreListActivity.class.getName(), click(R.id.rl_work_3).getComponent().getClassName());
        // The shop tile opens WebViewActivityN on the area-shop page, passing the app access token
        // rather than the web token.
        Intent shops = click(R.id.rl_work_4);
        assertEquals(WebViewActivityN.class.getName(), shops.getComponent().getClassName());
        assertEquals(ConstKeys.CSURL + "html/user_areashop.html?access_token=" + AppConfig.getInstance().getAccess_token(),
                shops.getStringExtra("url"));
    }
}
