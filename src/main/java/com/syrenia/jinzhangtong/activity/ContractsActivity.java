/*
 * Shows a paged list of electronic contracts, 20 per page, with pull-to-refresh and load-more. A
 * refresh always reloads page 1 and replaces the list. Load-more requests the next page and
 * appends it, and mPage is kept in line with the last page that loaded. Tapping a contract opens
 * BrowserActivity for a result. A RESULT_OK reply carrying refresh=true reloads the list from the
 * start.
 */
package com.syrenia.jinzhangtong.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.ContractAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.ContractBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子合同
 */
public class ContractsActivity extends BaseActivity {
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Last page loaded, starting at 1. loadMoreData raises it before each request and lowers it
     * again when the request yields nothing.
     */
    private int mPage = 1;
    private static int PAGE_NUM = 20;

    ContractAdapter mContractAdapter;

    @Override
    public int setInflateId() {
        return R.layout.activity_contracts;
    }

    @Override
    public void init() throws Exception {
        setTitle("电子合同");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mContractAdapter = new ContractAdapter(this);
        mRecyclerView.setAdapter(mContractAdapter);
        // Request code 1 marks the contract browser. onActivityResult does not check it and reacts
        // only to the result code and the refresh flag.
        mContractAdapter.setOnItemClickListener((bean, position) -> {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("status", bean.getStatus());
            startActivityForResult(intent, 1);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        // a refresh always starts again from the first page
        mPage = 1;
        Map<String, String> map = new HashMap<>();
        map.put("per_page", String.valueOf(PAGE_NUM));
        map.put("page", String.valueOf(mPage));
        HttpUtils.getInstance().get(Contains.CONTRACTS_LIST, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // A non-empty page shows the content and replaces the adapter data. An empty page
                // clears the adapter and shows the empty state. A reply with no data key only ends
                // the refresh and leaves the current view as it is.
                JSONObject obj = JSON.parseObject(o.toString());
                try {
                    if (obj.containsKey("data")) {
                        List<ContractBean> list = JSON.parseArray(obj.getString("data"), ContractBean.class);
                        if (list != null && list.size() > 0) {
                            mMMultipleStatusView.showContent();
                            mContractAdapter.refreshData(list);
                        } else {
                            mContractAdapter.clearData();
                            mMMultipleStatusView.showEmpty();
                        }
                    }
                    mRefreshLayout.finishRefresh();
                } catch (Exception ex) {
                    mRefreshLayout.finishRefresh();
                    mMMultipleStatusView.showEmpty();
                }
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                // A failed request shows the error state, but the adapter keeps whatever list it
                // already had.
                mMMultipleStatusView.showError();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    private void loadMoreData() {
        // The page number goes up before the request. After the first load, mPage is 1, so
        // load-more asks for page 2. If that fails, mPage returns to 1 and the next attempt asks
        // for page 2 again.
        mPage++;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        HttpUtils.getInstance().get(Contains.CONTRACTS_LIST, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject object = JSON.parseObject(o.toString());
                // The load-more spinner stops first, whatever the reply holds.
                mRefreshLayout.finishLoadMore();
                // Unlike loadData, load-more also requires HTTP code 200 or 201 before appending.
                if (object.containsKey("data") && (object.getIntValue("code") == 200 || object.getIntValue("code") == 201)) {
                    List<ContractBean> list = JSON.parseArray(object.getString("data"), ContractBean.class);
                    if (list != null) {
                        // A short page means the server has run out: 7 items when 20 were asked
                        // for marks "no more data". Those 7 items are still appended.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mContractAdapter.insertList(list);
                    } else {
                        mPage--;
                    }
                } else {
                    mPage--;
                }
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                mPage--;
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            boolean refresh = data.getBooleanExtra("refresh",false);
            if(refresh){
                loadData();
            }
        }
    }

    @OnClick(R.id.mLeftImg)
    public void onViewClicked() {
        finish();
    }
}
