/*
 * Shared static helpers for the inventory tests. signIn prepares the server state and the session
 * token. The rest find views by id, click and then flush the main looper, read texts and list
 * rows, pick from dialog fragments, and poll for toasts and started screens. Every poll goes
 * through Await.until.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.server.StockRoutes;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;

import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** What the stock screens' tests share: a signed-in user, the seeded stock, and view helpers. */
final class StockScreens {
    private StockScreens() {
    }

    /** Starts the stand-in, puts its stock back to the seed and signs in user 13800000001. */
    static StockRoutes signIn() throws Exception {
        // startShared reuses one server across tests, while reset puts its stock back, so each
        // test sees the same data.
        BackendServer server = BackendServer.startShared();
        StockRoutes stock = StockRoutes.of(server);
        stock.reset();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000001");
        map.put("password", "123456");
        // Await serves as the request callback; await() blocks until the answer arrives, and its
        // success is cast to JSONObject.
        Await login = new Await();
        HttpUtils.getInstance().get(Contains.LOGIN, map, "login", login);
        JSONObject data = ((JSONObject) login.await().success).getJSONObject("data");
        // The token is nested under data.access_token.access_token. Customer id "1" is set
        // directly, not taken from the response.
        AppConfig.getInstance().setAccess_token(data.getJSONObject("access_token").getString("access_token"));
        AppConfig.getInstance().setCustomer_id("1");
        return stock;
    }

    /** Clicks, then runs the main looper: ButterKnife takes the next click only after that. */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity on, int id) {
        click(on.getWindow().getDecorView(), id);
    }

    /**
     * Throws ClassCastException when id is not an EditText. No looper idle follows, so work posted
     * by the text change runs at the next click.
     */
    static void type(Activity on, int id, String text) {
        ((EditText) on.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity on, int id) {
        return text(on.getWindow().getDecorView(), id);
    }

    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * A missing adapter counts as 0, so polls may begin before the screen has set one.
     */
    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Row pos of the list, laid out so it has a view. */
    static View row(RecyclerView rv, int pos) {
        // RecyclerView binds only rows that fit its layout, so a 1080 by 20000 pixel pass binds as
        // many rows as the tests read. A pos outside the laid-out rows has no holder, and
        // .itemView then throws NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static void toast(String text) {
        // Only the latest toast is compared; a newer toast with other text keeps the poll waiting.
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent nextScreen(Activity from) {
        // peek waits without consuming. getNext then takes the intent off the queue, so the next
        // call sees the following start.
        Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static void assertScreen(Class<?> expected, Intent intent) {
        // Compares the intent's component class name; an intent without a component throws here.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** The root view of a shown dialog fragment, once its list has rows. */
    static View dialog(FragmentActivity on, String tag, int listId) {
        // The poll needs all three at once: the fragment added under tag, its view created, and
        // its list holding rows. Only then can row() be called on the result.
        Await.until(() -> {
            DialogFragment f = (DialogFragment) on.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && count(list(f.getView(), listId)) > 0;
        });
        return ((DialogFragment) on.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Picks the warehouse at pos in the warehouse picker opened from viewId. */
    static void pickWarehouse(FragmentActivity on, int viewId, int pos) {
        // The click opens the picker from the given field, and confirm writes the choice back to
        // that field; the move test uses this for both tv_stock and tv_stock2.
        click(on, viewId);
        View picker = dialog(on, "WareHouseDialogFragment", R.id.recyclerView);
        row(list(picker, R.id.recyclerView), pos).performClick();
        click(picker, R.id.btn_confirm);
    }

    static Dialog latestDialog() {
        // Robolectric's most recently shown dialog, or null if none has been shown.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }
}
