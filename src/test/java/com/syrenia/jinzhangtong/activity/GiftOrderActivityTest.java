/*
 * Tests GiftOrderActivity, which takes the checked cart rows as a sticky List from EventBus and an
 * address id and remark as intent extras. addToCart posts each row to the backend's cart endpoint
 * through HttpUtils and parses the response into ShopCartBean2, so the rows carry the backend's
 * ids. The test checks the gift list and its default selection, moving the selection, the rules
 * dialog, and that committing stores an order with the chosen gift and empties the cart.
 */
package com.syrenia.jinzhangtong.activity;

import static com.syrenia.jinzhangtong.support.Ui.click;
import static com.syrenia.jinzhangtong.support.Ui.row;
import static com.syrenia.jinzhangtong.support.Ui.rows;
import static com.syrenia.jinzhangtong.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.ShopCartBean2;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.server.ShopRoutes;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.SignIn;
import com.syrenia.jinzhangtong.support.Ui;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Choosing the gift for a cart and placing the order. */
@RunWith(RobolectricTestRunner.class)
public class GiftOrderActivityTest {
    private ShopRoutes shop;

    @Before
    public void setUp() throws Exception {
        shop = ShopRoutes.of(BackendServer.startShared());
        SignIn.as("13800000001");
        // The user's cart and orders are removed first, so the order read at the end is the only
        // one and the empty-cart check reflects this test alone.
        shop.carts.remove("13800000001");
        shop.orders.remove("13800000001");
    }

    @After
    public void tearDown() {
        Ui.closeAll();
        // Clears the sticky cart list so no later screen receives it.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Puts one spec in the cart at the stand-in, as the spec dialog does, and returns the row. */
    private static ShopCartBean2 addToCart(String productId, String goodsId, String factory, String color) {
        JSONObject in = new JSONObject();
        in.put("product_id", productId);
        in.put("goods_id", goodsId);
        in.put("pk_factory", factory);
        in.put("pk_colorinfo", color);
        in.put("quantity", 1);
        // add is passed to post as its callback, and await() is called before add.success is read
        // and parsed as the stored cart row.
        Await add = new Await();
        HttpUtils.getInstance().post(Contains.CART_LIST + "?access_token=" + AppConfig.getInstance().getAccess_token(),
                in.toJSONString(), "test", add);
        add.await();
        return JSON.parseObject(add.success.toString(), ShopCartBean2.class);
    }

    @Test
    public void theDefaultGiftIsPreselectedAndTheOrderIsPlacedWithTheChosenOne() {
        List<ShopCartBean2> cart = new ArrayList<>();
        cart.add(addToCart("1", "101", "F01", "红色"));
        cart.add(addToCart("2", "201", "F02", "白色"));
        // The cart screen hands its checked rows over as a sticky list.
        EventBus.getDefault().postSticky(cart);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftOrderActivity.class)
                .putExtra("addressId", "1").putExtra("remark", "周六送货 & 开发票");
        GiftOrderActivity activity = Ui.open(GiftOrderActivity.class, intent);

        // Two cart lines reach every gift; the default optional one (头盔) is preselected.
        RecyclerView rv = rows(activity.findViewById(R.id.recyclerView), 4);
        // Four gifts are expected for the two cart lines; row 0 is the default optional gift and
        // starts selected, and clicking row 2 moves the single selection there.
        assertTrue(row(rv, 0).isSelected());
        assertEquals("头盔", text(row(rv, 0).findViewById(R.id.name)));
        click(row(rv, 2));
        rows(rv, 4);
        assertFalse(row(rv, 0).isSelected());
        assertTrue(row(rv, 2).isSelected());

        click(activity.findViewById(R.id.btn_rule));
        // The rule dialog is a DialogFragment found by its tag; its text must open with the
        // one-gift-per-order rule.
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("RuleDialog") != null);
        DialogFragment rule = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RuleDialog");
        assertTrue(text(rule.getDialog().findViewById(R.id.tv_rule)).startsWith("每单可选一件赠品"));
        click(rule.getDialog().findViewById(R.id.btn_close));

        click(activity.findViewById(R.id.btn_commit));
        // Committing shows a tip dialog once the order request returns; it is found as the latest
        // dialog that contains dialog_util_msg.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_msg) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("生成订单成功", text(tip.findViewById(R.id.dialog_util_msg)));
        click(tip.findViewById(R.id.dialog_util_confirm));
        // Confirming the tip starts WebViewActivityN and finishes this screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivityN.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        JSONObject order = shop.orders.get("13800000001").get(0);
        // The stored gift_id "3" is expected to be the row-2 gift chosen above, not the
        // preselected default.
        assertEquals("3", order.getString("gift_id"));
        assertEquals("周六送货 & 开发票", order.getString("remark"));
        // Placing the order leaves the user's cart at the backend empty.
        assertTrue(shop.carts.get("13800000001").isEmpty());
    }
}
