/*
 * A tabbed product list for one product base. init reads the "baseId" extra, loadData requests
 * that base's categories, and initView builds one tab title and one ProductListFragment per
 * category into the sliding tab bar and view pager. The base id is passed on to every fragment and
 * to the search screen.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.MyPagerAdapter;
import com.syrenia.jinzhangtong.beans.CategoryBean;
import com.syrenia.jinzhangtong.fragment.ProductListFragment;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.view.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品中心 列表
 */
public class ProductActivity extends com.syrenia.jinzhangtong.base.BaseActivity {

    @BindView(R.id.tableLayout)
    SlidingTabLayout mTableLayout;
    @BindView(R.id.viewPager)
    MyViewPager mViewPager;
    /**
     * Pages kept in the same order as mCategoryBeanList and the tab titles. initView fills the
     * list once, after the single loadData call.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    private MyPagerAdapter mAdapter;

    private List<CategoryBean> mCategoryBeanList;
    private String mBaseId;//父id

    @Override
    public int setInflateId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // Without the extra, mBaseId stays null, and that null is still put into the request map
        // and passed to the fragments.
        if (intent != null) {
            mBaseId = intent.getStringExtra("baseId");
        }
        loadData();
    }

    private void loadData() {
        DialogUtils.loadingDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("base_id", mBaseId);
        HttpUtils.getInstance().get(Contains.PRODUCT_CENTER_CATEGORY, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject object = JSON.parseObject(o.toString());
                // The loading dialog is dismissed whatever the code. Only code 200 builds the
                // tabs; any other code, or a failure, leaves the screen without pages.
                DialogUtils.dismiss();
                if (object.getIntValue("code") == 200) {
                    mCategoryBeanList = JSON.parseArray(object.getString("data"), CategoryBean.class);
                    initView();
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    private void initView() {
        if (mCategoryBeanList == null) {
            return;
        }
        // Titles and fragments share an index, e.g. three categories give titles[0..2] and
        // fragments 0 to 2. Each fragment gets its category's product_categorys plus the base id.
        String[] mTitles = new String[mCategoryBeanList.size()];
        for (int i = 0; i < mCategoryBeanList.size(); i++) {
            mTitles[i] = mCategoryBeanList.get(i).getTitle();
            mFragments.add(ProductListFragment.newInstance(mCategoryBeanList.get(i).getProduct_categorys(), mBaseId));
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mTableLayout.setViewPager(mViewPager, mTitles, this, mFragments);

        if (mCategoryBeanList != null && mCategoryBeanList.size() > 0) {
            // With the offscreen limit equal to the number of categories, every fragment stays
            // alive once created, so switching tabs does not recreate them. An empty list leaves
            // the pager's default limit.
            mViewPager.setOffscreenPageLimit(mCategoryBeanList.size());
        }
    }

    @OnClick({R.id.mLeftImg, R.id.mSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.mSearch:
                // Search is limited to the same base id.
                ShopSearchActivity.forward(this, mBaseId);
                break;
        }
    }
}
