/*
 * Drives the pay certificate screens under Robolectric against the BackendServer. It checks what
 * the screens show and what the server's StoreRoutes lists hold afterwards. Each test must log in
 * before opening any screen, so AppConfig holds an access token. The static helpers are
 * package-visible and reused by PayWayTest; the click helpers drain the main looper so posted work
 * has finished before the next assertion. One test walks list, add form, pickers, photo, submit,
 * list again and detail; the other opens a rejected certificate, edits it and resubmits it.
 */
package com.syrenia.jinzhangtong.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.server.StoreRoutes;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;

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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Pay certificates: list, add, detail and the edit of a rejected one. */
@RunWith(RobolectricTestRunner.class)
public class PayCertificateTest {
    /**
     * Started before each test; the static helpers take a server argument instead of reading this
     * field.
     */
    private BackendServer server;
    /**
     * Record lists such as certificates and payWays, read by the assertions after a screen
     * submits.
     */
    private StoreRoutes stores;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startShared();
        stores = StoreRoutes.of(server);
        // Granted before any screen is built in a test, so the photo pick further on runs with
        // these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs what the last click posted (ButterKnife takes the next click only after that). */
    @After
    public void tearDown() {
        idle();
    }

    /** Logs a user (password 123456, created when new) in through the app's HttpUtils. */
    static void login(BackendServer server, String mobile) {
        // The user record is added only when the mobile is absent, so a repeat call for the same
        // number keeps any change an earlier test made to it. A new user gets group 6 and an empty
        // device list.
        if (!server.users.containsKey(mobile)) {
            JSONObject user = new JSONObject();
            user.put("mobile", mobile);
            user.put("password", "123456");
            user.put("group_id", "6");
            user.put("devices", new JSONArray());
            server.users.put(mobile, user);
        }
        // Sends the same password the record holds, through the app's own HttpUtils and LOGIN
        // route.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", "123456");
        // Await is the callback here; the body is read from result.success once await() returns.
        Await result = new Await();
        HttpUtils.getInstance().get(Contains.LOGIN, map, "test", result);
        result.await();
        // Expects the body shape data.access_token.access_token.
        JSONObject data = JSON.parseObject(result.success.toString()).getJSONObject("data");
        // Every screen a test builds is built after this token is set.
        AppConfig.getInstance().setAccess_token(data.getJSONObject("access_token").getString("access_token"));
    }

    /**
     * Runs every task now queued on the main looper, so posted UI work, started activities and
     * shown dialogs exist before the caller looks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and then drains the looper; with the tearDown idle, this keeps one click's work from
     * overlapping the next.
     */
    static void click(Activity on, int id) {
        on.findViewById(id).performClick();
        idle();
    }

    /**
     * Casts to TextView, which EditText also passes because it extends TextView.
     */
    static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search. A TextView matches when its text contains the string (a substring,
     * unlike AddStoreActivityTest's exact match), and a ViewGroup matches when any descendant
     * does; other views never match.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row showing text, once the list has rows. */
    static void tapRow(RecyclerView list, String text) {
        // Waits for at least one laid-out row, then idles so all bound rows are attached. Only
        // laid-out children are searched, so a row outside the visible area is not found.
        Await.until(() -> list.getChildCount() > 0);
        idle();
        // Clicks the first matching row and stops; later matches are ignored.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // Reached only when no laid-out row contains the text.
        throw new AssertionError("no row " + text);
    }

    /** Picks a row of the dialog fragment shown under tag, then confirms. */
    static void pickInDialog(FragmentActivity on, String tag, String text) {
        // A missing tag gives null here and a NullPointerException on the next line.
        DialogFragment dialog = (DialogFragment) on.getSupportFragmentManager().findFragmentByTag(tag);
        tapRow(dialog.getDialog().findViewById(R.id.recyclerView), text);
        // Confirm is clicked only after the row tap, so the tapped row is the pick being
        // confirmed.
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    /** Opens PayManageActivity as the form does and picks the row showing text. */
    private static void pickWay(Activity form, int id, String text) {
        // The form starts PayManageActivity with sel=true. Robolectric only records that start, so
        // the recorded intent is used to build the manage screen here.
        click(form, id);
        Intent open = shadowOf(form).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("sel", false));
        PayManageActivity manage = Robolectric.buildActivity(PayManageActivity.class, open).setup().get();
        // In selection mode, tapping a row must finish the manage screen.
        tapRow(manage.findViewById(R.id.recyclerView), text);
        assertTrue(manage.isFinishing());
    }

    /**
     * Writes a 40 by 30 PNG to the app cache; every call overwrites the same voucher.png.
     */
    private static File image() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void confirmSubmit(String message) {
        // Takes whichever dialog was recorded last, so it must run right after the submit click.
        // It returns only once the latest toast reads 提交成功, after the positive button is pressed.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(hasText(ask.getWindow().getDecorView(), message));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addOneThenItsDetailShowsIt() throws Exception {
        // A fresh mobile, so login creates the user and the certificate is this user's.
        login(server, "13900000401");
        PayCertificateActivity list = Robolectric.buildActivity(PayCertificateActivity.class).setup().get();
        // The list's right icon starts the add form; its recorded intent builds the form.
        click(list, R.id.mRightImg);
        Intent add = shadowOf(list).getNextStartedActivity();
        AddPayCertificateActivity form = Robolectric.buildActivity(AddPayCertificateActivity.class, add).setup().get();

        // The receiving account is picked by company name, and the form then shows its account
        // number.
        pickWay(form, R.id.tv_account_sk, "华东销售公司");
        assertEquals("3301000099990001", text(form, R.id.tv_account_sk));
        // The new user's own pay way, then picked.
        JSONObject way = new JSONObject();
        // A pay way owned by the logged-in mobile is put straight into the server list before the
        // picker opens, so the picker's list includes it.
        way.put("id", "4010");
        way.put("owner", "13900000401");
        way.put("type", 3);
        way.put("type_name", "微信");
        way.put("account", "wx-401");
        way.put("account_name", "王五");
        stores.payWays.add(way);
        pickWay(form, R.id.tv_payway, "wx-401");
        assertEquals("wx-401", text(form, R.id.tv_account_sf));

        // Factory and order type come from dialog fragments found by tag; the order type picked
        // here reaches the server as code B02.
        click(form, R.id.tv_factory);
        pickInDialog(form, "FactoryDialogFragment", "华南基地");
        click(form, R.id.tv_bill);
        pickInDialog(form, "BillTypeDialogFragment", "促销订单");
        assertEquals("促销订单", text(form, R.id.tv_bill));
        // Submitting the date picker untouched keeps the current date, as the pay_time check below
        // confirms.
        click(form, R.id.tv_time);
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit).performClick();
        ((EditText) form.findViewById(R.id.et_money)).setText("8000");

        // With no photo yet, position 0 of the grid is the add tile. The chooser's item 1 starts
        // an activity for result, which is answered with a file uri.
        GridView grid = form.findViewById(R.id.gridview);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_add).performClick();
        idle();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        idle();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image())));
        // The count reaching 2 shows the picked photo was taken in beside the add tile.
        Await.until(() -> grid.getAdapter().getCount() == 2);

        // Commit first asks for confirmation naming the chosen order type.
        click(form, R.id.btn_commit);
        confirmSubmit("当前订单类型：促销订单，确定提交吗？");
        assertTrue(form.isFinishing());
        JSONObject cert = stores.certificates.get(0);
        assertEquals("13900000401", cert.getString("owner"));
        assertEquals("华南基地", cert.getString("factory_name"));
        assertEquals("B02", cert.getString("bill_type_code"));
        assertEquals("wx-401", cert.getString("account"));
        assertEquals("微信", cert.getString("type_name"));
        // pay_time is compared as yyyy-MM-dd of the current date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), cert.getString("pay_time"));
        assertTrue(cert.getJSONArray("attachments").getJSONObject(0).getString("thumb_url").startsWith("http://127.0.0.1:"));

        // The list reloads on the certificate event and opens the detail.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows match by substring, so this finds the row that shows the chosen order type.
        tapRow(rows, "促销订单");
        Intent open = shadowOf(list).getNextStartedActivity();
        PayCertificateDetailActivity detail = Robolectric.buildActivity(PayCertificateDetailActivity.class, open).setup().get();
        // The detail opens on the new certificate with the entered money, the 待审核 status and the
        // picked factory.
        assertEquals("8000", text(detail, R.id.tv_money));
        assertEquals("待审核", text(detail, R.id.tv_status));
        assertEquals("华南基地", text(detail, R.id.tv_factory));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_sf).getVisibility());
    }

    @Test
    public void aRejectedOneIsEditedAndResubmitted() {
        // Certificate 81 is looked up before any screen opens. The final assertions read this same
        // object, so they rely on the resubmit updating it in place.
        login(server, "13800000001");
        JSONObject cert = StoreRoutes.find(stores.certificates, "81");
        PayCertificateActivity list = Robolectric.buildActivity(PayCertificateActivity.class).setup().get();
        // Opens the first laid-out row that shows the rejected status 已驳回.
        tapRow(list.findViewById(R.id.recyclerView), "已驳回");
        PayCertificateDetailActivity detail = Robolectric.buildActivity(PayCertificateDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // For a rejected certificate, the detail's right button reads 编辑 and starts the form with
        // the id 81.
        assertEquals("编辑", text(detail, R.id.mRight));
        click(detail, R.id.mRight);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals("81", edit.getStringExtra("id"));
        // The form built from the edit intent loads the stored values: money 5000 and order type
        // 标准订单.
        AddPayCertificateActivity form = Robolectric.buildActivity(AddPayCertificateActivity.class, edit).setup().get();
        assertEquals("5000", text(form, R.id.et_money));
        assertEquals("标准订单", text(form, R.id.tv_bill));
        // The order type can be changed for the receiving account shown, without picking it again.
        click(form, R.id.tv_bill);
        pickInDialog(form, "BillTypeDialogFragment", "促销订单");
        ((EditText) form.findViewById(R.id.et_money)).setText("5200");
        // The same commit path as adding, with the same confirm dialog naming the order type.
        click(form, R.id.btn_commit);
        confirmSubmit("当前订单类型：促销订单，确定提交吗？");
        // The resubmit overwrites money and order code, resets verify_status to 0 and puts a log
        // with note 重新提交 at index 0.
        assertEquals("5200", cert.getString("pay_money"));
        assertEquals("B02", cert.getString("bill_type_code"));
        assertEquals(0, cert.getIntValue("verify_status"));
        assertEquals("重新提交", cert.getJSONArray("logs").getJSONObject(0).getString("note"));
        // The detail screen behind the form closes too.
        assertTrue(detail.isFinishing());
    }
}
