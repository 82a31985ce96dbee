/*
 * Covers the shopping cart screen end to end against the ShopRoutes backend that ShopSession.login
 * returns. Each test writes the user's cart rows straight into shop.carts and opens
 * ShopCartActivity. It then drives selection, quantity steppers, the spec and address dialogs,
 * delete and settle. Afterwards it checks both the totals on screen and the rows, patch counts and
 * orders the backend recorded. Every screen built is kept in screens so tearDown closes it.
 * Backend replies land later, so checks on them go through Await.until or the toast helper.
 */
package com.syrenia.jinzhangtong.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.ShopCartActivity;
import com.syrenia.jinzhangtong.activity.WebViewActivityN;
import com.syrenia.jinzhangtong.beans.CartEditGoodEvent;
import com.syrenia.jinzhangtong.fragment.BaseCartFragment;
import com.syrenia.jinzhangtong.fragment.ShopCartFragment;
import com.syrenia.jinzhangtong.server.ShopRoutes;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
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
import java.util.ArrayList;
import java.util.List;

/** The cart screen: rows from the stand-in, selection and totals, edits, delete, address, settle. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Backend routes for this login; tests read its carts and orders maps keyed by
     * ShopSession.MOBILE.
     */
    private ShopRoutes shop;
    private ShopCartActivity cart;
    /**
     * Every ActivityController built in a test, closed in tearDown so no screen outlives its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * The 电三 tab's list on the cart screen last opened by open(); row() lays it out and reads from
     * it.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        shop = ShopSession.login();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.close();
        }
    }

    /** Puts rows {id, goods_id, quantity} (product 1, 华东基地, 红色) into the user's cart and opens the cart. */
    private void open(String... rows) {
        // The rows are stored before the screen is built, so its first load already returns them.
        store(rows);
        ActivityController<ShopCartActivity> screen = Robolectric.buildActivity(ShopCartActivity.class).setup();
        screens.add(screen);
        cart = screen.get();
        list = tab(cart);
        // head, rows, foot
        ShopSession.rows(list, rows.length / 3 + 2);
    }

    /**
     * Takes rows as flat triples of id, goods id and quantity, so its length must be a multiple of
     * 3. Factory, colour and product are fixed for every row.
     */
    private void store(String... rows) {
        List<JSONObject> stored = new ArrayList<>();
        for (int i = 0; i < rows.length; i += 3) {
            JSONObject row = new JSONObject();
            row.put("id", rows[i]);
            row.put("product_id", "1");
            row.put("goods_id", rows[i + 1]);
            row.put("pk_factory", "F01");
            row.put("pk_colorinfo", "红色");
            row.put("quantity", rows[i + 2]);
            stored.add(row);
        }
        // Replaces the user's whole cart list, so rows from an earlier store call are dropped.
        shop.carts.put(ShopSession.MOBILE, stored);
    }

    /** The list of the 电三 tab, once its page is there. */
    private static RecyclerView tab(FragmentActivity screen) {
        // One-element array so the lambda below can set the result it finds.
        BaseCartFragment[] tab = new BaseCartFragment[1];
        Await.until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Child fragments are read only from added fragments, since
                // getChildFragmentManager throws on a fragment that is not attached; this finds
                // the tab whether it sits inside a host fragment or at the top level.
                for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                    if (c instanceof BaseCartFragment && "3".equals(((BaseCartFragment) c).getCar_type())) {
                        tab[0] = (BaseCartFragment) c;
                    }
                }
                if (f instanceof BaseCartFragment && "3".equals(((BaseCartFragment) f).getCar_type())) {
                    tab[0] = (BaseCartFragment) f;
                }
            }
            // The tab must also have its view, since the list is looked up inside it.
            return tab[0] != null && tab[0].getView() != null;
        });
        return tab[0].getView().findViewById(R.id.recyclerView);
    }

    private View row(int position, int id) {
        // Measures and lays the list out at a fixed 1080 by 4000 size so its view holders are
        // bound; otherwise findViewHolderForAdapterPosition can return null for a row that is not
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Reads a TextView of the cart screen itself, not of a tab.
     */
    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    /**
     * Waits on the latest toast because these toasts follow backend replies and appear later.
     */
    private static void toast(String text) {
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Goods 101 costs 3000 and goods 102 costs 3300. Row 1 selected alone gives ￥3000.00 for 1
     * unit. Select-all gives 3000 + 2 × 3300 = ￥9600.00 for 3 units. Stepping row 1 to 2 gives
     * 6000 + 6600 = ￥12600.00 for 4 units.
     */
    @Test
    public void cartTabAndScreenShowTheRowsAndOneQuantityEditPatchesOnce() {
        // The home screen's cart tab shows the rows, and lives on behind the cart screen.
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The home screen is registered before the test goes on, so tearDown closes it even if a
        // later step fails.
        screens.add(home);
        store("c91", "101", "1", "c92", "102", "2");
        // commitNow attaches the cart fragment at once, so tab() can find its 电三 page.
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopCartFragment()).commitNow();
        ShopSession.rows(tab(home.get()), 4);
        // Paused and stopped rather than destroyed, so its fragment still exists while the cart
        // screen runs.
        home.pause().stop();
        open("c91", "101", "1", "c92", "102", "2");
        // Position 0 is the header, so row position 1 is the first cart row, c91.
        ShopSession.click(row(1, R.id.cb_item));
        assertEquals("￥3000.00", text(R.id.tv_price));
        assertEquals("1辆", text(R.id.tv_num));
        // The screen's own select-all box (each tab's layout has one too).
        ShopSession.click(((View) cart.findViewById(R.id.tv_sel).getParent()).findViewById(R.id.cb_sel));
        assertEquals("￥9600.00", text(R.id.tv_price));
        assertEquals("3辆", text(R.id.tv_num));
        assertEquals("全不选", text(R.id.tv_sel));

        ShopSession.click(row(1, R.id.btn_add));
        // The new quantity goes out once typing pauses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        toast("修改成功");
        JSONObject stored = shop.carts.get(ShopSession.MOBILE).get(0);
        assertEquals("2", stored.getString("quantity"));
        // The backend counts patches per row, so 1 shows a single request for the step.
        assertEquals(1, stored.getIntValue("patches"));
        Await.until(() -> "￥12600.00".equals(text(R.id.tv_price)));
        assertEquals("4辆", text(R.id.tv_num));

        // Stepped up and back to the saved quantity before the pause: nothing goes out.
        Edits edits = new Edits();
        EventBusUtil.register(edits);
        // Unregistered in finally so the counter never stays subscribed on the event bus after a
        // failure.
        try {
            ShopSession.click(row(2, R.id.btn_add));
            ShopSession.click(row(2, R.id.btn_dec));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // No CartEditGoodEvent was posted because the quantity ended where it started.
            assertEquals(0, edits.count);
        } finally {
            EventBusUtil.unRegister(edits);
        }
    }

    /**
     * EventBus subscriber that only counts the cart edit events posted while it is registered.
     */
    public static class Edits {
        int count;

        @Subscribe
        public void on(CartEditGoodEvent event) {
            count++;
        }
    }

    /**
     * Presses delete and then the confirm dialog's positive button, which must be visible for the
     * click to count.
     */
    private void confirmDelete() {
        ShopSession.click(cart.findViewById(R.id.btn_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, confirm.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        ShopSession.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aSpecChangeFromTheSpecDialogPatchesTheRowOnce() {
        open("c94", "101", "1");
        ShopSession.click(row(1, R.id.tv_spec));
        // The spec dialog is shown asynchronously after the tap, so its fragment is awaited before
        // use.
        Await.until(() -> cart.getSupportFragmentManager().findFragmentByTag("GoodsSpecDialogFragment") != null);
        Dialog dialog = ((DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("GoodsSpecDialogFragment")).getDialog();
        // The row's factory, colour and model come preselected; the other model is picked.
        ViewGroup models = dialog.findViewById(R.id.fl_car);
        // Wait for the preselected model's price (its stock, 20) before picking another.
        Await.until(() -> models.getChildCount() == 2 && "20".equals(((TextView) dialog.findViewById(R.id.tv_inventory_quantity)).getText().toString()));
        // Picking only after stock 20 shows keeps the preselected model's late price reply from
        // overwriting this pick.
        ShopSession.click(models.getChildAt(1));
        // The second model shows stock 5 and price ￥3300, which is goods 102.
        Await.until(() -> "5".equals(((TextView) dialog.findViewById(R.id.tv_inventory_quantity)).getText().toString()));
        assertEquals("￥3300", ((TextView) dialog.findViewById(R.id.price)).getText().toString());
        ShopSession.click(dialog.findViewById(R.id.btn_confirm));
        toast("修改成功");
        JSONObject stored = shop.carts.get(ShopSession.MOBILE).get(0);
        assertEquals("102", stored.getString("goods_id"));
        // The backend row now points at goods 102, changed by one patch.
        assertEquals(1, stored.getIntValue("patches"));
    }

    @Test
    public void deleteRemovesTheSelectedRows() {
        open("c91", "101", "1", "c92", "102", "2");
        // mRight is tapped before delete is tried.
        ShopSession.click(cart.findViewById(R.id.mRight));
        // With nothing selected, delete only toasts and sends no request.
        confirmDelete();
        assertEquals("还没有选择商品~", ShadowToast.getTextOfLatestToast());
        // Position 2 is the second cart row, c92, so c91 is the row left.
        ShopSession.click(row(2, R.id.cb_item));
        confirmDelete();
        toast("删除成功~");
        assertEquals(1, shop.carts.get(ShopSession.MOBILE).size());
        assertEquals("c91", shop.carts.get(ShopSession.MOBILE).get(0).getString("id"));
        // One row remains, so the list shows head, that row and foot: 3 items.
        ShopSession.rows(list, 3);
    }

    /**
     * With 2 units of goods 101 at 3000, the order total is 6000.
     */
    @Test
    public void settleNeedsAnAddressThenOrdersAndEmptiesTheCart() {
        open("c93", "101", "2");
        // Settle with nothing selected only toasts.
        ShopSession.click(cart.findViewById(R.id.btn_settle));
        assertEquals("还没有选择商品~", ShadowToast.getTextOfLatestToast());
        ShopSession.click(row(1, R.id.cb_item));
        // A selected row with no address is refused with a toast asking for one.
        ShopSession.click(cart.findViewById(R.id.btn_settle));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // The row's address comes from the address dialog.
        ShopSession.click(row(1, R.id.tv_row_address));
        Await.until(() -> cart.getSupportFragmentManager().findFragmentByTag("AddressDialogFragment") != null);
        Dialog dialog = ((DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("AddressDialogFragment")).getDialog();
        RecyclerView addresses = dialog.findViewById(R.id.recyclerView);
        ShopSession.rows(addresses, 1);
        // Picks the only address in the dialog; its id is later carried in the order row as
        // address_id 1.
        ShopSession.click(addresses.getChildAt(0));
        ShopSession.click(dialog.findViewById(R.id.btn_confirm));
        Await.until(() -> ((TextView) row(1, R.id.tv_row_address)).getText().toString().contains("文三路1号"));

        ShopSession.click(cart.findViewById(R.id.btn_settle));
        // The order is written when the backend answers, so the test waits for it before reading.
        Await.until(() -> shop.orders.containsKey(ShopSession.MOBILE));
        JSONObject order = shop.orders.get(ShopSession.MOBILE).get(0);
        assertEquals("6000", order.getString("total"));
        assertEquals("1", order.getJSONArray("rows").getJSONObject(0).getString("address_id"));
        assertTrue(shop.carts.get(ShopSession.MOBILE).isEmpty());
        // Waits for a dialog that has the confirm view, so a dialog still shown from an earlier
        // step is not taken for the success tip.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_confirm) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("生成订单成功", ((TextView) tip.findViewById(R.id.dialog_util_msg)).getText().toString());
        ShopSession.click(tip.findViewById(R.id.dialog_util_confirm));
        // Confirming the success tip starts WebViewActivityN.
        assertEquals(WebViewActivityN.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
