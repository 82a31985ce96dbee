/*
 * Shows a paged list of workflow cases under three tabs: cases the user started, approvals to do,
 * and approvals done. The current tab index and page number are shared state. They are changed by
 * tab selection, pull-to-refresh, load-more and onResume, and read and rolled back by loadData's
 * callbacks. Tapping a case opens DetailActivity with its id, and the right header image opens
 * AddSelectActivity.
 */
package com.syrenia.jinzhangtong.activity.workflow;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.WorkFlowListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.WorkFlowListBean;
import com.syrenia.jinzhangtong.listener.OnItemClickListener;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListActivity extends BaseActivity {

    /**
     * Sent as per_page. A page shorter than this marks the end of the data.
     */
    public static final int PAGE_NUM = 20;
    @BindView(R.id.tableLayout)
    CommonTabLayout mTableLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;
    /**
     * Tab index 0 to 2, mapped to request type 1 to 3. It starts at 0, so the first load uses type
     * 1.
     */
    private int mCurrent;
    /**
     * One-based page number. It is raised before a load-more request and lowered again when that
     * page fails or is empty.
     */
    private int mPage = 1;
    private WorkFlowListAdapter mAdapter;
    ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();

    @Override
    public int setInflateId() {
        return R.layout.activity_workflow_list;
    }

    @Override
    public void init() throws Exception {
        String[] list = {"我发起的", "待办审批", "已办审批",};
        for (int i = 0; i < list.length; i++) {
            int finalI = i;
            tabEntitys.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return list[finalI];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        mTableLayout.setTabData(tabEntitys);
        mTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mCurrent = position;
                DialogUtils.loadingDialog(ListActivity.this);
                // Switching tabs restarts at page 1, so the response replaces the list rather than
                // appending to it.
                mPage = 1;
                loadData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this page comes back empty or fails, the callbacks decrement mPage. For
                // example, page 3 returning nothing sets it back to 2, and the next load-more asks
                // for 3 again.
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                loadData();
            }
        });
        mAdapter = new WorkFlowListAdapter(this);
        mAdapter.setOnItemClickListener(new OnItemClickListener<WorkFlowListBean>() {
            @Override
            public void onItemClick(WorkFlowListBean bean, int position) {
                Intent intent = new Intent(ListActivity.this, DetailActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Data is reloaded on every resume. This includes the first showing after init and every
     * return from the detail or add screens. It starts again at page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPage = 1;
        DialogUtils.loadingDialog(this);
        loadData();
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("per_page", String.valueOf(PAGE_NUM));
        map.put("page", String.valueOf(mPage));
        // Tabs map to the "type" parameter as 0→1, 1→2, 2→3.
        if (mCurrent == 0) {
            map.put("type", "1");
        } else if (mCurrent == 1) {
            map.put("type", "2");
        } else if (mCurrent == 2) {
            map.put("type", "3");
        }

        HttpUtils.getInstance().get(Contains.FLOW_FORM_CASE, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                if (mRefreshLayout != null) {
                    // mPage, read when the callback runs, picks which indicator to stop: refresh
                    // for page 1 and load-more otherwise.
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mMMultipleStatusView.showContent();
                    List<WorkFlowListBean> list = JSON.parseArray(obj.getString("data"), WorkFlowListBean.class);
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the adapter's items, and later pages are appended.
                        if (mPage == 1) {
                            mAdapter.refreshData(list);
                        } else {
                            mAdapter.insertList(list);
                        }
                        // With 20 per page, 13 rows ends paging, while exactly 20 re-enables
                        // load-more. A total that is a multiple of 20 therefore needs one more,
                        // empty request to reach the end.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        // An empty later page ends paging and undoes the page increment, keeping
                        // the items already shown.
                        if (mPage != 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            mPage--;
                        } else {
                            // An empty first page clears old rows so a previous tab's items don't
                            // linger, then shows the empty view.
                            mAdapter.clearData();
                            mMMultipleStatusView.showEmpty();
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                } else {
                    // A non-success code on a later page only rolls the page back and keeps the
                    // list. On page 1 it shows the error view.
                    if (mPage != 1) {
                        mPage--;
                    } else {
                        mMMultipleStatusView.showError();
                    }
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if (mRefreshLayout != null) {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // A failed request rolls back a later page just as an error code does, but it
                // shows the error view in every case.
                if (mPage != 1) {
                    mPage--;
                }
                if (mMMultipleStatusView != null) mMMultipleStatusView.showError();
                DialogUtils.dismiss();
            }
        });
    }

    @OnClick({R.id.mLeftImg, R.id.mRightImg})
    public void onViewClicked(View view) {
        // Left image closes the list. Right image opens workflow selection, and on return onResume
        // reloads page 1.
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.mRightImg:
                startActivity(new Intent(this, AddSelectActivity.class));
                break;
        }
    }
}
