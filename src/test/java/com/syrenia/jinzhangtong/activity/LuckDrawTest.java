/*
 * Robolectric tests of prize-code redemption: a code typed on LuckDrawInputActivity is confirmed
 * on LuckCodeConfirmActivity, which sends it to the shared BackendServer. A successful provider-1
 * code then opens LuckCertificateActivity, where two photos are chosen, uploaded and submitted,
 * and the result is read back from the server's user record. Photo picking is simulated by
 * clicking a slot, picking a menu entry and feeding a result Intent back. Ui opens and clicks
 * activities, and tearDown closes them and clears file-provider roots so the next test starts
 * clean.
 */
package com.syrenia.jinzhangtong.activity;

import static com.syrenia.jinzhangtong.support.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.SignIn;
import com.syrenia.jinzhangtong.support.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Prize codes: typed or scanned, redeemed at the stand-in; the vouchers of a provider-1 prize. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawTest {
    /**
     * Shared server whose code states persist, so a code redeemed once stays used within the same
     * process.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startShared();
        SignIn.as("13800000001");
    }

    /** Types the code, submits it and confirms it on the next screen. */
    private LuckCodeConfirmActivity redeem(String code) {
        // Opens the input screen without an Intent.
        LuckDrawInputActivity input = Ui.open(LuckDrawInputActivity.class, null);
        ((EditText) input.findViewById(R.id.tv_code)).setText(code);
        click(input.findViewById(R.id.mRight));
        // The submit must start the confirm screen at once; a null here fails on getComponent.
        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(LuckCodeConfirmActivity.class.getName(), next.getComponent().getClassName());
        LuckCodeConfirmActivity confirm = Ui.open(LuckCodeConfirmActivity.class, next);
        // Only starts the redemption request; callers wait for its outcome.
        click(confirm.findViewById(R.id.tv_confirm));
        return confirm;
    }

    /**
     * Writes a solid 40x30 PNG into the cache dir and returns its file Uri; the same name
     * overwrites an earlier file.
     */
    private static Uri picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps a slot's add button and the menu's entry (0 camera, 1 gallery); returns what it starts. */
    private static ShadowActivity.IntentForResult choose(LuckCertificateActivity activity, int add, int entry) {
        click(activity.findViewById(add));
        // The slot's tap shows a list dialog; the latest shown dialog is assumed to be it.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        menu.performItemClick(menu.getAdapter().getView(entry, null, menu), entry, entry);
        // Returns the startActivityForResult record and removes it from the queue.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Picks a photo from the gallery for the slot the tap opens, and waits for its upload. */
    private void addPhoto(LuckCertificateActivity activity, int add, View shown, String name) throws Exception {
        ShadowActivity.IntentForResult chooser = choose(activity, add, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        // Answers the gallery request with RESULT_OK and the picture's Uri, as the picker would.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(picture(name, Color.BLUE)));
        // The slot becomes visible only after the upload has finished.
        Await.until(() -> shown.getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        // Activities left open would otherwise leak into the next test.
        Ui.closeAll();
        Ui.forgetFileProviderRoots();
    }

    @Test
    public void aProviderOneCodeOpensTheVouchersWhichAreStored() throws Exception {
        LuckCodeConfirmActivity confirm = redeem("JZT0001");
        // The confirm screen finishes only on a successful redemption.
        Await.until(confirm::isFinishing);
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        Intent certificate = shadowOf(confirm).getNextStartedActivity();
        assertEquals(LuckCertificateActivity.class.getName(), certificate.getComponent().getClassName());

        // Storage permissions are granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LuckCertificateActivity activity = Ui.open(LuckCertificateActivity.class, certificate);
        // Submitting with no photos is refused locally.
        click(activity.findViewById(R.id.btn_commit));
        assertEquals("请上传人车合影照片", ShadowToast.getTextOfLatestToast());
        // A cancelled camera uploads nothing: no upload dialog, the slot stays empty.
        ShadowActivity.IntentForResult camera = choose(activity, R.id.iv_add, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Counts dialogs first so the cancelled result can be shown to open no upload dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(View.GONE, activity.findViewById(R.id.rl1).getVisibility());
        addPhoto(activity, R.id.iv_add, activity.findViewById(R.id.rl1), "person.png");
        addPhoto(activity, R.id.iv_add2, activity.findViewById(R.id.rl2), "vin.png");
        click(activity.findViewById(R.id.btn_commit));
        Await.until(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The latest entry in the user's stored prizes must be this certificate, with both photos
        // pointing at uploaded files.
        JSONArray prizes = server.users.get("13800000001").getJSONObject("forms").getJSONArray("prizes");
        JSONObject prize = prizes.getJSONObject(prizes.size() - 1);
        assertEquals(certificate.getStringExtra("id"), prize.getString("id"));
        assertTrue(prize.getString("person_car_photo").contains("/files/"));
        assertTrue(prize.getString("vin_photo").contains("/files/"));
    }

    @Test
    public void anUnknownOrUsedCodeShowsTheStandInsMessage() {
        // An unknown code leaves the confirm screen open with the server's message.
        LuckCodeConfirmActivity unknown = redeem("NOPE");
        Await.until(() -> "兑奖码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());

        // A provider-2 code is redeemed and opens nothing more; the second time it is used up.
        LuckCodeConfirmActivity first = redeem("JZT0002");
        Await.until(first::isFinishing);
        // A provider-2 code finishes without starting a further screen.
        assertEquals(null, shadowOf(first).getNextStartedActivity());
        // The same code a second time is refused as already used, since the server kept its state.
        redeem("JZT0002");
        Await.until(() -> "兑奖码已核销".equals(ShadowToast.getTextOfLatestToast()));
    }
}
