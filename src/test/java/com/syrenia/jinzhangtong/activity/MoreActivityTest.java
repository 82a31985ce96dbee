/*
 * Tests the settings screen and the About screen against the shared backend with a signed-in user.
 * Clicks go through a helper that drains the main looper. Confirmation dialogs are awaited,
 * because they can appear after background work, and their positive button is pressed to run the
 * confirmed action. The backend's release list is shared across tests, so tearDown trims it back
 * to its first entry after the update test adds one. tearDown also closes the static loading
 * dialog.
 */
package com.syrenia.jinzhangtong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.grounding.AboutActivity;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.SignIn;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.support.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Settings (更多) and About: version, image cache, update check, logout, contact and agreements. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    /**
     * Kept so a test can add a release and tearDown can remove it again.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startShared();
        SignIn.as("13800000001");
    }

    @After
    public void tearDown() {
        // The loading dialog is static: close it before the next test's looper.
        DialogUtils.dismiss();
        // Removes entries from the end until only the first is left, so a release added here does
        // not make the next test's update check find a newer version; with one or zero entries the
        // loop does not run.
        while (server.releases.size() > 1) {
            server.releases.remove(server.releases.size() - 1);
        }
    }

    private static void click(android.app.Activity on, int id) {
        on.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // Waits for both the type and isShowing, because the latest dialog can be a loading dialog
        // or one that is not shown yet.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsVersionAndCacheSizeAndClearsTheCache() throws Exception {
        // The cache directory the screen measures; one 2048-byte file in it is shown as 2048 /
        // 1024 = "2.00KB".
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "img.0"))) {
            out.write(new byte[2048]);
        }
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("更多", ((TextView) activity.findViewById(R.id.mTitle)).getText().toString());
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.mVersionTv)).getText().toString());
        assertEquals("2.00KB", ((TextView) activity.findViewById(R.id.tvSize)).getText().toString());

        click(activity, R.id.ll_clear);
        ok(dialog());
        // Clearing finishes after a delay, so the clock is advanced one second before the size is
        // read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0.00KB", ((TextView) activity.findViewById(R.id.tvSize)).getText().toString());
        assertFalse(new File(cache, "img.0").exists());
    }

    @Test
    public void updateCheckSaysLatestOrOffersTheNewRelease() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        click(activity, R.id.ll_update);
        // With only the backend's initial release, the check reports that the current version is
        // the latest.
        Await.until(() -> "当前版本为最新版本".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject release = new JSONObject();
        // Version 2 is newer than anything the first check found, so the next check must offer it
        // in the 版本更新 dialog.
        release.put("version", 2);
        release.put("name", "1.1.0");
        release.put("update_remark", "修复问题");
        release.put("force_update", "0");
        server.addRelease(release);
        click(activity, R.id.ll_update);
        // The update dialog is the platform AlertDialog, not the androidx one the dialog() helper
        // waits for.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertEquals("版本更新", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        click(activity, R.id.ll_logout);
        ok(dialog());
        // Logging out leaves an empty access token, not null.
        assertEquals("", AppConfig.getInstance().getAccess_token());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK removes the settings screens from the back stack below the
        // login screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aboutCallsTheContactAndOpensTheAgreements() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        click(more, R.id.ll_about);
        Intent about = shadowOf(more).getNextStartedActivity();
        // About is built from the intent the settings screen started, so it gets the same extras
        // as in the app.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.mTitle)).getText().toString());

        // CALL_PHONE is granted first, so the confirmed contact call starts directly as
        // ACTION_CALL.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(activity, R.id.ll_contact);
        ok(dialog());
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12345678900", call.getDataString());

        click(activity, R.id.ll_user);
        // Both agreements open as bundled asset pages passed in the url extra.
        assertEquals("file:///android_asset/useragreement.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        click(activity, R.id.ll_private);
        assertEquals("file:///android_asset/privacy.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
