/*
 * Shows a paged, pull-to-refresh list of inventory detail rows for one product, class and
 * warehouse, with an optional barcode filter. Callers open it through forward, which passes the
 * three ids as intent extras; init reads them back, wires the search box, the refresh layout and
 * the adapter, then loads page 1. loadData is the only place that talks to the server, and search,
 * refresh and load-more all route through it. They share mPage and mKey, so each caller must set
 * those fields before calling loadData.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.KcDetailAdapter;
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

public class InventoryDetailActivity extends BaseActivity {

    /**
     * Serves as both the per_page value sent to the server and the size under which a page counts
     * as the last one.
     */
    private static final int PAGE_NUM = 20;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page index; load-more increments it before the request, and loadData decrements it
     * again when a later page fails or comes back empty.
     */
    private int mPage = 1;
    /**
     * Barcode filter; null or empty means loadData sends no barcode parameter.
     */
    private String mKey;
    private KcDetailAdapter mKcDetailAdapter;
    private String product_id;
    private String comp_class_id;
    private String warehouse_id;

    /**
     * The extra keys here must match the ones init reads back; a missing extra arrives as null and
     * is still put into the request map.
     */
    public static void forward(Context context, String product_id, String comp_class_id, String warehouse_id){
        Intent intent = new Intent(context, InventoryDetailActivity.class);
        intent.putExtra("product_id",product_id);
        intent.putExtra("comp_class_id",comp_class_id);
        intent.putExtra("warehouse_id",warehouse_id);
        context.startActivity(intent);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_inventory_detail;
    }

    @Override
    public void init() throws Exception {
        product_id = getIntent().getStringExtra("product_id");
        comp_class_id = getIntent().getStringExtra("comp_class_id");
        warehouse_id = getIntent().getStringExtra("warehouse_id");
        setTitle("库存明细");
        mEtSearch.setHint("条码");
        // Search fires only for actionId 0 or 3, with or without a key event; returning
        // true consumes the action.
        mEtSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == 0 || actionId == 3) {
                search();
                return true;
            }
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only shows the clear button; typing until the box is empty does not hide it, and
                // only clear() sets it back to GONE.
                if (s != null && s.length() > 0 && mBtnClear.getVisibility() != View.VISIBLE) {
                    mBtnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before loading, so the request asks for the next page; a failed or
                // empty response rolls the index back.
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh keeps mKey, so pulling down reloads page 1 with the current barcode
                // filter.
                mPage = 1;
                loadData();
            }
        });
        mKcDetailAdapter = new KcDetailAdapter(this);
        mRecyclerView.setAdapter(mKcDetailAdapter);
        // The first load is preceded by a loading dialog, and every callback path of loadData
        // dismisses it.
        DialogUtils.loadingDialog(this);

        loadData();
    }

    /**
     * Builds the query from the fixed ids plus the paging values and calls ENTRY_KC; the response
     * replaces the list on page 1 and appends to it on later pages.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("product_id",product_id);
        map.put("comp_class_id",comp_class_id);
        map.put("warehouse_id",warehouse_id);
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));

        if (!TextUtils.isEmpty(mKey)) {
            map.put("barcode", mKey);
        }

        HttpUtils.getInstance().get(Contains.ENTRY_KC, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object t) {
                DialogUtils.dismiss();
                if (mRefreshLayout != null) {
                    // mPage == 1 tells a refresh apart from a load-more, so the matching spinner
                    // is stopped.
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                mMMultipleStatusView.showContent();

                JSONObject json = JSON.parseObject(t.toString());
                // Either 200 or 201 counts as success; any other code goes to the error branch.
                if (json.getIntValue("code") == 201 || json.getIntValue("code") == 200) {
                    List<MaterialBean> data = JSON.parseArray(json.getString("data"), MaterialBean.class);
                    if (data != null && data.size() > 0) {
                        if (mPage == 1) {
                            mKcDetailAdapter.refreshData(data);
                        } else {
                            mKcDetailAdapter.insertList(data);
                        }
                        // A short page ends paging: with PAGE_NUM 20, a page of 13 rows disables
                        // further load-more.
                        if (data.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // An empty later page rewinds the index, so from page 3 it returns to 2
                        // and the next load-more asks for page 3 again; an empty first page clears
                        // the list and shows the empty state.
                        if (mPage != 1) {
                            mPage--;
                        } else {
                            mKcDetailAdapter.clearData();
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
                // A failed request leaves the status view unchanged and only rewinds the page and
                // stops the spinner in use.
                if (mPage != 1) {
                    mPage--;
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });

    }

    private void search() {
        // Takes the box text as the new filter and restarts from page 1 before loading, then calls
        // hintKbTwo.
        mKey = mEtSearch.getText().toString();
        mPage = 1;
        DialogUtils.loadingDialog(this);
        loadData();
        hintKbTwo();
    }

    /**
     * Resets the filter and the box without reloading; the list keeps its rows until the next
     * search or refresh runs without a barcode.
     */
    private void clear() {
        mKey = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_clear, R.id.btn_search, R.id.mLeftImg})
    public void onViewClicked(View view) {
        // Receives the three ids routed by the binding class; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_clear:
                clear();
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.mLeftImg:
                finish();
                break;
        }
    }
}
