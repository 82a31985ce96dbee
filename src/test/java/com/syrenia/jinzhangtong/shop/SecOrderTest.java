/*
 * Drives the second-level orders screen against the local backend and checks that backend's state
 * through the ShopRoutes maps secondOrders and orders. The list shows each order as three items:
 * head, row and foot. The test walks one path in order: settle with nothing selected, select the
 * first order through its head checkbox, add one unit through the row's add button, then settle.
 * Settling merges the selection into one order under the logged-in mobile, leaves one second-level
 * order, and shrinks the list to that order's three items.
 */
package com.syrenia.jinzhangtong.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.SecOrderActivity;
import com.syrenia.jinzhangtong.server.ShopRoutes;
import com.syrenia.jinzhangtong.support.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Second-level orders: listed from the stand-in, selected, a quantity changed, merged. */
@RunWith(RobolectricTestRunner.class)
public class SecOrderTest {
    private ShopRoutes shop;
    /**
     * Assigned inside the test and closed in tearDown, so every test must build it before tearDown
     * runs.
     */
    private ActivityController<SecOrderActivity> screen;

    @Before
    public void setUp() throws Exception {
        shop = ShopSession.login();
    }

    @After
    public void tearDown() {
        screen.close();
    }

    /**
     * Measures and lays out at exactly 1080×4000 before the lookup, because
     * findViewHolderForAdapterPosition only finds holders for rows that have been laid out.
     */
    private View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void ordersAreListedSelectedChangedAndMerged() {
        screen = Robolectric.buildActivity(SecOrderActivity.class).setup();
        SecOrderActivity orders = screen.get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // Two orders of one row each: head, row, foot.
        ShopSession.rows(list, 6);
        assertEquals("下级门店甲", ((TextView) row(list, 0, R.id.tv_title)).getText().toString());

        ShopSession.click(orders.findViewById(R.id.btn_settle));
        assertEquals("还没有选择商品~", ShadowToast.getTextOfLatestToast());

        // The first order: its head selects its row, and the totals follow.
        ShopSession.click(row(list, 0, R.id.cb_head));
        // Polled because the totals change only after the main looper has run the selection's
        // follow-up work. ￥6000.00 for the 2 units shown below puts the unit price at 3000.
        Await.until(() -> "￥6000.00".equals(((TextView) orders.findViewById(R.id.tv_price)).getText().toString()));
        assertEquals("2辆", ((TextView) orders.findViewById(R.id.tv_num)).getText().toString());

        ShopSession.click(row(list, 1, R.id.btn_add));
        // Advances the main looper's clock by one second, so steps posted with a delay run before
        // the wait for the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Await.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row's quantity on the backend goes from the 2 shown before to 3 after one tap on
        // add.
        assertEquals("3", shop.secondOrders.get(0).getJSONArray("rows").getJSONObject(0).getString("quantity"));

        ShopSession.click(orders.findViewById(R.id.btn_settle));
        Await.until(() -> shop.orders.containsKey(ShopSession.MOBILE));
        JSONObject merged = shop.orders.get(ShopSession.MOBILE).get(0);
        // The merged total follows from the numbers above: 3 units at 3000 each gives 9000.
        assertEquals("9000", merged.getString("total"));
        assertEquals(1, shop.secondOrders.size());
        // Waits for the dialog's message view as well as the dialog itself, since the merge answer
        // arrives asynchronously.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_msg) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("合并订单成功", ((TextView) tip.findViewById(R.id.dialog_util_msg)).getText().toString());
        // Only the unmerged order remains, as its head, row and foot.
        ShopSession.rows(list, 3);
    }
}
