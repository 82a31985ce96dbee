/*
 * Exercises stock bills end to end: scan-in, delivery-note intake, stock-out to a distributor or
 * an outlet, moves between warehouses, and the older single-item screens reached from
 * ManageActivity. Each test fills a bill screen through the StockScreens helpers, confirms it and
 * waits for the result toast. It then checks the StockRoutes object returned by signIn, whose
 * warehouseOf, entries and deliveries reflect what the server stored. Most tests then open the
 * matching list and detail screens to show the stored bill reads back. Warehouse picker row 0 puts
 * vins in warehouse "1" and row 1 in warehouse "2", which the warehouseOf assertions rely on.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import static com.syrenia.jinzhangtong.activity.inventory.StockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.shoptour.DistributorActivity;
import com.syrenia.jinzhangtong.server.StockRoutes;
import com.syrenia.jinzhangtong.support.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Stock bills: in by scan and by delivery note, out, moves, and the old single-item screens. */
@RunWith(RobolectricTestRunner.class)
public class StockBillsTest {
    /**
     * Server-side stock state from signIn, read only for assertions after each confirm.
     */
    private StockRoutes stock;

    @Before
    public void setUp() throws Exception {
        stock = signIn();
    }

    /**
     * Every scan screen here takes a code this way: type it, then press search. click idles the
     * main looper, but the lookup's result must still be awaited by the caller.
     */
    private static void scan(androidx.appcompat.app.AppCompatActivity a, String code) {
        type(a, R.id.et_scan, code);
        click(a, R.id.btn_search);
    }

    /**
     * Selects row pos in the dialog fragment with the given tag, then confirms. dialog waits until
     * that list has rows, so pos must be below that count.
     */
    private static void pickRow(androidx.fragment.app.FragmentActivity a, String tag, int pos) {
        View dialog = dialog(a, tag, R.id.recyclerView);
        row(list(dialog, R.id.recyclerView), pos).performClick();
        click(dialog, R.id.btn_confirm);
    }

    @Test
    public void scanInStoresTheBillRaisesStockAndShowsInTheInboundList() {
        InAddActivityV2 a = Robolectric.buildActivity(InAddActivityV2.class).setup().get();
        RecyclerView rows = list(a.getWindow().getDecorView(), R.id.recyclerView);
        scan(a, "LJV1A0006");
        // Each scan is awaited before the next, so the count moves from 1 to 2.
        Await.until(() -> count(rows) == 1);
        scan(a, "LJV1A0007");
        Await.until(() -> count(rows) == 2);
        assertEquals("明细(已扫2辆车):", text(a, R.id.tv_tip));
        // The second row's class is changed in the class picker.
        row(rows, 1).findViewById(R.id.tv_class).performClick();
        // The class field sits inside row 1, so that view is clicked rather than the row. The
        // class picker is shown under the tag WareHouseDialogFragment, which is why that tag is
        // passed here.
        pickRow(a, "WareHouseDialogFragment", 0);
        // The picker lists the stock's own classes.
        String picked = text(row(rows, 1), R.id.tv_class);
        assertEquals("两轮电动车", picked);
        // Picker row 1 is warehouse "2", as warehouseOf shows just below.
        pickWarehouse(a, R.id.tv_stock, 1);
        click(a, R.id.btn_confirm);
        toast("入库成功");
        assertEquals("2", stock.warehouseOf("LJV1A0006"));
        // Two scanned vins give two entries; the second keeps the class chosen in the picker.
        assertEquals(2, stock.entries.size());
        assertEquals(picked, stock.entries.get(1).getString("comp_class_name"));

        InListActivity in = Robolectric.buildActivity(InListActivity.class).setup().get();
        RecyclerView list = list(in.getWindow().getDecorView(), R.id.recyclerView);
        Await.until(() -> count(list) == 2);
        // LJV1A0007 was scanned second but sits in row 0: the inbound list shows the later entry
        // first.
        assertEquals("LJV1A0007", text(row(list, 0), R.id.tv_no));
        assertEquals("扫码入库", text(row(list, 0), R.id.tv_source));
        // A vin already in stock is refused with the stand-in's message.
        InAddActivityV2 again = Robolectric.buildActivity(InAddActivityV2.class).setup().get();
        scan(again, "LJV1A0006");
        Await.until(() -> count(list(again.getWindow().getDecorView(), R.id.recyclerView)) == 1);
        pickWarehouse(again, R.id.tv_stock, 0);
        click(again, R.id.btn_confirm);
        toast("车架号LJV1A0006已在库");
    }

    /**
     * Runs every pending main-looper task. The stock-out tests call it right after a row click on
     * the distributor screen, before reading the out screen's customer field.
     */
    private static void shadowOf() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void deliveryNoteListsItsGoodsAndIsReceivedOnce() {
        SendInAddActivity a = Robolectric.buildActivity(SendInAddActivity.class).setup().get();
        // Both screens load the same note before either confirms, so the once-only rule is checked
        // when b confirms after a, not when b scans.
        SendInAddActivity b = Robolectric.buildActivity(SendInAddActivity.class).setup().get();
        RecyclerView rows = list(a.getWindow().getDecorView(), R.id.recyclerView);
        // The unknown note adds no rows: after both scans the list holds only the two vins of the
        // second note.
        scan(a, "FH99999999");
        scan(a, "FH20261201");
        Await.until(() -> count(rows) == 2);
        assertEquals("明细(共计2辆车):", text(a, R.id.tv_tip));
        assertEquals("LJV1A0008", text(row(rows, 0), R.id.tv_no));
        assertEquals("黑色", text(row(rows, 0), R.id.tv_color));
        scan(b, "FH20261201");
        Await.until(() -> count(list(b.getWindow().getDecorView(), R.id.recyclerView)) == 2);

        // Picker row 0 sends both vins of the note to warehouse "1".
        pickWarehouse(a, R.id.tv_stock, 0);
        click(a, R.id.btn_confirm);
        toast("入库成功");
        assertEquals("1", stock.warehouseOf("LJV1A0008"));
        assertEquals("1", stock.warehouseOf("LJV1A0009"));
        assertEquals("发货单入库", stock.entries.get(0).getString("source_name"));
        assertEquals("黑色", stock.entries.get(0).getString("color_name"));

        // The same note a second time gets the stand-in's message and stores nothing.
        pickWarehouse(b, R.id.tv_stock, 1);
        // b picks a different warehouse, yet the note is still refused and the entry count stays
        // at 2.
        click(b, R.id.btn_confirm);
        toast("发货单不存在或已入库");
        assertEquals(2, stock.entries.size());
    }

    @Test
    public void stockOutToADistributorLowersTheStockAndShowsInTheOutListAndDetail() {
        OutAddActivityV2 a = Robolectric.buildActivity(OutAddActivityV2.class).setup().get();
        RecyclerView rows = list(a.getWindow().getDecorView(), R.id.recyclerView);
        // The two scans give one row, and the out list later shows it is LJV1A0001.
        scan(a, "LJV1A0006");
        scan(a, "LJV1A0001");
        Await.until(() -> count(rows) == 1);
        assertEquals("2026-10-08", text(row(rows, 0), R.id.tv_date));
        // Confirming before a type is chosen is refused. The toast is read with no wait, so it
        // must be raised during the main-looper idle inside click.
        click(a, R.id.btn_confirm);
        assertEquals("请选择出库类型", ShadowToast.getTextOfLatestToast());

        click(a, R.id.tv_type);
        // Type row 0 is 二级经销商: it shows ll_sec and is stored as order_type "1".
        pickRow(a, "CodeDialogFragment", 0);
        assertEquals("二级经销商", text(a, R.id.tv_type));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_sec).getVisibility());
        click(a, R.id.tv_sec_customer);
        Intent distributors = nextScreen(a);
        assertScreen(DistributorActivity.class, distributors);
        DistributorActivity d = Robolectric.buildActivity(DistributorActivity.class, distributors).setup().get();
        RecyclerView ds = list(d.getWindow().getDecorView(), R.id.recyclerView);
        Await.until(() -> count(ds) > 0);
        row(ds, 0).performClick();
        shadowOf();
        String distributor = text(a, R.id.tv_sec_customer);
        // The distributor name is only checked to be non-empty here, then compared with the stored
        // sec_customer_name.
        assertTrue(distributor.length() > 0);
        pickWarehouse(a, R.id.tv_stock, 0);
        click(a, R.id.btn_confirm);
        toast("出库成功");
        // warehouseOf yields null once a vin has left stock.
        assertNull(stock.warehouseOf("LJV1A0001"));
        JSONObject out = stock.deliveries.get(0);
        assertEquals("2026-10-08", out.getString("product_date"));
        assertEquals(distributor, out.getString("sec_customer_name"));
        assertEquals("1", out.getString("order_type"));

        OutListActivity list = Robolectric.buildActivity(OutListActivity.class).setup().get();
        RecyclerView outs = list(list.getWindow().getDecorView(), R.id.recyclerView);
        Await.until(() -> count(outs) == 1);
        assertEquals("LJV1A0001", text(row(outs, 0), R.id.tv_no));
        row(outs, 0).performClick();
        Intent detail = nextScreen(list);
        assertScreen(OutDetailActivity.class, detail);
        OutDetailActivity od = Robolectric.buildActivity(OutDetailActivity.class, detail).setup().get();
        RecyclerView items = list(od.getWindow().getDecorView(), R.id.recyclerView);
        Await.until(() -> count(items) == 1);
        assertEquals("金燕A1", text(row(items, 0), R.id.tv_carname));
        // The detail row keeps the warehouse the vin left from and the production date shown at
        // scan time.
        assertEquals("总仓", text(row(items, 0), R.id.tv_stock));
        assertEquals("2026-10-08", text(row(items, 0), R.id.tv_product_date));
    }

    @Test
    public void stockOutToAnOutletSendsOnlyTheOutletAndChecksTheWarehouse() {
        OutAddActivityV2 a = Robolectric.buildActivity(OutAddActivityV2.class).setup().get();
        scan(a, "LJV1A0005");
        Await.until(() -> count(list(a.getWindow().getDecorView(), R.id.recyclerView)) == 1);
        // A distributor picked under type 1 is not sent once the type is 销售点.
        click(a, R.id.tv_type);
        pickRow(a, "CodeDialogFragment", 0);
        click(a, R.id.tv_sec_customer);
        DistributorActivity d = Robolectric.buildActivity(DistributorActivity.class, nextScreen(a)).setup().get();
        RecyclerView ds = list(d.getWindow().getDecorView(), R.id.recyclerView);
        Await.until(() -> count(ds) > 0);
        row(ds, 0).performClick();
        shadowOf();
        // Type row 1 is stored as order_type "2" and swaps ll_sec for ll_outlets.
        click(a, R.id.tv_type);
        pickRow(a, "CodeDialogFragment", 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_outlets).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_sec).getVisibility());
        click(a, R.id.tv_outlets);
        pickRow(a, "CustomerOutletsDialogFragment", 0);
        String outlet = text(a, R.id.tv_outlets);
        assertTrue(outlet.length() > 0);
        // LJV1A0005 stands in 城东分仓, not in 总仓: the picked warehouse is checked.
        pickWarehouse(a, R.id.tv_stock, 0);
        // The refused confirm leaves the screen's rows in place, so the same screen is confirmed
        // again after picking warehouse row 1.
        click(a, R.id.btn_confirm);
        toast("车架号LJV1A0005不在所选仓库");
        pickWarehouse(a, R.id.tv_stock, 1);
        click(a, R.id.btn_confirm);
        toast("出库成功");
        assertNull(stock.warehouseOf("LJV1A0005"));
        // The outlet id is only checked to be non-empty, since it comes from whatever the outlet
        // picker lists in row 0.
        assertTrue(stock.deliveries.get(0).getString("outlet_id").length() > 0);
        assertNull(stock.deliveries.get(0).getString("sec_customer_id"));
        assertEquals("2", stock.deliveries.get(0).getString("order_type"));
    }

    @Test
    public void aMoveTakesVinsToTheOtherWarehouseAndShowsInListAndDetail() {
        MoveAddActivity a = Robolectric.buildActivity(MoveAddActivity.class).setup().get();
        RecyclerView rows = list(a.getWindow().getDecorView(), R.id.recyclerView);
        scan(a, "LJV1A0002");
        Await.until(() -> count(rows) == 1);
        scan(a, "LJV1A0003");
        Await.until(() -> count(rows) == 2);
        // Source is picker row 0 (总仓) and target row 1 (城东分仓), so both vins end in warehouse "2".
        pickWarehouse(a, R.id.tv_stock, 0);
        pickWarehouse(a, R.id.tv_stock2, 1);
        assertEquals("总仓", text(a, R.id.tv_stock));
        assertEquals("城东分仓", text(a, R.id.tv_stock2));
        click(a, R.id.btn_confirm);
        toast("移库成功");
        assertEquals("2", stock.warehouseOf("LJV1A0002"));
        assertEquals("2", stock.warehouseOf("LJV1A0003"));

        MoveListActivity list = Robolectric.buildActivity(MoveListActivity.class).setup().get();
        RecyclerView moves = list(list.getWindow().getDecorView(), R.id.recyclerView);
        Await.until(() -> count(moves) == 1);
        assertEquals("城东分仓", text(row(moves, 0), R.id.tv_stock2));
        row(moves, 0).performClick();
        MoveDetailActivity d = Robolectric.buildActivity(MoveDetailActivity.class, nextScreen(list)).setup().get();
        // The goods count has no wait of its own, so the goods must already be shown once tv_stock
        // reads 总仓.
        Await.until(() -> "总仓".equals(text(d, R.id.tv_stock)));
        RecyclerView goods = list(d.getWindow().getDecorView(), R.id.recyclerView);
        assertEquals(2, count(goods));
        assertEquals("白色", text(row(goods, 0), R.id.tv_color));
    }

    @Test
    public void theOldSingleItemScreensFromManageActivityStoreTheirBills() {
        // ManageActivity's tiles are clicked only after its first load has filled the total.
        ManageActivity manage = Robolectric.buildActivity(ManageActivity.class).setup().get();
        Await.until(() -> "5".equals(text(manage, R.id.sum)));
        // From ManageActivity, btn_scan_in opens the single-item InAddActivity, not
        // InAddActivityV2 as on the inventory tab.
        click(manage, R.id.btn_scan_in);
        Intent inIntent = nextScreen(manage);
        assertScreen(InAddActivity.class, inIntent);
        InAddActivity in = Robolectric.buildActivity(InAddActivity.class, inIntent).setup().get();
        scan(in, "LJV1A0010");
        // These single-item screens show the scanned product's name instead of a row list, so the
        // name is what gets awaited.
        Await.until(() -> "金骏C4".equals(text(in, R.id.tv_name)));
        pickWarehouse(in, R.id.tv_stock, 0);
        click(in, R.id.btn_confirm);
        toast("入库成功");
        assertEquals("1", stock.warehouseOf("LJV1A0010"));

        click(manage, R.id.btn_send_out);
        Intent outIntent = nextScreen(manage);
        assertScreen(OutAddActivity.class, outIntent);
        OutAddActivity out = Robolectric.buildActivity(OutAddActivity.class, outIntent).setup().get();
        scan(out, "LJV1A0010");
        Await.until(() -> "金骏C4".equals(text(out, R.id.tv_name)));
        pickWarehouse(out, R.id.tv_stock, 0);
        // type() casts to EditText, so tv_remark must be one for this to run.
        type(out, R.id.tv_remark, "试驾车出库");
        click(out, R.id.btn_confirm);
        toast("出库成功");
        assertNull(stock.warehouseOf("LJV1A0010"));
        assertEquals(1, stock.deliveries.size());
        assertEquals("试驾车出库", stock.deliveries.get(0).getString("remark"));
        // The figures count both bills.
        ManageActivity after = Robolectric.buildActivity(ManageActivity.class).setup().get();
        Await.until(() -> "1".equals(text(after, R.id.out)));
        assertEquals("1", text(after, R.id.in));
        assertEquals("5", text(after, R.id.sum));
        RecyclerView rank = list(after.getWindow().getDecorView(), R.id.rv_rank);
        // The rank list holds one row after the single out bill.
        Await.until(() -> count(rank) == 1);
    }
}
