/*
 * Shows the user's pay certificates as a paged list of 20 per page, with pull-to-refresh and
 * load-more. loadData restarts at page 1 and replaces the adapter's rows. loadMoreData moves mPage
 * forward before its request and moves it back when the reply has no list or the request fails, so
 * the next load-more asks for the same page again. Tapping a row posts that bean as a sticky
 * EventBus event, then opens the detail screen. An EditCertificate event reloads the list from
 * page 1.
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
import com.syrenia.jinzhangtong.adapter.PayListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.EditCertificate;
import com.syrenia.jinzhangtong.beans.PayBean;
import com.syrenia.jinzhangtong.listener.OnItemClickListener;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayCertificateActivity extends BaseActivity {

    /**
     * Sent as per_page on every request; a page with fewer rows than this is treated as the last
     * page.
     */
    private static final int PAGE_NUM = 20;
    private PayListAdapter mPayListAdapter;
    /**
     * 1-based number of the page most recently requested, shared by loadData and loadMoreData.
     */
    private int mPage = 1;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;

    @Override
    public int setInflateId() {
        return R.layout.activity_pay_certificate;
    }

    @Override
    public void init() throws Exception {
        setTitle("打款凭证");
        setTitleRight("", -1, R.mipmap.icon_add);
        mPayListAdapter = new PayListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mPayListAdapter);
        mPayListAdapter.setOnItemClickListener(new OnItemClickListener<PayBean>() {
            @Override
            public void onItemClick(PayBean bean, int position) {
                // Posted sticky because the detail activity only registers with EventBus in its
                // own init, after this post has gone out.
                EventBusUtil.postSticky(bean);
                startActivity(new Intent(PayCertificateActivity.this, PayCertificateDetailActivity.class));
            }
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
        // Every callback path of loadData dismisses this dialog, including the parse-error and
        // failure paths.
        DialogUtils.loadingDialog(this);
        loadData();

        // Subscribes onEditCommit so that a committed edit refreshes this list.
        EventBusUtil.register(this);
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        // Incremented before the request, so after a first page the request asks for page 2; the
        // failure paths below undo this.
        mPage++;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));

        HttpUtils.getInstance().get(Contains.CERTIFICATE_LIST, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {
                DialogUtils.dismiss();
                JSONObject object = JSON.parseObject(result.toString());
                mRefreshLayout.finishLoadMore();
                if (object.containsKey("data")) {
                    List<PayBean> list = JSON.parseArray(object.getString("data"), PayBean.class);
                    if (list != null) {
                        // For example, 7 rows against a page size of 20 means the server has
                        // nothing further, so load-more is switched off.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Appends after the rows already shown, whereas loadData replaces them.
                        mPayListAdapter.insertList(list);

                    } else {
                        // No list was parsed, so the page number is rolled back and the same page
                        // is requested next time.
                        mPage--;
                    }
                } else {
                    mPage--;
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                mPage--;
                mRefreshLayout.finishLoadMore();
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Every refresh starts over at page 1, discarding any load-more progress.
        mPage = 1;
        Map<String, String> map = new HashMap<>();
        map.put("per_page", String.valueOf(PAGE_NUM));
        map.put("page", String.valueOf(mPage));

        HttpUtils.getInstance().get(Contains.CERTIFICATE_LIST, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {
                JSONObject obj = JSON.parseObject(result.toString());
                try {
                    if (obj.containsKey("data")) {
                        List<PayBean> list = JSON.parseArray(obj.getString("data"), PayBean.class);
                        // An empty list clears any stale rows before the empty state is shown.
                        if (list != null && list.size() > 0) {
                            mMMultipleStatusView.showContent();
                            mPayListAdapter.refreshData(list);
                        } else {
                            mPayListAdapter.clearData();
                            mMMultipleStatusView.showEmpty();
                        }

                    }
                    // When the reply has no "data" key, the rows and the status view are left as
                    // they were and only the refresh spinner stops.
                    mRefreshLayout.finishRefresh();
                } catch (Exception e) {
                    mMMultipleStatusView.showEmpty();
                    mRefreshLayout.finishRefresh();
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                mMMultipleStatusView.showError();
                mRefreshLayout.finishRefresh();
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * mRightImg is the add icon placed in the title bar by setTitleRight in init.
     */
    @OnClick({R.id.mLeftImg, R.id.mRightImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.mRightImg:
                startActivity(new Intent(this, AddPayCertificateActivity.class));
                break;
        }
    }


    /**
     * Reloads from page 1 so that an edited certificate shows its new values in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditCommit(EditCertificate bean) {
        loadData();
    }
}
