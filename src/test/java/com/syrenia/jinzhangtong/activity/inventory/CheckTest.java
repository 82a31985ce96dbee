/*
 * Walks a stock check end to end on the local backend: scanning vins into a new check, reopening
 * it from the local draft, submitting it, then finding it in the list and opening its detail. The
 * helpers type, click, list, row, count, text, pickWarehouse, toast, nextScreen and assertScreen
 * come from StockScreens by static import. setUp's signIn returns the StockRoutes whose checks
 * list records what the server stored. The single test is a chain in which each screen is built
 * from the state or intent the one before left behind.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import static com.syrenia.jinzhangtong.activity.inventory.StockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.inventory.database.CheckAddDatabaseUtils;
import com.syrenia.jinzhangtong.server.StockRoutes;
import com.syrenia.jinzhangtong.support.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Stock checks: the new check with its local draft, the list and the detail. */
@RunWith(RobolectricTestRunner.class)
public class CheckTest {
    /**
     * Server-side view of stock data; checks holds each submitted check as JSON.
     */
    private StockRoutes stock;

    @Before
    public void setUp() throws Exception {
        stock = signIn();
    }

    /**
     * Types the vin into the scan field and presses search; a known vin adds one row once its
     * lookup returns.
     */
    private static void scan(CheckAddActivity a, String vin) {
        type(a, R.id.et_scan, vin);
        click(a, R.id.btn_search);
    }

    @Test
    public void newCheckKeepsItsDraftSubmitsAndShowsInTheListAndDetail() {
        ActivityController<CheckAddActivity> first = Robolectric.buildActivity(CheckAddActivity.class).setup();
        CheckAddActivity a = first.get();
        RecyclerView rows = list(a.getWindow().getDecorView(), R.id.recyclerView);
        scan(a, "LJV1A0001");
        // Rows appear only after the lookup returns, so the count is awaited rather than read at
        // once.
        Await.until(() -> count(rows) == 1);
        assertEquals("金燕A1", text(row(rows, 0), R.id.tv_type));
        scan(a, "LJV1A0003");
        Await.until(() -> count(rows) == 2);
        // The same vin again, and a vin the stand-in does not know, add no row.
        click(a, R.id.btn_clear);
        // The count goes from 2 to 3 after these three scans, so the repeated vin and the unknown
        // one added nothing and only LJV1A0004 was added.
        scan(a, "LJV1A0001");
        scan(a, "NOSUCHVIN");
        scan(a, "LJV1A0004");
        Await.until(() -> count(rows) == 3);
        // Deleting a row takes effect at once, with no wait.
        row(rows, 2).findViewById(R.id.btn_del).performClick();
        assertEquals(2, count(rows));
        // Destroying the first screen before opening another shows the rows were kept in the local
        // draft, not in the old activity.
        first.pause().stop().destroy();

        // The rows come back from the local draft when the screen opens again.
        CheckAddActivity again = Robolectric.buildActivity(CheckAddActivity.class).setup().get();
        RecyclerView restored = list(again.getWindow().getDecorView(), R.id.recyclerView);
        assertEquals(2, count(restored));
        assertEquals("LJV1A0003", text(row(restored, 1), R.id.tv_no));

        // Confirming without a warehouse only raises a toast and leaves the screen open.
        click(again, R.id.btn_confirm);
        assertEquals("请选择仓库", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pickWarehouse(again, R.id.tv_stock, 0);
        assertEquals("总仓", text(again, R.id.tv_stock));
        type(again, R.id.tv_remark, "月底盘点");
        click(again, R.id.btn_confirm);
        toast("盘点成功");
        // A successful submit finishes the screen and empties the local draft.
        assertTrue(again.isFinishing());
        assertTrue(CheckAddDatabaseUtils.getInstance().getList().isEmpty());
        JSONObject stored = stock.checks.get(0);
        // The first picker entry, 总仓, is sent as warehouse id 1, and both remaining vins go into
        // store_check_goods.
        assertEquals("1", stored.getString("warehouse_id"));
        assertEquals(2, stored.getJSONArray("store_check_goods").size());

        CheckListActivity listScreen = Robolectric.buildActivity(CheckListActivity.class).setup().get();
        RecyclerView checks = list(listScreen.getWindow().getDecorView(), R.id.recyclerView);
        Await.until(() -> count(checks) == 1);
        // The list row shows the order number the server assigned on submit.
        assertEquals(stored.getString("order_no"), text(row(checks, 0), R.id.tv_no));
        row(checks, 0).performClick();
        Intent detail = nextScreen(listScreen);
        assertScreen(CheckDetailActivity.class, detail);
        CheckDetailActivity d = Robolectric.buildActivity(CheckDetailActivity.class, detail).setup().get();
        // The title counts the vehicles in the check, so two rows give 明细:(已盘点2辆车).
        Await.until(() -> "明细:(已盘点2辆车)".equals(text(d, R.id.tv_title)));
        assertEquals("总仓", text(d, R.id.tv_stock));
        assertEquals("月底盘点", text(d, R.id.tv_remark));
        RecyclerView goods = list(d.getWindow().getDecorView(), R.id.recyclerView);
        assertEquals("LJV1A0001", text(row(goods, 0), R.id.tv_no));
        assertEquals("金牛B3", text(row(goods, 1), R.id.tv_type));
    }
}
