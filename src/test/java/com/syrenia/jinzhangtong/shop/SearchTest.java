/*
 * Runs the goods search screen against the local backend, with 24 extra goods titled 配件包1 to 配件包24
 * (ids 1001 to 1024) added to its product list in setUp. The first test starts the search with a
 * "key" extra, as the module grid's search box does. It expects the query to run without a tap: 20
 * rows first, then 24 after a load-more, all with distinct ids. Tapping the first row must open
 * the goods detail for id 1001. The second test types a key with no hits and expects an empty
 * list.
 */
package com.syrenia.jinzhangtong.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.ShopDetailsActivity;
import com.syrenia.jinzhangtong.activity.ShopSearchActivity;
import com.syrenia.jinzhangtong.adapter.ProductAdapter;
import com.syrenia.jinzhangtong.beans.ProductBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Goods search by keyword: paged results, a row opens goods detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        // login resets the token, the event bus and this user's cart before each test. moreParts
        // skips adding when a 配件包 title is already in the list, so running setUp again does not
        // add the goods twice.
        ShopSession.moreParts(ShopSession.login());
    }

    @Test
    public void aKeyFromTheModuleGridSearchesAtOncePagesAndOpensDetail() throws Exception {
        // As ModuleActivity's search box starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopSearchActivity.class);
        intent.putExtra("key", "配件包");
        ShopSearchActivity search = Robolectric.buildActivity(ShopSearchActivity.class, intent).setup().get();
        assertEquals("配件包", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Only the first page has arrived at this point: 20 of the 24 matching goods, so a second
        // page is needed to reach the rest.
        ShopSession.rows(list, 20);
        // Calls the refresh layout's load-more listener directly, as a pull-up would, and does not
        // drag the view.
        ShopSession.loadMore(search.findViewById(R.id.refreshLayout));
        ShopSession.rows(list, 24);
        // A set of ids of size 24 shows the second page added the 4 remaining goods rather than
        // repeating rows from the first page.
        Set<String> ids = new HashSet<>();
        for (ProductBean p : ((ProductAdapter) list.getAdapter()).getList()) {
            ids.add(p.getId());
        }
        assertEquals(24, ids.size());

        // rows() has laid the list out, so child 0 exists. The test expects it to be the goods
        // with id 1001, the first one moreParts added.
        ShopSession.click(list.getChildAt(0));
        Intent detail = ShopSession.nextScreen(search);
        assertEquals(ShopDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("id"));
    }

    @Test
    public void aKeyWithoutHitsShowsTheEmptyList() {
        // Built without an intent, so there is no "key" extra and no search runs until the button
        // is tapped.
        ShopSearchActivity search = Robolectric.buildActivity(ShopSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("没有的东西");
        ShopSession.click(search.findViewById(R.id.btn_search));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        ShopSession.rows(list, 0);
        // The list stays empty and the cancel button shows.
        assertEquals(android.view.View.VISIBLE, search.findViewById(R.id.btn_cancel).getVisibility());
    }
}
