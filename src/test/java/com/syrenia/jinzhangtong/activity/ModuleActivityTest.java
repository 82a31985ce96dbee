/*
 * Runs the module grid screen under Robolectric against the shared backend, with a signed-in user
 * whose token is kept to check the URLs that page tiles build. Tiles are found by display name in
 * the adapter's list and clicked through their view holders. After each click the main looper is
 * drained, so the click's work has run before the next started activity is read. Scanner tiles are
 * checked by taking the for-result launch and feeding back a result bundle shaped like the
 * scanner's. The activity then picks a screen from the "type" in the scanned JSON.
 */
package com.syrenia.jinzhangtong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.pay.PayCertificateActivity;
import com.syrenia.jinzhangtong.adapter.ModuleAdapter;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.SignIn;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The module grid: class, page and scanner tiles, unfinished ones, and the goods search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ModuleActivityTest {
    private ModuleActivity activity;
    /**
     * Returned by SignIn.as and expected as the access_token in every page-tile URL.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // The backend and the sign-in must exist before setup() runs onCreate, because the
        // activity is built last.
        BackendServer.startShared();
        token = SignIn.as("13800000001");
        activity = Robolectric.buildActivity(ModuleActivity.class).setup().get();
    }

    /** Taps the tile with this name. */
    private void tap(String name) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        ModuleAdapter adapter = (ModuleAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(adapter.getList().get(i).name)) {
                // findViewHolderForAdapterPosition gives null for a tile that is not laid out, so
                // a tile must be on screen to be tapped; the tall screen set in @Config gives the
                // grid room.
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Runs whatever the click posted, such as the startActivity, before the caller
                // inspects the shadow.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no adapter entry carries exactly this name.
        throw new AssertionError("no tile " + name);
    }

    private String next() {
        // getNextStartedActivity removes the intent it returns, so each call reads the following
        // launch; if nothing was started, the chained calls throw a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Hands a scan result back as the scanner does. */
    private void scanned(ShadowActivity.IntentForResult scan, String text) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 1);
        bundle.putString("result_string", text);
        data.putExtras(bundle);
        // The result is matched to the launch by the request code recorded with scan.intent, so it
        // reaches the activity's onActivityResult as the scanner's own answer.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void classAndPageTilesOpenTheirScreens() {
        // Class tiles start their activity directly by class.
        tap("打款凭证");
        assertEquals(PayCertificateActivity.class.getName(), next());
        tap("在线下单");
        assertEquals(ProductCenterActivity.class.getName(), next());

        // Page tiles open WebViewActivityN with a url extra built from CSURL, the page path, the
        // token and client_type=Android.
        tap("订单状态");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivityN.class.getName(), page.getComponent().getClassName());
        assertEquals(ConstKeys.CSURL + "html/order.html?status=-1&access_token=" + token + "&client_type=Android",
                page.getStringExtra("url"));
        tap("客诉反馈");
        assertEquals(ConstKeys.CSURL + "business/#/custermsterList?access_token=" + token + "&client_type=Android",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // An unfinished tile only shows a toast, so no launch is queued after it.
        tap("政策学习");
        assertEquals("该功能尚未完善，敬请期待！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scanTilesOpenTvLoginAndPrizeCodeConfirmation() {
        tap("星河TV登录");
        ShadowActivity.IntentForResult tv = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), tv.intent.getComponent().getClassName());
        // A JSON result with type "TV" opens AuthConfirmActivity and passes its uuid through
        // unchanged.
        scanned(tv, "{\"type\":\"TV\",\"uuid\":\"tv-42\"}");
        Intent auth = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthConfirmActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("tv-42", auth.getStringExtra("uuid"));

        tap("抽奖核销");
        ShadowActivity.IntentForResult prize = shadowOf(activity).getNextStartedActivityForResult();
        // This scanner launch carries a title and a right-button label, unlike the TV login one.
        assertEquals("扫码核销", prize.intent.getStringExtra("title"));
        assertEquals("手工输入", prize.intent.getStringExtra("right"));
        // Type "reward_code" opens LuckCodeConfirmActivity with the code value, here "R100".
        scanned(prize, "{\"type\":\"reward_code\",\"code\":\"R100\"}");
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(LuckCodeConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("R100", confirm.getStringExtra("code"));

        // Text that is not one of the two kinds opens nothing.
        tap("星河TV登录");
        ShadowActivity.IntentForResult other = shadowOf(activity).getNextStartedActivityForResult();
        // Drops any launches still queued, so the null check below sees only what the scanned text
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        // A plain barcode string is neither JSON kind, so no screen is opened for it.
        scanned(other, "6901234567892");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void searchOpensShopSearchWithTheKey() {
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("三轮");
        // Typing text makes the clear button visible at once, with no looper drain needed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_clear).getVisibility());
        activity.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopSearchActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("三轮", shop.getStringExtra("key"));

        // The Enter key starts the same ShopSearchActivity launch as the search button, with the
        // same key extra.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("三轮", shadowOf(activity).getNextStartedActivity().getStringExtra("key"));

        activity.findViewById(R.id.btn_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing empties the field and hides the clear button again.
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_clear).getVisibility());
    }
}
