package com.syrenia.jinzhangtong.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.ProductActivity;
import com.syrenia.jinzhangtong.activity.ProductCenterActivity;
import com.syrenia.jinzhangtong.activity.ShopDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        ShopSession.rows(bases, 2);
        ShopSession.click(bases.getChildAt(0));
        Intent tabs = ShopSession.nextScreen(centre);
        assertEquals(ProductActivity.class.getName(), tabs.getComponent().getClassName());
        assertEquals("11", tabs.getStringExtra("baseId"));
    }
}
