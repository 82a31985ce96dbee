/*
 * Shows a bottom dialog that pages through stores from Contains.SECOND_STORE, PAGE_NUM rows at a
 * time, and returns the chosen StoreBean to the AddStoreActivity that opened it. mPage is state
 * shared by the refresh listener and both callbacks. Pull-to-refresh resets it to 1 and load more
 * raises it before the request. Each response reads it to choose between replacing and appending
 * rows, and between finishing a refresh and finishing a load more. When a later page fails or
 * comes back empty, the page is stepped back so the next load more asks for that page again.
 */
package com.syrenia.jinzhangtong.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.shoptour.AddStoreActivity;
import com.syrenia.jinzhangtong.adapter.StoreAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.StoreBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDialogFragment extends AbsDialogFragment {

    /**
     * Sent as per_page; a page with fewer rows than this is taken as the last one.
     */
    public static final int PAGE_NUM = 20;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private String mSelId;
    private StoreAdapter mStoreAdapter;
    /**
     * This is the one-based page of the latest request. It is 1 exactly when rows are replaced
     * rather than appended.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_store;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (int) (ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(250));
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mStoreAdapter = new StoreAdapter(mContext);
        // onLoadMore raises mPage before loading, so the second page is requested with mPage
        // already 2. The failure, error-code and empty-page paths in loadData undo that raise.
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
        //设置item点击回调
        mStoreAdapter.setOnItemClickListener((item, position) -> {
            mSelId = item.getId();
        });
        mRecyclerView.setAdapter(mStoreAdapter);
        DialogUtils.loadingDialog(mContext);
        mPage = 1;
        loadData();
    }

    /**
     * Call this before showing, so the first page can mark the row with this id.
     */
    public void setData(String id) {
        this.mSelId = id;
    }

    private void loadData() {
        // The loading dialog is shown for every request, including refresh and load more. Each
        // path through both callbacks dismisses it.
        DialogUtils.loadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("per_page", String.valueOf(PAGE_NUM));
        map.put("page", String.valueOf(mPage));
        HttpUtils.getInstance().get(Contains.SECOND_STORE, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject object = JSON.parseObject(o.toString());
                // Which indicator to finish follows mPage: page 1 ends a refresh and any later
                // page ends a load more.
                if (mRefreshLayout != null) {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                if (object.getIntValue("code") == 200 || object.getIntValue("code") == 201) {
                    mMultipleStatusView.showContent();
                    List<StoreBean> storeBeans = JSON.parseArray(object.getString("data"), StoreBean.class);
                    // i is the index within the page just received; later pages are offset by the
                    // rows already in the adapter.
                    if (!TextUtils.isEmpty(mSelId) && storeBeans != null) {
                        for (int i = 0; i < storeBeans.size(); i++) {
                            StoreBean storeBean = storeBeans.get(i);
                            if (mSelId.equals(storeBean.getId())) {
                                storeBean.setChecked(true);
                                // setLastPos runs before insertList, so getItemCount still counts
                                // only the rows already shown. With 20 rows loaded and a match at
                                // i = 3 on page 2, the position is 23.
                                mStoreAdapter.setLastPos(mPage == 1 ? i : mStoreAdapter.getItemCount() + i);
                            } else {
                                storeBean.setChecked(false);
                            }
                        }
                    }
                    if (storeBeans != null && storeBeans.size() > 0) {
                        if (mPage == 1)
                            mStoreAdapter.refreshData(storeBeans);
                        else mStoreAdapter.insertList(storeBeans);
                        // A full page of 20 keeps load more open, while a page of 7 marks the list
                        // complete. setNoMoreData(false) turns load more back on after a refresh
                        // that follows an earlier end.
                        if (storeBeans.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        // An empty later page ends loading with no more data and steps mPage back,
                        // so an empty page 4 leaves mPage at 3. An empty first page shows the
                        // empty view.
                        if (mPage != 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            mPage--;
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }
                } else {
                    // A non-success code on a later page steps the page back and keeps the rows
                    // already shown; only the first page shows the error view.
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
                // A network failure on a later page keeps the rows already shown and steps the
                // page back; only the first page shows the error view.
                if (mPage != 1) {
                    mPage--;
                } else {
                    mMultipleStatusView.showError();
                }
            }
        });
    }


    /**
     * This reads the adapter's checked row, not mSelId, and needs mContext to be an
     * AddStoreActivity. With nothing checked, it shows a toast and keeps the dialog open.
     */
    private void confirm() {
        StoreBean store = mStoreAdapter.getCheckBean();
        if (store == null) {
            ToastUtils.toast("请选择门店");
            return;
        }
        ((AddStoreActivity) mContext).updateStore(store);
        dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }
}
