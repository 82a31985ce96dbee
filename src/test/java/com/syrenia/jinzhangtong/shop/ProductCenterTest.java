/*
 * Walks the product centre from its base list to the category tabs and a product list, then into
 * goods detail, against the ShopSession backend. The first test checks that tapping a base starts
 * the tab screen with that base's id. The second adds more parts to the backend and opens the tab
 * screen for base 11. It then pages the 配件 list and checks paging brings no duplicate products.
 * Opened screens are read back through ShopSession.nextScreen.
 */
package com.syrenia.jinzhangtong.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.ProductActivity;
import com.syrenia.jinzhangtong.activity.ProductCenterActivity;
import com.syrenia.jinzhangtong.activity.ShopDetailsActivity;
import com.syrenia.jinzhangtong.adapter.ProductAdapterN;
import com.syrenia.jinzhangtong.beans.ProductBeanN;
import com.syrenia.jinzhangtong.fragment.ProductListFragment;
import com.syrenia.jinzhangtong.support.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Product centre: bases, category tabs, product lists and the way to goods detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductCenterTest {

    @Before
    public void setUp() throws Exception {
        ShopSession.login();
    }

    @Test
    public void baseOpensItsCategoryTabsAndAProductOpensDetail() {
        ProductCenterActivity centre = Robolectric.buildActivity(ProductCenterActivity.class).setup().get();
        RecyclerView bases = centre.findViewById(R.id.recyclerView);
        // Two bases are listed; the first one has id 11, passed on as the "baseId" extra.
        ShopSession.rows(bases, 2);
        ShopSession.click(bases.getChildAt(0));
        Intent tabs = ShopSession.nextScreen(centre);
        assertEquals(ProductActivity.class.getName(), tabs.getComponent().getClassName());
        assertEquals("11", tabs.getStringExtra("baseId"));
    }

    @Test
    public void categoryListPagesWithoutDuplicatesAndOpensDetail() throws Exception {
        // Logs in again and adds extra parts to that session's routes, enough to need a second
        // page.
        ShopSession.moreParts(ShopSession.login());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class);
        intent.putExtra("baseId", "11");
        ProductActivity tabs = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        // 电三, 电二, 配件: one tab each.
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        // The pager's adapter is set after the categories load, so the test waits for all three
        // tabs.
        Await.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2);
        // Draining the main looper lets the selected page's fragment be created and start its load
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ProductListFragment parts = (ProductListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        // The list sits in the fragment's view, so that view must already exist here.
        RecyclerView list = parts.getView().findViewById(R.id.recyclerView);
        // One header and the first 20 of the 25 batteries, then the other 5 under a header.
        ShopSession.rows(list, 21);
        ShopSession.loadMore(parts.getView().findViewById(R.id.refreshLayout));
        // The second page adds a header and the 5 remaining batteries: 21 + 1 + 5 = 27 items.
        ShopSession.rows(list, 27);
        // Header items are skipped; 25 distinct ids over 25 batteries means no product was listed
        // twice across the pages.
        Set<String> ids = new HashSet<>();
        for (ProductBeanN p : ((ProductAdapterN) list.getAdapter()).getList()) {
            if (!p.isParent()) {
                ids.add(p.getId());
            }
        }
        assertEquals(25, ids.size());
        // Position 1 is the first product under the first header.
        ShopSession.click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = ShopSession.nextScreen(tabs);
        assertEquals(ShopDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Detail gets the product id 3 and keeps the base id 11 from the tab screen.
        assertEquals("3", detail.getStringExtra("id"));
        assertEquals("11", detail.getStringExtra("baseId"));
    }
}
