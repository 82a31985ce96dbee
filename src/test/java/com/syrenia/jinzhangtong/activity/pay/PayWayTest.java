/*
 * Covers the payer's pay way screens and the receiving account screen. Each record is added
 * through its form, then edited and deleted by building the same form with a bean extra, and
 * checked in the StoreRoutes lists. setUp logs in one fixed mobile before each test and reuses
 * PayCertificateTest's helpers, so clicks drain the main looper the same way. Waits watch the
 * latest toast, and ShadowToast.reset runs before a submit so an earlier toast with the same text
 * cannot end the wait.
 */
package com.syrenia.jinzhangtong.activity.pay;

import static com.syrenia.jinzhangtong.activity.pay.PayCertificateTest.click;
import static com.syrenia.jinzhangtong.activity.pay.PayCertificateTest.idle;
import static com.syrenia.jinzhangtong.activity.pay.PayCertificateTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.PayManageBean;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.server.StoreRoutes;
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

import java.util.List;

/** The payer's pay ways and the receiving accounts: add, edit, delete at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayWayTest {
    /**
     * Server record lists the assertions read: payWays and receiveWays.
     */
    private StoreRoutes stores;

    @Before
    public void setUp() throws Exception {
        BackendServer server = BackendServer.startShared();
        stores = StoreRoutes.of(server);
        // Each test runs as this mobile, so the pay ways it adds are owned by it, as the owner
        // check shows.
        PayCertificateTest.login(server, "13900000501");
    }

    /** Runs what the last click posted (ButterKnife takes the next click only after that). */
    @After
    public void tearDown() {
        idle();
    }

    /**
     * Sets the field's text directly, which the form's checks then read on submit.
     */
    private static void type(Activity on, int id, String value) {
        ((EditText) on.findViewById(id)).setText(value);
    }

    /** Waits for a toast shown from now on. */
    private static void toast(String text) {
        // Reads only the latest toast; callers reset ShadowToast first, or a stale toast with the
        // same text would end the wait at once.
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Adds one pay way from the select screen's add icon, choosing menu entry index. */
    private void addPayWay(int index, String account, String name, String bank) {
        // The manage screen is opened in selection mode, and its add icon leads to
        // AddPayWayActivity.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PayManageActivity.class).putExtra("sel", true);
        PayManageActivity manage = Robolectric.buildActivity(PayManageActivity.class, open).setup().get();
        click(manage, R.id.mRightImg);
        AddPayWayActivity add = Robolectric.buildActivity(AddPayWayActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        // The pay way kind is chosen from an AlertDialog list, and index picks the entry.
        click(add, R.id.tv_payway);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(index);
        idle();
        // A bank name means the bank fields are filled; otherwise the account and real-name fields
        // of the other kinds are.
        if (bank != null) {
            type(add, R.id.et_bank, bank);
            type(add, R.id.et_name, name);
            type(add, R.id.et_account, account);
        } else {
            type(add, R.id.et_account_sf, account);
            type(add, R.id.et_real_name, name);
        }
        ShadowToast.reset();
        click(add, R.id.btn_commit);
        toast("提交成功");
        // A successful submit closes the add form.
        assertTrue(add.isFinishing());
    }

    /** The bean the manage list holds for this record, as its rows pass it on. */
    private static PayManageBean bean(JSONObject row) {
        // Round-trips the server JSON through fastjson into PayManageBean, the type the forms take
        // as the bean extra.
        return JSON.parseObject(row.toJSONString(), PayManageBean.class);
    }

    @Test
    public void payWaysAreAddedEditedAndDeleted() {
        // Entries 0, 1 and 2 are added in that order, but the list reads them back reversed: the
        // last added, 微信, sits at index 0 and the bank one at index 2.
        addPayWay(0, "6222333344445555", "赵六", "建设银行");
        addPayWay(1, "zl@example.com", "赵六", null);
        addPayWay(2, "wx-zl", "赵六", null);
        List<JSONObject> ways = stores.payWays;
        assertEquals("微信", ways.get(0).getString("type_name"));
        assertEquals("支付宝", ways.get(1).getString("type_name"));
        assertEquals("建设银行", ways.get(2).getString("bank_name"));
        assertEquals("13900000501", ways.get(2).getString("owner"));

        // bank is the server's object, so the bank_name check passes only if the edit changes it
        // in place.
        JSONObject bank = ways.get(2);
        // An intent carrying bean opens the form prefilled from that record, as the account check
        // shows.
        AddPayWayActivity edit = Robolectric.buildActivity(AddPayWayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddPayWayActivity.class).putExtra("bean", bean(bank))).setup().get();
        assertEquals("6222333344445555", text(edit, R.id.et_account));
        type(edit, R.id.et_bank, "招商银行");
        ShadowToast.reset();
        click(edit, R.id.btn_commit);
        toast("提交成功");
        assertEquals("招商银行", bank.getString("bank_name"));

        // Delete asks for confirmation; the toast is reset just before the positive click so only
        // the delete toast counts.
        JSONObject alipay = ways.get(1);
        AddPayWayActivity del = Robolectric.buildActivity(AddPayWayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddPayWayActivity.class).putExtra("bean", bean(alipay))).setup().get();
        click(del, R.id.btn_del);
        ShadowToast.reset();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("删除成功");
        // find returns null once no record has that id.
        assertNull(StoreRoutes.find(ways, alipay.getString("id")));
    }

    @Test
    public void receivingAccountsAreAddedEditedAndDeleted() {
        // With no bean extra, the form opens empty for adding.
        AddReceiveWayActivity add = Robolectric.buildActivity(AddReceiveWayActivity.class).setup().get();
        type(add, R.id.et_name, "西南销售公司");
        // A name without an account is refused. The toast is read right after the click drains the
        // looper, with no wait.
        click(add, R.id.btn_commit);
        assertEquals("请输入收款账户", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_account, "5101000099990003");
        ShadowToast.reset();
        click(add, R.id.btn_commit);
        toast("提交成功");
        // The newly added account is read back at index 0.
        JSONObject row = stores.receiveWays.get(0);
        assertEquals("西南销售公司", row.getString("receive_name"));

        // The edit form shows the account it edits.
        AddReceiveWayActivity edit = Robolectric.buildActivity(AddReceiveWayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddReceiveWayActivity.class).putExtra("bean", bean(row))).setup().get();
        assertEquals("西南销售公司", text(edit, R.id.et_name));
        assertEquals("5101000099990003", text(edit, R.id.et_account));
        type(edit, R.id.et_name, "西南分公司");
        ShadowToast.reset();
        click(edit, R.id.btn_commit);
        toast("提交成功");
        assertEquals("西南分公司", row.getString("receive_name"));

        // Delete is confirmed; the test then waits on the server list instead of a toast.
        AddReceiveWayActivity del = Robolectric.buildActivity(AddReceiveWayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddReceiveWayActivity.class).putExtra("bean", bean(row))).setup().get();
        click(del, R.id.btn_del);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> StoreRoutes.find(stores.receiveWays, row.getString("id")) == null);
        // Checks both the id lookup and object membership in the list.
        assertFalse(stores.receiveWays.contains(row));
    }
}
