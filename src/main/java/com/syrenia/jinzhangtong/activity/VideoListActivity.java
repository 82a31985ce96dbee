/*
 * Lists videos grouped into server-defined tabs, with pull-to-refresh and paged load-more for the
 * current tab. init calls loadTabData, which fetches the tab codes, fills the tab bar and then
 * calls loadData for page 1. If no tabs arrive, it shows the empty state instead. Refresh and tab
 * selection also call loadData, and load-more calls loadMoreData, which steps the shared page
 * counter. Each list request sends the current tab's id as "type". Tapping an item opens
 * VideoActivity with the video's id, url and title.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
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
import com.syrenia.jinzhangtong.adapter.VideoAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.VideoBean;
import com.syrenia.jinzhangtong.beans.VideoTabBean;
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
import java.util.Map;

public class VideoListActivity extends BaseActivity {

    @Override
    public int setInflateId() {
        return R.layout.activity_videolist;
    }

    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tableLayout)
    CommonTabLayout mTableLayout;
    /**
     * Shared by both loaders: refreshData replaces the rows, insertList appends a page and
     * clearData empties them.
     */
    private VideoAdapter mVideoAdapter;

    @Override
    public void init() throws Exception {
        setTitle("视频赋能");
        loadTabData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVideoAdapter = new VideoAdapter(this);
        mRecyclerView.setAdapter(mVideoAdapter);
        // These extras match the ones VideoActivity reads; no "nosee" is passed, so that screen
        // sends its view GET.
        mVideoAdapter.setOnItemClickListener((bean, position) -> {
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("url", bean.getVideo_url());
            intent.putExtra("title", bean.getTitle());
            startActivity(intent);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        mTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab switch shows a loading dialog and restarts from page 1; loadData's
                // callbacks dismiss the dialog.
                DialogUtils.loadingDialogSimple(VideoListActivity.this);
                loadData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // This dialog covers the tab fetch and is dismissed by loadData's callbacks, or by
        // loadTabData when the tabs fail or come back empty.
        DialogUtils.loadingDialogSimple(this);
    }

    @OnClick(R.id.mLeftImg)
    public void onViewClicked() {
        finish();
    }

    /**
     * Both lists hold the same VideoTabBean objects, so tab index i in the bar maps to
     * mTabList.get(i), whose id is the "type" sent to the server.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<VideoTabBean> mTabList = new ArrayList<>();

    private void loadTabData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "app_video_type");
        HttpUtils.getInstance().get(Contains.CODE_INFO, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {
                JSONObject obj = JSON.parseObject(result.toString());
                try {
                    if (obj.containsKey("data")) {
                        // mTabList is replaced outright; a parse exception is swallowed and leaves
                        // both lists as they were.
                        mTabList = (ArrayList<VideoTabBean>) JSON.parseArray(obj.getString("data"), VideoTabBean.class);
                        // addAll appends; loadTabData is called only from init, so the tabs are
                        // added once.
                        mTabEntities.addAll(mTabList);
                        mTableLayout.setTabData(mTabEntities);
                    }
                } catch (Exception e) {

                }
                // The lists load only once there are tabs to ask for.
                if (mTabList != null && !mTabList.isEmpty()) {
                    loadData();
                } else {
                    DialogUtils.dismiss();
                    mMMultipleStatusView.showEmpty();
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // A failed tab fetch only closes the dialog: the status view is left as it is and
                // no list request is made.
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * mPage is the last page asked for: loadData resets it to 1, and loadMoreData raises it before
     * asking and lowers it again when nothing is added. PAGE_NUM is both the page size and the
     * end-of-data threshold.
     */
    private int mPage = 1;
    private static int PAGE_NUM = 20;

    private void loadMoreData() {
        if (mTabList == null || mTabList.isEmpty()) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        mPage++;
        // The tab index is captured so that a reply for a tab the user has since left can be told
        // apart.
        final int tab = mTableLayout.getCurrentTab();
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        map.put("type", mTabList.get(tab).getId());
        HttpUtils.getInstance().get(Contains.VIDEOS, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {
                JSONObject object = JSON.parseObject(result.toString());
                mRefreshLayout.finishLoadMore();
                // A reply for a tab that is no longer current is dropped after the load-more
                // spinner stops, so its rows never mix into the new tab's list.
                if (tab != mTableLayout.getCurrentTab()) {
                    return;
                }
                if (object.containsKey("data")) {
                    List<VideoBean> list = JSON.parseArray(object.getString("data"), VideoBean.class);
                    if (list != null) {
                        // A short page marks the end: 7 items disables further load-more, while
                        // exactly 20 allows one more request, which may return nothing.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mVideoAdapter.insertList(list);
                    } else {
                        // No parsable list came back, so the increment is undone and the same page
                        // is asked for next time.
                        mPage--;
                    }

                } else {
                    mPage--;
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // After a tab switch loadData has already reset mPage to 1, so the rollback is
                // done only for the same tab, to keep the new tab's count intact.
                if (tab == mTableLayout.getCurrentTab()) {
                    mPage--;
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void loadData() {
        if (mTabList == null || mTabList.isEmpty()) {
            mRefreshLayout.finishRefresh();
            return;
        }
        // A refresh or tab change always starts again from the first page.
        mPage = 1;
        Map<String, String> map = new HashMap<>();
        map.put("per_page", String.valueOf(PAGE_NUM));
        map.put("page", String.valueOf(mPage));
        // getCurrentTab indexes mTabList directly, which holds because the tab bar was filled from
        // that list.
        map.put("type", mTabList.get(mTableLayout.getCurrentTab()).getId());
        HttpUtils.getInstance().get(Contains.VIDEOS, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {
                JSONObject obj = JSON.parseObject(result.toString());
                try {
                    if (obj.containsKey("data")) {
                        List<VideoBean> list = JSON.parseArray(obj.getString("data"), VideoBean.class);
                        // A non-empty page replaces the rows and shows content; an empty or null
                        // one clears the rows and shows the empty state. A reply without "data"
                        // changes neither the rows nor the status view but still ends the refresh.
                        if (list != null && list.size() > 0) {
                            mMMultipleStatusView.showContent();
                            mVideoAdapter.refreshData(list);
                        } else {
                            mVideoAdapter.clearData();
                            mMMultipleStatusView.showEmpty();
                        }
                    }
                    mRefreshLayout.finishRefresh();
                } catch (Exception e) {
                    // A parse failure shows the empty state rather than the error state, and still
                    // ends the spinner.
                    mMMultipleStatusView.showEmpty();
                    mRefreshLayout.finishRefresh();
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // A network failure shows the error state and leaves the current rows in the
                // adapter.
                mMMultipleStatusView.showError();
                mRefreshLayout.finishRefresh();
                DialogUtils.dismiss();
            }
        });
    }
}
