/*
 * Drives the inventory screens through Robolectric against the stock that StockScreens.signIn
 * resets before each test. One test opens the main screen's inventory tab, waits for its figures
 * and pie chart, and walks every tile to the screen it starts. The other two step through live
 * stock by warehouse, class and product, and through keyword search. Each of those ends in the
 * vehicle detail screen, built from the intent the previous screen started. Every load arrives
 * asynchronously, so each assertion on server data follows an Await.until poll.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import static com.syrenia.jinzhangtong.activity.inventory.StockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.MainActivityN;
import com.syrenia.jinzhangtong.fragment.InventoryManageFragment;
import com.syrenia.jinzhangtong.support.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The inventory tab and live stock (search, detail) against the stand-in's stock. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTabTest {

    @Before
    public void setUp() throws Exception {
        // Gives each test the same starting stock and a fresh access token, whatever earlier tests
        // stored.
        signIn();
    }

    @Test
    public void tabShowsTheFiguresAndPieAndItsTilesOpenEachScreen() {
        MainActivityN main = Robolectric.buildActivity(MainActivityN.class).setup().get();
        // Index 1 selects the inventory tab. The fragment is then found by type among all attached
        // fragments, and the last match is kept; if none matches, tab stays null and the getView
        // call below throws.
        main.onClickItem(1);
        Fragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InventoryManageFragment) {
                tab = f;
            }
        }
        View v = tab.getView();
        // Only the total is awaited. In and out are read without a wait, so they must already be
        // filled once the total shows.
        Await.until(() -> "5".equals(text(v, R.id.sum)));
        assertEquals("0", text(v, R.id.in));
        assertEquals("0", text(v, R.id.out));
        PieChart pie = v.findViewById(R.id.pie_chart);
        Await.until(() -> pie.getData() != null);
        List<String> labels = new ArrayList<>();
        // Each label carries its count after the class name, and 3 + 1 + 1 gives the 5 awaited in
        // the total.
        for (PieEntry e : pie.getData().getDataSet().getEntries()) {
            labels.add(e.getLabel());
        }
        assertEquals(List.of("两轮电动车3", "三轮电动车1", "低速四轮车1"), labels);

        // tiles[i] must open screens[i]. Both btn_sskc and btn_sum lead to
        // RealTimeInventoryActivity, and btn_scan_in leads to InAddActivityV2 here.
        int[] tiles = {R.id.btn_ck, R.id.btn_pd, R.id.btn_send_in, R.id.btn_in, R.id.btn_sskc, R.id.btn_send_out,
                R.id.btn_out, R.id.btn_scan_in, R.id.btn_sum, R.id.btn_yk};
        Class<?>[] screens = {StockListActivity.class, CheckListActivity.class, SendInAddActivity.class,
                InListActivity.class, RealTimeInventoryActivity.class, OutAddActivityV2.class, OutListActivity.class,
                InAddActivityV2.class, RealTimeInventoryActivity.class, MoveListActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(v, tiles[i]);
            // nextScreen takes the started intent off the queue, so each pass sees only the screen
            // its own click started.
            assertScreen(screens[i], nextScreen(main));
        }
    }

    @Test
    public void liveStockTotalsPerWarehouseClassAndProduct() {
        RealTimeInventoryActivity a = Robolectric.buildActivity(RealTimeInventoryActivity.class).setup().get();
        RecyclerView warehouses = list(a.getWindow().getDecorView(), R.id.rv_factory);
        RecyclerView classes = list(a.getWindow().getDecorView(), R.id.rv_class);
        RecyclerView products = list(a.getWindow().getDecorView(), R.id.rv_list);
        // The first class's products replace the first load's.
        Await.until(() -> count(products) > 0 && "金燕A1".equals(text(row(products, 0), R.id.tv_name)));
        // Warehouse and class counts are read without their own wait, after the product poll has
        // shown the first class's products.
        assertEquals(2, count(warehouses));
        assertEquals("总仓", text(row(warehouses, 0), R.id.tv_name));
        // 总仓 holds two-wheelers, three-wheelers and four-wheelers; the first class is checked.
        assertEquals(3, count(classes));
        assertEquals("库存: 2", text(row(products, 0), R.id.tv_num));

        // Class row 1 narrows the products to that class, here a single product.
        row(classes, 1).performClick();
        Await.until(() -> "金牛B3".equals(text(row(products, 0), R.id.tv_name)));
        assertEquals(1, count(products));

        // The second warehouse reloads its classes (one here) and the first class's products,
        // where 金燕A1 stands at one unit instead of two.
        row(warehouses, 1).performClick();
        Await.until(() -> count(classes) == 1 && "金燕A1".equals(text(row(products, 0), R.id.tv_name)));
        assertEquals("库存: 1", text(row(products, 0), R.id.tv_num));

        // A product opens its vehicles in that warehouse.
        row(products, 0).performClick();
        // Robolectric only records started activities, so the detail intent is taken here and the
        // detail screen is built from it by hand.
        Intent detail = nextScreen(a);
        assertScreen(InventoryDetailActivity.class, detail);
        InventoryDetailActivity d = Robolectric.buildActivity(InventoryDetailActivity.class, detail).setup().get();
        RecyclerView vins = list(d.getWindow().getDecorView(), R.id.recyclerView);
        // A single vin is expected because the detail is scoped to the warehouse picked above.
        Await.until(() -> count(vins) == 1);
        assertEquals("LJV1A0005", text(row(vins, 0), R.id.tv_no));
    }

    @Test
    public void searchByKeywordListsMatchesAndOpensTheirItems() {
        RealTimeInventoryActivity a = Robolectric.buildActivity(RealTimeInventoryActivity.class).setup().get();
        type(a, R.id.et_search, "金燕");
        click(a, R.id.btn_search);
        Intent search = nextScreen(a);
        assertScreen(InventorySearchActivity.class, search);
        // The keyword reaches the search screen as the "key" extra.
        assertEquals("金燕", search.getStringExtra("key"));

        InventorySearchActivity s = Robolectric.buildActivity(InventorySearchActivity.class, search).setup().get();
        RecyclerView rows = list(s.getWindow().getDecorView(), R.id.recyclerView);
        // 金燕A1 stands in both warehouses: two in 总仓, one in 城东分仓.
        Await.until(() -> count(rows) == 2);
        // Rows follow the warehouse order: 总仓's two first, then 城东分仓's one.
        assertEquals("库存: 2", text(row(rows, 0), R.id.tv_num));
        assertEquals("库存: 1", text(row(rows, 1), R.id.tv_num));

        row(rows, 0).performClick();
        InventoryDetailActivity d = Robolectric.buildActivity(InventoryDetailActivity.class, nextScreen(s)).setup().get();
        RecyclerView vins = list(d.getWindow().getDecorView(), R.id.recyclerView);
        // Row 0 is the 总仓 entry, so its detail lists that warehouse's two vins.
        Await.until(() -> count(vins) == 2);
        assertEquals("LJV1A0001", text(row(vins, 0), R.id.tv_no));
        assertEquals("红色", text(row(vins, 0), R.id.tv_color));

        // The barcode filter narrows the vehicles; the keyboard's search key runs it.
        type(d, R.id.et_search, "0002");
        ((EditText) d.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.until(() -> count(vins) == 1);
        // Of the two vins, only LJV1A0002 matches "0002", leaving one row.
        assertEquals("LJV1A0002", text(row(vins, 0), R.id.tv_no));
    }
}
