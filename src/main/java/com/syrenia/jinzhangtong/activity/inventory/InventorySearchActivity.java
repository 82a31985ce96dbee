/*
 * Shows products matching a keyword in a two-column grid, paged 20 at a time, with pull-to-refresh
 * and load-more. init reads the keyword from the intent, shows it as the search condition and
 * loads page 1 from INVENTORY_PRODUCT. Tapping a product opens InventoryDetailActivity for that
 * product's ids. The paging state mPage is shared by the refresh listener and loadData's
 * callbacks, which rewind it when a later page fails or comes back empty.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.InrtListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.MaterialBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventorySearchActivity extends BaseActivity {
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page index sent to the server; load-more raises it before the request and the
     * failure and empty paths lower it again.
     */
    private int mPage = 1;
    private static final int PAGE_NUM = 20;
    private String mKey;
    private InrtListAdapter mInrtListAdapter;


    @Override
    public int setInflateId() {
        return R.layout.activity_inventory_search;
    }

    @Override
    public void init() throws Exception {
        setTitle("实时库存");
        // The keyword stays fixed for this screen's lifetime; nothing here changes it after init.
        mKey = getIntent().getStringExtra("key");
        // A missing extra is shown as an empty condition rather than the text "null", and loadData
        // then sends no keywords parameter.
        search.setText(String.format("搜索条件: %s", mKey == null ? "" : mKey));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                loadData();
            }
        });
        // Two columns per row for the product cards.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mInrtListAdapter = new InrtListAdapter(this);
        // Passes the tapped item's product, class and warehouse ids straight into the detail
        // screen's intent extras.
        mInrtListAdapter.setOnItemClickListener((data, position) -> InventoryDetailActivity.forward(this,data.getProduct_id(),data.getComp_class_id(),data.getWarehouse_id()));
        mRecyclerView.setAdapter(mInrtListAdapter);
        // The loading dialog shown here is dismissed by both the success and failure callbacks of
        // the first load.
        DialogUtils.loadingDialog(this);

        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));

        // An empty or null keyword omits the filter, so the server receives only the paging
        // parameters.
        if (!TextUtils.isEmpty(mKey)) {
            map.put("keywords", mKey);
        }

        HttpUtils.getInstance().get(Contains.INVENTORY_PRODUCT, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object t) {
                DialogUtils.dismiss();
                if (mRefreshLayout != null) {
                    // A first page stops the refresh spinner and any later page stops the
                    // load-more spinner.
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                mMMultipleStatusView.showContent();

                JSONObject json = JSON.parseObject(t.toString());
                // Treats 200 and 201 as success; any other code counts as an error.
                if (json.getIntValue("code") == 201 || json.getIntValue("code") == 200) {
                    List<MaterialBean> data = JSON.parseArray(json.getString("data"), MaterialBean.class);
                    if (data != null && data.size() > 0) {
                        if (mPage == 1) {
                            mInrtListAdapter.refreshData(data);
                        } else {
                            mInrtListAdapter.insertList(data);
                        }
                        // Fewer rows than PAGE_NUM marks the end: a page of 7 rows turns load-more
                        // off for good until the next refresh.
                        if (data.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // An empty page 4 rewinds the index to 3, so the next load-more requests 4
                        // again; an empty page 1 clears the grid and shows the empty state.
                        if (mPage != 1) {
                            mPage--;
                        } else {
                            mInrtListAdapter.clearData();
                            mMMultipleStatusView.showEmpty();
                        }
                    }
                } else {
                    if (mPage != 1) {
                        mPage--;
                    } else {
                        mMMultipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
                // Network failure only rewinds the page and stops the spinner in use; the status
                // view keeps whatever it showed before.
                if (mPage != 1) {
                    mPage--;
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }


    /**
     * Only the back image is handled, and it closes the screen.
     */
    @OnClick(R.id.mLeftImg)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.mLeftImg) {
            finish();
        }
    }
}
