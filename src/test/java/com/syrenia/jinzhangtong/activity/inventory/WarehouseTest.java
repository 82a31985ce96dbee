/*
 * Tests warehouse upkeep. It covers the list screen, the add and edit form with its area wheel and
 * status code picker, and the detail screen with edit and delete. It also checks that a warehouse
 * still holding stock is not deleted, and that the warehouse picker pages. Each test starts from
 * the two seeded warehouses via signIn and checks both the screens and the server's
 * stock.warehouses map. The picker test inserts JSON rows into that map directly to shape what the
 * server returns.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import static com.syrenia.jinzhangtong.activity.inventory.StockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.StockRoutes;
import com.syrenia.jinzhangtong.support.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Warehouses: list, create (area and code pickers), detail, edit, delete; and the warehouse picker. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseTest {
    /**
     * Server-side state from signIn, used to read and seed warehouses.
     */
    private StockRoutes stock;

    @Before
    public void setUp() throws Exception {
        stock = signIn();
    }

    /**
     * Linear search of the server's warehouses by name. It returns null when none matches, which
     * the delete assertions rely on.
     */
    private JSONObject warehouseNamed(String name) {
        for (JSONObject w : stock.warehouses.values()) {
            if (name.equals(w.getString("name"))) {
                return w;
            }
        }
        return null;
    }

    private static void confirmDialog() {
        // The latest dialog is cast to the AppCompat AlertDialog, so it must be the last dialog
        // shown. The idle runs what the positive button posts.
        Dialog d = latestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createEditAndDeleteAWarehouse() {
        StockListActivity listScreen = Robolectric.buildActivity(StockListActivity.class).setup().get();
        RecyclerView rows = list(listScreen.getWindow().getDecorView(), R.id.recyclerView);
        Await.until(() -> count(rows) == 2);
        click(listScreen, R.id.mRightImg);
        Intent create = nextScreen(listScreen);
        // No id extra marks create mode; the edit intent later carries one.
        assertNull(create.getStringExtra("id"));

        StockAddActivity add = Robolectric.buildActivity(StockAddActivity.class, create).setup().get();
        type(add, R.id.et_code, "CK003");
        type(add, R.id.et_name, "城西分仓");
        click(add, R.id.tv_area);
        // The area picker is a plain dialog, not a fragment, so it is taken as the latest dialog
        // once its submit button exists.
        Await.until(() -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.picker_submit) != null);
        // Submitting without turning the wheels keeps their initial selection, which the form
        // shows as three space-separated parts.
        latestDialog().findViewById(R.id.picker_submit).performClick();
        String area = text(add, R.id.tv_area);
        assertTrue(area, area.split(" ").length == 3);
        type(add, R.id.et_address, "西环路9号");
        type(add, R.id.et_sort, "3");
        click(add, R.id.tv_status);
        View codes = dialog(add, "CodeDialogFragment", R.id.recyclerView);
        // Status row 0 is 启用, stored as "1".
        row(list(codes, R.id.recyclerView), 0).performClick();
        click(codes, R.id.btn_confirm);
        assertEquals("启用", text(add, R.id.tv_status));
        type(add, R.id.et_remark, "新仓");
        click(add, R.id.btn_commit);
        toast("新增成功");
        JSONObject created = warehouseNamed("城西分仓");
        assertEquals("1", created.getString("status"));
        // The shown area text is stored unchanged as district_name.
        assertEquals(area, created.getString("district_name"));
        // The list hears of it and shows the new warehouse.
        Await.until(() -> count(rows) == 3);

        // forward gets listScreen as its context, so the detail intent is queued on the list
        // screen.
        StockDetailActivity.forward(listScreen, created.getString("id"));
        StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class, nextScreen(listScreen)).setup().get();
        Await.until(() -> "城西分仓".equals(text(detail, R.id.tv_name)));
        assertEquals("CK003", text(detail, R.id.tv_detail));
        assertEquals(area, text(detail, R.id.tv_area));
        assertEquals("启用", text(detail, R.id.tv_status));

        // On the detail screen, btn_confirm opens the editor with the same id, and btn_cancel
        // starts the delete.
        click(detail, R.id.btn_confirm);
        Intent edit = nextScreen(detail);
        assertEquals(created.getString("id"), edit.getStringExtra("id"));
        StockAddActivity editor = Robolectric.buildActivity(StockAddActivity.class, edit).setup().get();
        Await.until(() -> "城西分仓".equals(text(editor, R.id.et_name)));
        type(editor, R.id.et_name, "城西仓");
        click(editor, R.id.btn_commit);
        toast("编辑成功");
        // created is not looked up again, so this expects the edit to change the object held in
        // stock.warehouses in place.
        assertEquals("城西仓", created.getString("name"));
        // The detail screen shows the new name without being rebuilt.
        Await.until(() -> "城西仓".equals(text(detail, R.id.tv_name)));

        click(detail, R.id.btn_cancel);
        confirmDialog();
        toast("删除成功");
        assertNull(warehouseNamed("城西仓"));
        // After deleting, the detail screen finishes itself.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aWarehouseWithStockIsNotDeleted() {
        StockListActivity listScreen = Robolectric.buildActivity(StockListActivity.class).setup().get();
        RecyclerView rows = list(listScreen.getWindow().getDecorView(), R.id.recyclerView);
        Await.until(() -> count(rows) == 2);
        // Row 0 is 总仓, which holds stock in the seed.
        row(rows, 0).performClick();
        StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class, nextScreen(listScreen)).setup().get();
        Await.until(() -> "总仓".equals(text(detail, R.id.tv_name)));
        click(detail, R.id.btn_cancel);
        confirmDialog();
        toast("仓库中还有库存，不能删除");
        // The name read back shows the warehouse is still in the map after the refusal.
        assertEquals("总仓", warehouseNamed("总仓").getString("name"));
    }

    @Test
    public void pickerPagesPreselectsAndConfirms() {
        // Adds 21 warehouses with ids "90" to "920" to the seeded 2, for 23 in all: a first page
        // of 20 and a second of 3.
        for (int i = 0; i < 21; i++) {
            JSONObject w = new JSONObject();
            w.put("id", "9" + i);
            w.put("warehouse_no", "T" + (100 + i));
            w.put("name", "临时仓" + i);
            w.put("create_time_name", "2026-01-01 08:00:00");
            stock.warehouses.put("9" + i, w);
        }
        MoveAddActivity a = Robolectric.buildActivity(MoveAddActivity.class).setup().get();
        click(a, R.id.tv_stock);
        View picker = dialog(a, "WareHouseDialogFragment", R.id.recyclerView);
        RecyclerView rows = list(picker, R.id.recyclerView);
        assertEquals(20, count(rows));
        // Pulling up loads the second page after the first.
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = picker.findViewById(R.id.refreshLayout);
        // autoLoadMore fires the load-more path as a pull-up would.
        refresh.autoLoadMore();
        Await.until(() -> count(rows) == 23);
        // Row 22 is the last of 23. The added warehouses follow the seed, so it is 临时仓20, the last
        // one inserted.
        assertEquals("临时仓20", text(row(rows, 22), R.id.tv_name));
        // Row 1 is the seeded 城东分仓.
        row(rows, 1).performClick();
        click(picker, R.id.btn_confirm);
        assertEquals("城东分仓", text(a, R.id.tv_stock));

        // Opened again, it starts from page 1 with the chosen warehouse checked.
        click(a, R.id.tv_stock);
        View again = dialog(a, "WareHouseDialogFragment", R.id.recyclerView);
        RecyclerView rows2 = list(again, R.id.recyclerView);
        assertEquals(20, count(rows2));
        // The reopened picker sets row 1's rb_check from the field's current choice.
        assertTrue(((android.widget.RadioButton) row(rows2, 1).findViewById(R.id.rb_check)).isChecked());
        // Confirming with no new click keeps the preselected warehouse.
        click(again, R.id.btn_confirm);
        assertEquals("城东分仓", text(a, R.id.tv_stock));
    }
}
