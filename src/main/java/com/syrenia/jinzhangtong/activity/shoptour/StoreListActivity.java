/*
 * Shows a paged, searchable list of visited stores fetched from Contains.STORE_TOUR. Each row can
 * record leaving the store, dial its second phone number, or open the store's detail screen.
 * mPage, mKeywords and the reused mMap are shared state. onResume, pull-to-refresh and search
 * reset mPage to 1; load-more increments it first, and the callbacks step it back when that page
 * fails or comes back empty. Every load goes through loadData, whose callback picks between
 * replacing the list and appending to it, and sets the empty, error and no-more-data states.
 */
package com.syrenia.jinzhangtong.activity.shoptour;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.StoreListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.StoreListBean;
import com.syrenia.jinzhangtong.listener.OnItemChildClickListener;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店走访门店列表
 */
public class StoreListActivity extends BaseActivity {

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
    private StoreListAdapter mAdapter;
    private String mKeywords;
    /**
     * Sent as per_page, and also used to detect the last page: a page with fewer rows than this
     * ends paging.
     */
    public static final int PAGE_NUM = 20;
    /**
     * The page number starts at 1. It is changed before the request is sent and stepped back if
     * the request brings nothing new.
     */
    private int mPage = 1;

    /**
     * Reused for every list request and cleared at the start of each one, so a keyword from an
     * earlier search does not leak into later requests.
     */
    private Map<String, String> mMap = new HashMap<>();

    @Override
    public int setInflateId() {
        return R.layout.activity_store_list;
    }

    @Override
    public void init() throws Exception {
        setTitle("门店列表");

        mAdapter = new StoreListAdapter(this);
        // Picks the row action by the id of the clicked child view. Any id other than the leave
        // and phone views opens the detail screen for that store.
        mAdapter.setOnChildClickListener(new OnItemChildClickListener<StoreListBean>() {
            @Override
            public void onItemClick(StoreListBean bean, int position, View view) {
                if (view.getId() == R.id.tv_leave){
                    leave(bean, position);
                }else if (view.getId() == R.id.tv_phone){
                    callPhone(bean.getSecond_phone());
                }else {
                    StoreDetailActivity.forward(StoreListActivity.this, bean.getId());
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page before loading. If that page turns out empty or fails,
                // loadData's callback decrements mPage so the next load-more asks for the same
                // page again.
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                loadData();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Returning false leaves the keyboard's default handling of the action in place as well.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        });
        // The loading dialog shown here is dismissed by the first loadData callback, which comes
        // from the onResume that follows.
        DialogUtils.loadingDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, for example after adding a store or viewing details, reloads
        // from page 1 and replaces the rows.
        mPage = 1;
        loadData();
    }

    private void loadData() {
        mMap.clear();
        // The keyword is omitted when it is empty, so after clear() the list is fetched
        // unfiltered.
        if (!TextUtils.isEmpty(mKeywords)){
            mMap.put("keywords", mKeywords);
        }
        mMap.put("per_page", String.valueOf(PAGE_NUM));
        mMap.put("page", String.valueOf(mPage));

        HttpUtils.getInstance().get(Contains.STORE_TOUR, mMap, Tag, new Callback() {

            @Override
            public void onSuccess(String tag, Object t) {
                JSONObject obj = JSON.parseObject(t.toString());
                // The binding's unbind sets this field to null, which is why it is checked before
                // the refresh or load-more indicator is stopped.
                if (mRefreshLayout != null) {
                    // Page 1 means the request came from refresh, resume or search, so the refresh
                    // indicator is the one to stop.
                    if (mPage == 1){
                        mRefreshLayout.finishRefresh();
                    }else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Codes 200 and 201 are both treated as success. Any other code counts as a failed
                // page.
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mMMultipleStatusView.showContent();
                    List<StoreListBean> list = JSON.parseArray(obj.getString("data"), StoreListBean.class);
                    if (list != null && list.size() > 0) {
                        if (mPage == 1) {
                            mAdapter.refreshData(list);
                        } else {
                            mAdapter.insertList(list);
                        }
                        // For example, 20 rows means more may follow, so the no-more flag is
                        // reset. 7 rows means this was the last page.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        // An empty later page means paging is finished. mPage is stepped back to
                        // the last page that had rows.
                        if (mPage != 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            mPage--;
                        } else {
                            // An empty first page drops the old rows and shows the empty state
                            // instead of stale results.
                            mAdapter.clearData();
                            mMMultipleStatusView.showEmpty();
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }else {
                    // A rejected later page keeps the rows already shown and only rolls back the
                    // page. Only a rejected first page replaces the list with the error view.
                    if (mPage != 1){
                        mPage--;
                    }else {
                        mMMultipleStatusView.showError();
                    }
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                if (mRefreshLayout != null) {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // On a network failure the page is rolled back the same way, but the error view is
                // shown whichever page failed.
                if (mPage != 1) {
                    mPage--;
                }
                if (mMMultipleStatusView != null){
                    mMMultipleStatusView.showError();
                }
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Posts the current latitude and longitude to LEAVE_STORE_TOUR, followed by the store id and
     * the access token in the query. On success it sets the row's leave_status to 1 and redraws
     * only that position. On failure it only closes the dialog and leaves the row unchanged.
     */
    private void leave(StoreListBean bean, int position) {
        DialogUtils.loadingDialog(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("leave_lat", String.valueOf(AppConfig.getInstance().getLat()));
        map.put("leave_lng", String.valueOf(AppConfig.getInstance().getLng()));
        HttpUtils.getInstance().post(StringUtil.contact(Contains.LEAVE_STORE_TOUR, "/", bean.getId(), "?access_token=",
                AppConfig.getInstance().getAccess_token()), map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object t) {
                bean.setLeave_status(1);
                mAdapter.refreshItemData(position, bean);
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * A non-empty keyword equal to the current one returns early, so no request is repeated. For
     * example, with current "abc" and typed "abc" nothing happens. With current "" and typed "", a
     * page-1 unfiltered load still runs.
     */
    private void search() {
        String key = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(mKeywords) && mKeywords.equals(key)) {
            return;
        }
        // Results replace the list, so they start at page 1.
        mPage = 1;
        mKeywords = key;
        DialogUtils.loadingDialog(this);
        loadData();
        hintKbTwo();

    }

    /**
     * Resets the keyword, the text box and the clear button but does not reload. The list changes
     * only at the next search, refresh or resume.
     */
    private void clear() {
        mKeywords = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    /**
     * Asks for confirmation, then places the call. On Android 6.0 and newer, a missing CALL_PHONE
     * permission is requested with request code 110 and no call is placed from that tap. On older
     * versions the call starts directly.
     */
    public void callPhone(String phone){
        Activity self = this;
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + phone));
        new AlertDialog.Builder(self).setTitle("拔打电话").setMessage(phone)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int checkCallPhonePermission = ContextCompat.checkSelfPermission((Activity) self, Manifest.permission.CALL_PHONE);
                            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(((Activity) self), new String[]{Manifest.permission.CALL_PHONE}, 110);
                                return;
                            } else {
                                startActivity(intent);
                            }
                        } else {
                            startActivity(intent);
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * One handler serves all four bound views, chosen by view id: back closes the screen, search
     * runs search, add opens AddStoreActivity, and clear resets the keyword.
     */
    @OnClick({R.id.mLeftImg, R.id.btn_search, R.id.btn_add, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.btn_add:
                startActivity(new Intent(this, AddStoreActivity.class));
                break;
            case R.id.btn_clear:
                clear();
                break;
        }
    }
}
