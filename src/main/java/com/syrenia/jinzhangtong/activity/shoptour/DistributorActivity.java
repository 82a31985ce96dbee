/*
 * Shows a paged, searchable list of customer records and lets the user pick one. `forward` puts a
 * level and a customer id into the intent, and `init` reads them back, wires pull-to-refresh,
 * load-more and the keyboard search action, then loads the first page. `loadData` builds the query
 * from the keyword, customer id and page, and calls one of three endpoints chosen by the level.
 * Its callback fills or extends the adapter, stops the refresh indicators and undoes the page
 * increment when a later page fails or comes back empty. `sendEvent` posts the level with the
 * chosen bean on the event bus and closes the screen.
 */
package com.syrenia.jinzhangtong.activity.shoptour;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.DistributorAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.DistriBean;
import com.syrenia.jinzhangtong.beans.DistriEvent;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributorActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Last submitted search term; sent as "keywords" only when it is non-empty.
     */
    private String mKeywords;
    private String mCustomerId;
    /**
     * One-based page index shared by the refresh listener and the callback; a finished request
     * reads it to tell a first-page refresh from a load-more.
     */
    private int mPage = 1;
    /**
     * Picks the endpoint: 2 uses CUSTOMERS_LIST2, 3 uses CUSTOMERS_LIST3, and any other value,
     * including the default 1, uses CUSTOMERS_LIST.
     */
    private int mLevel;
    /**
     * Request parameters reused across loads; they are cleared each time so a keyword removed by
     * clear() is not sent again.
     */
    Map<String, String> mMap = new HashMap<>();
    private DistributorAdapter mAdapter;
    /**
     * Page size sent as "per_page"; a page shorter than this marks the end of the list.
     */
    public static final int PAGE_NUM = 20;

    public static void forward(Context context, int level, String customerId) {
        Intent intent = new Intent(context, DistributorActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_distributor;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        mCustomerId = intent.getStringExtra("customerId");
        // Falls back to level 1, the base endpoint, when the extra is missing.
        mLevel = intent.getIntExtra("level", 1);
        mAdapter = new DistributorAdapter(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; the callback decrements it again if this page
                // fails or is empty, so the next load-more asks for the same page.
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                loadData();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            // Returning false leaves the editor's default action handling in place after the
            // search starts.
            return false;
        });
        loadData();
    }

    private void loadData() {
        DialogUtils.loadingDialog(this);
        mMap.clear();
        if (!TextUtils.isEmpty(mKeywords)) {
            mMap.put("keywords", mKeywords);
        }
        if (!TextUtils.isEmpty(mCustomerId)) {
            mMap.put("customer_id", mCustomerId);
        }
        mMap.put("per_page", String.valueOf(PAGE_NUM));
        mMap.put("page", String.valueOf(mPage));
        String url = Contains.CUSTOMERS_LIST;
        if (mLevel == 2) {
            url = Contains.CUSTOMERS_LIST2;
        } else if (mLevel == 3) {
            url = Contains.CUSTOMERS_LIST3;
        }
        HttpUtils.getInstance().get(url, mMap, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // Refresh indicators are stopped before the response code is checked, so they end
                // whether the server reports success or an error.
                JSONObject obj = JSON.parseObject(o.toString());
                if (mRefreshLayout != null) {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Both 200 and 201 count as success.
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mMultipleStatusView.showContent();
                    List<DistriBean> list = JSON.parseArray(obj.getString("data"), DistriBean.class);
                    if (null != list && list.size() > 0) {
                        if (mPage == 1) {
                            mAdapter.refreshData(list);
                        } else {
                            mAdapter.insertList(list);
                        }
                        // For example, 20 items may mean more exist, so the no-more flag is reset;
                        // 7 items means the last page was reached.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        // An empty later page undoes the increment; an empty first page clears the
                        // list and shows the empty state.
                        if (mPage != 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            mPage--;
                        } else {
                            mAdapter.clearData();
                            mMultipleStatusView.showEmpty();
                        }
                    }
                } else {
                    // On a later page the rows already shown stay and only the page is rolled
                    // back; only a first-page error replaces the list with the error view.
                    if (mPage != 1) {
                        mPage--;
                    } else {
                        mMultipleStatusView.showError();
                    }
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
                if (mRefreshLayout != null) {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                if (mPage != 1) {
                    mPage--;
                }
                if (null != mMultipleStatusView) {
                    mMultipleStatusView.showError();
                }
            }
        });
    }

    private void search() {
        String key = mEtSearch.getText().toString().trim();
        // Repeating the same non-empty keyword does nothing; an empty key always reloads, which
        // shows the unfiltered list again after a filtered search.
        if (!TextUtils.isEmpty(mKeywords) && mKeywords.equals(key)) {
            return;
        }
        mPage = 1;
        mKeywords = key;
        loadData();
        hintKbTwo();
    }

    /**
     * Resets the keyword and the field without reloading; the next refresh or search goes out
     * without "keywords".
     */
    private void clear() {
        mKeywords = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }


    /**
     * Posts the current level with the chosen row, then closes the screen.
     */
    public void sendEvent(DistriBean bean) {
        DistriEvent distriEvent = new DistriEvent(mLevel, bean);
        EventBusUtil.post(distriEvent);
        finish();
    }

    @OnClick({R.id.mLeftImg, R.id.btn_clear, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.btn_search:
                search();
                break;
        }
    }
}
