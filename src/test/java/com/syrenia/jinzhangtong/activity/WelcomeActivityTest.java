/*
 * Drives the launcher screen under Robolectric against a shared local backend, covering first-run
 * consent, the route to login or home, and the version check with its optional or forced update.
 * Each test first sets persisted state: the AGREE flag, an access token, or extra release records
 * on the server. launch() then builds the activity, and the test either reads the dialog it shows
 * or advances the main looper with nextScreen until a start intent appears. Some tests add
 * releases or redirect the version URL, and both outlive a single test, so tearDown trims the
 * server list back to its first entry and restores the static URL and the updating flag.
 */
package com.syrenia.jinzhangtong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.mob.MobSDK;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.ExitTrap;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** The launcher: privacy consent, version check and update, and the route to login or home. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Shared server handle; release() and the failed-download test add to or edit its releases
     * list, and tearDown trims that list.
     */
    private BackendServer server;
    /**
     * Captured when the instance is built, before any test overwrites the static version URL, so
     * tearDown can put it back; JUnit builds a fresh instance per test method, so each capture
     * happens ahead of that test's change.
     */
    private final String versionUrl = ConstKeys.V获取版本号;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startShared();
    }

    @After
    public void tearDown() {
        // Removes from the end until one entry is left, so versions added by release() do not
        // reach later tests on the same server.
        while (server.releases.size() > 1) {
            server.releases.remove(server.releases.size() - 1);
        }
        ConstKeys.V获取版本号 = versionUrl;
        // The updating flag lives on the AppConfig singleton, so it is cleared here rather than
        // carried over from an update test.
        AppConfig.getInstance().setUpdating(false);
    }

    /**
     * setup() runs create, start, resume and visible, so a dialog raised during start-up is
     * already showing when this returns.
     */
    private WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** Runs the looper past the splash's 2 s wait until the next screen is started. */
    private Intent nextScreen(WelcomeActivity activity) {
        // Each poll advances the paused main looper by 500 ms, so the 2 s splash delay passes
        // after about four polls; peek leaves the intent queued for the get call below to consume.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    private void agreed() {
        SpUtil.getInstance().setBooleanValue("AGREE", true);
    }

    /**
     * Publishes a release whose name follows 1.<version>.0, so version 3 gives 1.3.0, which the
     * forced-update test expects in the apk file name; the tests pass force as "1" for a forced
     * update and "0" for an optional one.
     */
    private void release(int version, String force) {
        JSONObject r = new JSONObject();
        r.put("version", version);
        r.put("name", "1." + version + ".0");
        r.put("update_remark", "修复问题");
        r.put("force_update", force);
        server.addRelease(r);
    }

    private AlertDialog updateDialog() {
        // The version check answers asynchronously, so the update dialog can appear after launch
        // returns and must be waited for.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchAsksForConsentAndItsLinksOpenTheAgreements() {
        WelcomeActivity activity = launch();
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        // The consent text carries exactly two clickable spans: the first opens the user agreement
        // and the second the privacy page, both local asset pages in WebViewActivityN.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(content);
        // getNextStartedActivity pops the intent, so after the second click the next call returns
        // that click's intent.
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivityN.class.getName(), agreement.getComponent().getClassName());
        assertEquals("file:///android_asset/useragreement.html", agreement.getStringExtra("url"));
        links[1].onClick(content);
        assertEquals("file:///android_asset/privacy.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void agreeingStoresConsentStartsTheSdksAndGoesOnToLogin() {
        WelcomeActivity activity = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();

        // Agreeing is checked through its effects: the stored flag, the Mob policy grant and a
        // non-empty JPush registration id.
        assertTrue(SpUtil.getInstance().getBooleanValue("AGREE"));
        assertTrue(MobSDK.isPolicyGranted());
        assertFalse(JPushInterface.getRegistrationID(activity).isEmpty());
        assertFalse(dialog.isShowing());
        // With no token stored, the splash ends on the login screen.
        assertEquals(LoginActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void decliningEndsTheApp() {
        WelcomeActivity activity = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // ExitTrap intercepts System.exit and records its status; the click throws Exited out of
        // performClick, and it is caught here so the assertions still run.
        try (ExitTrap trap = new ExitTrap()) {
            try {
                dialog.findViewById(R.id.tv_exit).performClick();
            } catch (ExitTrap.Exited expected) {
                // the trap stopped System.exit
            }
            assertEquals(Integer.valueOf(0), trap.status);
        }
        // Declining leaves the consent flag unset and starts no screen.
        assertFalse(SpUtil.getInstance().getBooleanValue("AGREE"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterLaunchWithATokenGoesHomeWithItsFiveTabs() {
        agreed();
        AppConfig.getInstance().setAccess_token("token-of-an-earlier-login");
        WelcomeActivity activity = launch();
        // Either no dialog was shown or the last one is closed, so consent given earlier skips the
        // dialog.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Intent home = nextScreen(activity);
        assertEquals(MainActivityN.class.getName(), home.getComponent().getClassName());

        // Building MainActivityN from the captured intent checks the home screen itself: its pager
        // holds five pages.
        MainActivityN main = Robolectric.buildActivity(MainActivityN.class, home).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
    }

    @Test
    public void undefinedTokenGoesToLogin() {
        agreed();
        // The literal string undefined is treated like a missing token, so the route is login.
        AppConfig.getInstance().setAccess_token("undefined");
        assertEquals(LoginActivity.class.getName(), nextScreen(launch()).getComponent().getClassName());
    }

    @Test
    public void newerOptionalVersionOffersLaterAndThenGoesOn() {
        agreed();
        // Version 2 is newer than the shown 1.0.0 and not forced, so the dialog offers both an
        // update and a later option.
        release(2, "0");
        WelcomeActivity activity = launch();
        AlertDialog dialog = updateDialog();
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("下次再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Choosing later closes the offer, and the normal splash route continues to login.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void forcedVersionDownloadsWithProgressAndStartsTheInstall() {
        agreed();
        release(3, "1");
        // Storage permissions are granted up front so the download is not held behind a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeActivity activity = launch();
        AlertDialog dialog = updateDialog();
        // 8 is View.GONE: a forced update hides the later button.
        assertEquals(8, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        try (ExitTrap trap = new ExitTrap()) {
            // The install is followed by an exit; the trap keeps that exit from ending the test
            // JVM, and the status it records ends the wait.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The app ends itself once the install has started.
            Await.until(() -> trap.status != null);
        }
        Intent install = null;
        // Pops every started intent and keeps the last ACTION_VIEW one, skipping any other screens
        // started along the way.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) {
                install = started;
            }
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is saved under the external download folder as jinzhangtong-<name>.apk, so
        // release 3 gives jinzhangtong-1.3.0.apk; the test expects the full 64 KiB body and a
        // progress bar at 100.
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "download/jinzhangtong-1.3.0.apk");
        assertEquals(64 * 1024, apk.length());
        assertEquals(100, ((android.widget.ProgressBar) activity.findViewById(R.id.progressBar_id)).getProgress());
    }

    @Test
    public void failedDownloadOfAForcedVersionStaysOnTheSplash() {
        agreed();
        release(4, "1");
        // Points the newest release's download at a loopback port where the request is expected to
        // fail.
        server.releases.get(server.releases.size() - 1).put("url", "http://127.0.0.1:1/files/jinzhangtong-1.4.0.apk");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeActivity activity = launch();
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Five more seconds of looper time, well past the 2 s splash wait, show that a failed
        // forced download clears the updating flag and starts no other screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(AppConfig.getInstance().isUpdating());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreachableVersionCheckStillReachesLogin() {
        agreed();
        // The static version URL is pointed at an unreachable address, and tearDown restores it;
        // the failed check must not stop the route to login.
        ConstKeys.V获取版本号 = "http://127.0.0.1:1/api/versions";
        assertEquals(LoginActivity.class.getName(), nextScreen(launch()).getComponent().getClassName());
    }
}
