/*
 * Bottom dialog that loads clue types page by page from the Contains.CODE endpoint with type_id
 * "jm_order_type", lets the user pick one and hands its value and name to AddClueActivity.
 * Pull-to-refresh and load-more both go through loadData, which sends the current mPage. Its
 * callback stops the matching indicator, then replaces or appends the adapter data. When a later
 * page fails or comes back empty, the callback steps mPage back. Call setData before the dialog
 * loads to preselect a type by value.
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
import com.syrenia.jinzhangtong.activity.AddClueActivity;
import com.syrenia.jinzhangtong.adapter.ClueTypeAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.ClueTypeBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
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

public class ClueTypeDialogFragment extends AbsDialogFragment {
    /**
     * Sent as per_page. A page that returns fewer items than this is treated as the last one.
     */
    public static final int PAGE_NUM = 20;

    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private ClueTypeAdapter mAddressListAdapter;
    /**
     * Page numbers start at 1. Refresh resets it to 1 and load-more increments it before the
     * request; the callbacks decrement it when a later page fails, so the next load-more asks for
     * the same page again.
     */
    private int mPage = 1;
    /**
     * Value of the type to show as checked, set by setData and by item clicks. It is only used to
     * mark items in pages as they arrive.
     */
    private String mSelBillType;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cluetype;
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
        // Full width and half the screen height, anchored to the bottom. On a 1920 px screen the
        // panel is 960 px tall.
        params.height = (int) (ScreenDimenUtil.getInstance().getScreenHeight() * 0.5);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mAddressListAdapter = new ClueTypeAdapter(mContext);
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
        // Keeps mSelBillType in step with the user's pick, so pages loaded later mark the same
        // type. Confirm reads the adapter's own checked item instead.
        mAddressListAdapter.setOnItemClickListener((bean, position) -> {
            mSelBillType = bean.getValue();
        });
        mRecyclerView.setAdapter(mAddressListAdapter);
        DialogUtils.loadingDialog(mContext);
        loadData();
    }

    public void setData(String bill_type_code) {
        this.mSelBillType = bill_type_code;
    }

    private void loadData() {
        DialogUtils.loadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("type_id", "jm_order_type");
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        HttpUtils.getInstance().get(Contains.CODE, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                // Stops whichever indicator this request started: refresh for page 1, load-more
                // for any later page.
                if (mRefreshLayout != null) {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }

                // both 200 and 201 count as success
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mMultipleStatusView.showContent();

                    List<ClueTypeBean> list = JSON.parseArray(obj.getString("data"), ClueTypeBean.class);
                    // mark the previously selected type as checked
                    if (list != null && !TextUtils.isEmpty(mSelBillType)) {
                        for (int i = 0; i < list.size(); i++) {
                            ClueTypeBean b = list.get(i);
                            if (mSelBillType.equals(b.getValue())) {
                                b.setChecked(true);
                                // setLastPos runs before insertList, so getItemCount still counts
                                // only the earlier pages. With 20 items loaded, a match at i=3 on
                                // page 2 gives position 23.
                                mAddressListAdapter.setLastPos(mPage == 1 ? i : mAddressListAdapter.getItemCount() + i);
                            } else {
                                b.setChecked(false);
                            }
                        }
                    }
                    if (list != null && list.size() > 0) {
                        if (mPage == 1) {
                            mAddressListAdapter.refreshData(list);
                        } else {
                            mAddressListAdapter.insertList(list);
                        }

                        // For example, 7 items on a page ends paging. A full page of 20 clears the
                        // no-more-data state so load-more works again.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        // An empty later page marks the end and steps mPage back, so it names the
                        // last page that had items. An empty first page shows the empty state
                        // instead.
                        if (mPage != 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            mPage--;
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }
                } else {
                    // roll back the page that failed to load
                    if (mPage != 1) {
                        mPage--;
                    } else {
                        // The error view appears only when page 1 fails. If a later page fails,
                        // the items already loaded stay visible.
                        mMultipleStatusView.showError();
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
                // Network failure uses the same rollback as an error code: a later page is retried
                // on the next load-more, and page 1 shows the error view.
                if (mPage != 1) {
                    mPage--;
                } else {
                    mMultipleStatusView.showError();
                }
                DialogUtils.dismiss();
            }
        });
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

    private void confirm() {
        // If no item is checked the bean is null: a toast is shown and the dialog stays open.
        // mContext must be an AddClueActivity, or the cast that follows throws ClassCastException.
        ClueTypeBean bean = mAddressListAdapter.getCheckAddress();
        if (bean == null) {
            ToastUtils.toast("请选择类型");
            return;
        }

        ((AddClueActivity) mContext).updateType(bean.getValue(), bean.getName());
        // Closes only after the type has been handed to the activity.
        dismiss();
    }
}
