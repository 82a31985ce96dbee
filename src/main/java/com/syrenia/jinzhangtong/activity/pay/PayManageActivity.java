/*
 * Lists payment methods, or receiving methods when the "type" extra is 1, in pages of 20 fetched
 * from one of two endpoints. onResume, pull-to-refresh and load-more all set mPage and then call
 * loadData. loadData reads mPage to choose between finishing a refresh and finishing a load-more,
 * and between replacing rows and appending them. When a page after the first returns no rows, no
 * data key or a parse error, mPage is rolled back so the same page is requested again. With the
 * "sel" extra set, tapping a row posts that bean and closes the screen; otherwise the row opens
 * AddPayWayActivity for editing.
 */
package com.syrenia.jinzhangtong.activity.pay;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.PayManageAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.PayManageBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayManageActivity extends BaseActivity {

    /**
     * Used as per_page, and as the threshold below which a page counts as the last one.
     */
    private static final int PAGE_NUM = 20;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private PayManageAdapter mPayManageAdapter;
    /**
     * 1-based page number read by loadData; it is changed by the listeners, by onResume and by the
     * rollback paths.
     */
    private int mPage = 1;
    /**
     * True when this screen is opened to pick a method for another screen, rather than to manage
     * the methods.
     */
    private boolean mSelPay;
    /**
     * 1 selects receiving methods and the PAY_WAY_SK endpoint; any other value, including the
     * default 0, selects payment methods.
     */
    private int mType;

    @Override
    public int setInflateId() {
        return R.layout.activity_pay_manage;
    }

    @Override
    public void init() throws Exception {
        Intent intent = getIntent();
        mSelPay = intent.getBooleanExtra("sel", false);
        mType = intent.getIntExtra("type", 0);
        setTitle(mType == 1 ? "收款管理" : "付款管理");
        // The add icon is only placed in the title bar for payment methods.
        if (mType != 1) {
            setTitleRight("", -1, R.mipmap.icon_add);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPayManageAdapter = new PayManageAdapter(this, mType);
        mRecyclerView.setAdapter(mPayManageAdapter);
        mPayManageAdapter.setOnItemClickListener((bean, position) -> {
            // In picker mode, the chosen bean is posted to whichever screen is waiting for it, and
            // this screen closes.
            if (mSelPay) {
                EventBusUtil.post(bean);
                finish();
            } else {
                Intent intentP = new Intent(PayManageActivity.this, AddPayWayActivity.class);
                // The tapped bean and the list type go to the edit screen as intent extras.
                intentP.putExtra("bean", bean);
                intentP.putExtra("type", mType);
                startActivity(intentP);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before loadData runs; the failure paths in loadData undo this
                // increment.
                mPage++;
                loadData();
            }
        });
    }


    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        // The endpoint follows mType, so a single loadData serves both the receiving list and the
        // paying list.
        HttpUtils.getInstance().get(mType == 1 ? Contains.PAY_WAY_SK : Contains.PAY_WAY, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {
                JSONObject obj = JSON.parseObject(result.toString());
                try {
                    if (mRefreshLayout != null) {
                        // mPage of 1 means this was a refresh. After a load-more to page 3, for
                        // instance, only finishLoadMore runs.
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                    if (obj.containsKey("data")) {
                        List<PayManageBean> list = JSON.parseArray(obj.getString("data"), PayManageBean.class);
                        if (list != null && list.size() > 0) {
                            mMMultipleStatusView.showContent();
                            if (mPage == 1) {
                                mPayManageAdapter.refreshData(list);
                            } else {
                                mPayManageAdapter.insertList(list);
                            }
                            // For example, 5 rows against a page size of 20 disables further
                            // load-more.
                            if (list.size() < PAGE_NUM) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // An empty later page rolls mPage back, so page 3 coming back empty
                            // returns it to 2 and leaves the shown rows as they are.
                            if (mPage != 1) {
                                mPage--;
                            } else {
                                // An empty first page clears the old rows and shows the empty
                                // state.
                                mPayManageAdapter.clearData();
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
                } catch (Exception e) {
                    // A parse error on a later page only rolls back the page number; on page 1 it
                    // shows the error state. Neither path stops the refresh spinner if the
                    // exception is thrown before the finish calls above.
                    if (mPage != 1) {
                        mPage--;
                    } else {
                        mMMultipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // The error state is shown on every failure, including a failed load-more; on a
                // later page the page number is also rolled back.
                mMMultipleStatusView.showError();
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
     * init never loads data, so this is also the first load. It starts again from page 1, also on
     * return from the add and edit screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPage = 1;
        loadData();
    }

    @OnClick({R.id.mLeftImg, R.id.mRightImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.mRightImg:
                // Picks the add screen that matches the list type.
                if (mType == 1) {
                    startActivity(new Intent(this, AddReceiveWayActivity.class));
                } else {
                    startActivity(new Intent(this, AddPayWayActivity.class));

                }
                break;
        }
    }
}
