/*
 * Tests the goods detail screen and its spec dialog against the ShopRoutes backend from
 * ShopSession.login. open() starts the detail screen for a product id. specDialog() presses the
 * order button and returns the dialog's decor view, so lookups cover the whole dialog window.
 * tag() waits for a flow of choice tags to reach its expected size and clicks one by index. The
 * tests then check what reaches the cart or which screen opens.
 */
package com.syrenia.jinzhangtong.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.AddClueActivity;
import com.syrenia.jinzhangtong.activity.ShopDetailsActivity;
import com.syrenia.jinzhangtong.server.ShopRoutes;
import com.syrenia.jinzhangtong.support.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Goods detail and its spec dialog: factory, colour, model, price, quantity, add to cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    private ShopRoutes shop;

    @Before
    public void setUp() throws Exception {
        shop = ShopSession.login();
    }

    private static ShopDetailsActivity open(String id) {
        // The product to show is passed as the "id" extra, which the detail screen reads to load
        // it.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShopDetailsActivity.class);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
    }

    /** The spec dialog's view once its factories are there. */
    private static View specDialog(ShopDetailsActivity details) {
        // btn_order opens the spec dialog for both product kinds; the fragment appears later,
        // hence the wait.
        ShopSession.click(details.findViewById(R.id.btn_order));
        Await.until(() -> details.getSupportFragmentManager().findFragmentByTag("GoodsSpecDialogFragment") != null);
        Dialog dialog = ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("GoodsSpecDialogFragment")).getDialog();
        return dialog.getWindow().getDecorView();
    }

    /**
     * Waiting for the exact child count avoids clicking a tag before the list for the current
     * parent choice has loaded; pick is a zero-based index.
     */
    private static void tag(View dialog, int flowId, int count, int pick) {
        ViewGroup flow = dialog.findViewById(flowId);
        Await.until(() -> flow.getChildCount() == count);
        ShopSession.click(flow.getChildAt(pick));
    }

    @Test
    public void detailShowsTheGoodAndTheSpecDialogAddsItToTheCart() {
        ShopDetailsActivity details = open("1");
        TextView name = details.findViewById(R.id.tv_name);
        // The name is awaited because the product loads after setup; the price and the "全部(3)"
        // comment tab come from the same reply.
        Await.until(() -> "金程三轮车".equals(name.getText().toString()));
        assertEquals("3200", ((TextView) details.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("全部(3)", ((TextView) details.findViewById(R.id.rb_all)).getText().toString());
        RecyclerView comments = details.findViewById(R.id.rvComment);
        Await.until(() -> comments.getAdapter().getItemCount() == 3);

        View dialog = specDialog(details);
        // 华东基地 comes preselected: 红色 and 蓝色; 红色 has two models.
        tag(dialog, R.id.fl_color, 2, 0);
        // Index 1 is 红色's second model, goods 102, priced ￥3300.
        tag(dialog, R.id.fl_car, 2, 1);
        TextView price = dialog.findViewById(R.id.price);
        Await.until(() -> "￥3300".equals(price.getText().toString()));
        // One add step takes the quantity from 1 to 2, which is the stored quantity checked below.
        ShopSession.click(dialog.findViewById(R.id.btn_add));
        ShopSession.click(dialog.findViewById(R.id.btn_confirm));
        Await.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> cart = shop.carts.get(ShopSession.MOBILE);
        assertEquals(1, cart.size());
        assertEquals("102", cart.get(0).getString("goods_id"));
        assertEquals("F01", cart.get(0).getString("pk_factory"));
        assertEquals("红色", cart.get(0).getString("pk_colorinfo"));
        assertEquals("2", cart.get(0).getString("quantity"));
    }

    @Test
    public void anIntentOrderGoodOpensTheLeadFormWithTheModel() {
        // Product 4 is an intent-order product: its order button reads 意向下单 and the add-to-cart
        // button is hidden.
        ShopDetailsActivity details = open("4");
        TextView order = details.findViewById(R.id.btn_order);
        Await.until(() -> "意向下单".equals(order.getText().toString()));
        assertEquals(View.GONE, details.findViewById(R.id.btn_shop).getVisibility());
        View dialog = specDialog(details);
        tag(dialog, R.id.fl_color, 1, 0);
        tag(dialog, R.id.fl_car, 1, 0);
        TextView commission = dialog.findViewById(R.id.price2);
        // For this kind the dialog shows a commission in price2 instead of a cart price.
        Await.until(() -> "(佣金：200)".equals(commission.getText().toString()));
        ShopSession.click(dialog.findViewById(R.id.btn_confirm));
        Intent lead = ShopSession.nextScreen(details);
        assertEquals(AddClueActivity.class.getName(), lead.getComponent().getClassName());
        // The lead form gets the chosen model's id 401 as its "id" extra.
        assertEquals("401", lead.getStringExtra("id"));
        // getOrDefault covers a user who has no cart list at all; either way nothing was added.
        assertTrue(shop.carts.getOrDefault(ShopSession.MOBILE, java.util.Collections.emptyList()).isEmpty());
    }

    @Test
    public void confirmBeforeAColourNamesTheMissingChoice() {
        View dialog = specDialog(open("1"));
        ViewGroup colors = dialog.findViewById(R.id.fl_color);
        // Confirm is pressed once the colours are listed but before any is picked, so the toast
        // names colour as the missing choice.
        Await.until(() -> colors.getChildCount() == 2);
        // Without a model the dialog names the missing choice.
        ShopSession.click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("请选择颜色！", ShadowToast.getTextOfLatestToast());
    }
}
