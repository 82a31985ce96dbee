/*
 * A top-level product centre showing product bases loaded from PRODUCT_BASE_LIST in a three-column
 * grid. MultipleStatusView switches between the content, empty and error states. Tapping a base
 * opens ProductActivity with that base's id under the "baseId" extra, which ProductActivity reads
 * to load its categories.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.ProductBaseAdapter;
import com.syrenia.jinzhangtong.beans.ProductBaseBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

import java.util.List;

public class ProductCenterActivity extends com.syrenia.jinzhangtong.base.BaseActivity {

    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ProductBaseAdapter mProductBaseAdapter;
    private boolean mLoadData = false;

    @Override
    public int setInflateId() {
        return R.layout.fragment_product;
    }

    @Override
    public void init() {
        setTitle("产品中心");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mProductBaseAdapter = new ProductBaseAdapter(this);
        mRecyclerView.setAdapter(mProductBaseAdapter);
        // The extra key must stay "baseId", since ProductActivity reads the id back under that
        // key.
        mProductBaseAdapter.setOnItemClickListener((bean, position) -> {
            Intent intent = new Intent(this, ProductActivity.class);
            intent.putExtra("baseId", bean.getId());
            startActivity(intent);
        });
        loadData();
    }

    private void loadData() {
        HttpUtils.getInstance().get(Contains.PRODUCT_BASE_LIST, null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                // This endpoint counts as successful on code 201, while ProductActivity's category
                // request checks for 200. Any other code shows the error state, the same as a
                // network failure.
                if (obj.getIntValue("code") == 201) {
                    List<ProductBaseBean> list = JSON.parseArray(obj.getString("data"), ProductBaseBean.class);
                    // A null or empty data list shows the empty state instead of an empty grid.
                    if (list != null && list.size() > 0) {
                        mMultipleStatusView.showContent();
                        mProductBaseAdapter.refreshData(list);
                    } else {
                        mMultipleStatusView.showEmpty();
                    }
                } else {
                    mMultipleStatusView.showError();
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                mMultipleStatusView.showError();
            }
        });
    }

    @OnClick(R.id.mLeftImg)
    public void onViewClicked() {
        finish();
    }
}
