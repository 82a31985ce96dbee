/*
 * Tests the address picker reached from a cart row, the add-address form it launches, and editing
 * an address handed over as a sticky event, all against one user's stored addresses on the shared
 * backend. The test instance registers itself on the default EventBus, so onCartAddress collects
 * each CartAddressEvent the picker posts. setUp snapshots the user's address list and tearDown
 * restores it, so changes made here do not leak into other test classes sharing the server.
 * tearDown also clears sticky events, so the AddressBean posted for editing cannot reach a later
 * screen.
 */
package com.syrenia.jinzhangtong.activity;

import static com.syrenia.jinzhangtong.support.Ui.click;
import static com.syrenia.jinzhangtong.support.Ui.row;
import static com.syrenia.jinzhangtong.support.Ui.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.AddressBean;
import com.syrenia.jinzhangtong.beans.CartAddressEvent;
import com.syrenia.jinzhangtong.fragment.BaseCartFragment;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.server.ShopRoutes;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.SignIn;
import com.syrenia.jinzhangtong.support.Ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Shipping addresses: the cart's address picker, adding one, editing one. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private BackendServer server;
    /**
     * Filled by onCartAddress; the picker test expects exactly one event after confirming.
     */
    private final List<CartAddressEvent> picked = new ArrayList<>();
    /**
     * Snapshot of the stored addresses taken in setUp and written back in tearDown.
     */
    private JSONArray saved;

    @Subscribe
    public void onCartAddress(CartAddressEvent event) {
        picked.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startShared();
        SignIn.as("13800000001");
        EventBus.getDefault().register(this);
        // Other screens' tests read this user's addresses as seeded.
        saved = (JSONArray) stored().clone();
        // Each entry is cloned as well as the array, so that in-place edits to an address object,
        // as in the edit test, do not change the snapshot.
        for (int i = 0; i < saved.size(); i++) {
            saved.set(i, saved.getJSONObject(i).clone());
        }
    }

    @After
    public void tearDown() {
        Ui.closeAll();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        stored().clear();
        stored().addAll(saved);
    }

    /** The page of the cart's tab for one car type. */
    private static View carTypeTab(FragmentActivity screen, String carType) {
        // Searches each top-level fragment together with its direct children for a
        // BaseCartFragment whose car type matches, and returns that fragment's view. When none
        // matches, it fails the test with an AssertionError.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            List<Fragment> all = new ArrayList<>(f.getChildFragmentManager().getFragments());
            // The parent is added to its own children's list so that a tab fragment which is not
            // nested is found too.
            all.add(f);
            for (Fragment c : all) {
                if (c instanceof BaseCartFragment && carType.equals(((BaseCartFragment) c).getCar_type())) {
                    return c.getView();
                }
            }
        }
        throw new AssertionError("no tab " + carType);
    }

    private JSONArray stored() {
        return server.users.get("13800000001").getJSONObject("forms").getJSONArray("addresses");
    }

    private static void type(AddressActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void thePickerListsAddsAndHandsTheChoiceBack() {
        // A cart row's address opens the picker.
        JSONObject row = new JSONObject();
        // This cart row is seeded for the user through ShopRoutes before the cart screen opens, so
        // the screen loads it from the backend.
        row.put("id", "c71");
        row.put("product_id", "1");
        row.put("goods_id", "101");
        row.put("pk_factory", "F01");
        row.put("pk_colorinfo", "红色");
        row.put("quantity", "1");
        List<JSONObject> cart = new ArrayList<>();
        cart.add(row);
        ShopRoutes.of(server).carts.put("13800000001", cart);
        ShopCartActivity screen = Ui.open(ShopCartActivity.class, null);
        // Tab "3" holds the seeded row; the row at index 1 is the one whose address is tapped, and
        // that index comes back as the event's pos.
        View tab = carTypeTab(screen, "3");
        RecyclerView list = rows(tab.findViewById(R.id.recyclerView), 3);
        click(row(list, 1).findViewById(R.id.tv_row_address));
        Await.until(() -> screen.getSupportFragmentManager().findFragmentByTag("AddressDialogFragment") != null);
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AddressDialogFragment")).getDialog();
        // The picker lists every stored address, so before the add its row count equals the stored
        // size and the new address will land at index before.
        int before = stored().size();
        RecyclerView rv = rows(dialog.findViewById(R.id.recyclerView), before);

        click(dialog.findViewById(R.id.btn_add_address));
        // The add button starts AddressActivity rather than showing a form in the dialog; the test
        // then opens that intent itself.
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), add.getComponent().getClassName());
        AddressActivity form = Ui.open(AddressActivity.class, add);
        type(form, R.id.et_name, "赵六");
        type(form, R.id.et_phone, "13700001111");
        click(form.findViewById(R.id.tv_area));
        // The area picker sheet appears after the tap; confirming it unchanged stores a
        // three-level region, which the check below counts as three comma-separated parts.
        Await.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit));
        type(form, R.id.tv_address, "滨江路9号");
        click(form.findViewById(R.id.mRight));
        Await.until(form::isFinishing);
        assertEquals("添加收货地址成功", ShadowToast.getTextOfLatestToast());
        // Addresses are appended, so the new one sits at the old size.
        JSONObject added = stored().getJSONObject(before);
        assertEquals("赵六", added.getString("accept_name"));
        assertEquals(3, added.getString("area").split(",").length);

        // The picker reloads with the new address; confirming hands it to the cart.
        rows(rv, before + 1);
        // The still-open dialog's list is expected to grow by one without being reopened; the new
        // row at index before is selected and confirmed.
        click(row(rv, before));
        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals(1, picked.size());
        assertEquals(1, picked.get(0).pos);
        assertEquals(added.getString("id"), picked.get(0).addressId);
        // The event's address text starts with name and phone joined, then a newline, and ends
        // with the street line.
        assertTrue(picked.get(0).address.startsWith("赵六13700001111\n"));
        assertTrue(picked.get(0).address.endsWith("滨江路9号"));
    }

    @Test
    public void anAddressHandedOverIsEdited() {
        // The first stored address is copied into an AddressBean and posted sticky before the form
        // opens; the form then shows that address and, on save, reports a change instead of an
        // add.
        JSONObject first = stored().getJSONObject(0);
        AddressBean bean = new AddressBean();
        bean.setId(first.getString("id"));
        bean.setAccept_name(first.getString("accept_name"));
        bean.setMobile(first.getString("mobile"));
        bean.setArea(first.getString("area"));
        bean.setAddress(first.getString("address"));
        EventBus.getDefault().postSticky(bean);
        AddressActivity form = Ui.open(AddressActivity.class, null);
        assertEquals(first.getString("address"), ((EditText) form.findViewById(R.id.tv_address)).getText().toString());

        // A seven-digit phone is rejected with a toast before any request, so the form stays open
        // and the second attempt with eleven digits goes through.
        type(form, R.id.et_phone, "1370000");
        click(form.findViewById(R.id.mRight));
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "13700002222");
        click(form.findViewById(R.id.mRight));
        Await.until(form::isFinishing);
        assertEquals("修改收货地址成功", ShadowToast.getTextOfLatestToast());
        // The edit updates the first stored entry in place rather than appending a new one.
        assertEquals("13700002222", stored().getJSONObject(0).getString("mobile"));
    }
}
