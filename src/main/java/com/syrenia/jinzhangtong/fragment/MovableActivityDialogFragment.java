/*
 * Pages through activity types in a SmartRefreshLayout. Refresh resets mPage to 1, load-more
 * raises it, and both call loadData, which steps mPage back when a later page fails or comes back
 * empty. mSelId is set by setData before showing or by tapping a row, and each page that arrives
 * is searched for it to tell the adapter which row to check. Confirm takes the adapter's checked
 * bean and refuses to continue without one. Bound views are nulled when the bindings are cleared,
 * so the response handlers check for null before touching them.
 */
package com.syrenia.jinzhangtong.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.movable.AddMovableActivity;
import com.syrenia.jinzhangtong.adapter.MovableActivityAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.MovableActivityBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet that pages through the activity types (GET activities/types: id, name) and hands
 * the checked one to the hosting AddMovableActivity through updateData.
 */
public class MovableActivityDialogFragment extends AbsDialogFragment {
    /**
     * Activity types, a sibling of activities/areas and activities/managers.
     */
    private static final String ACTIVITY_TYPES = StringUtil.contact(Contains.MOVABLE, "/types");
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

    private MovableActivityAdapter mAdapter;
    /**
     * 1-based page number; load-more raises it before the request, and failed or empty later pages
     * lower it again.
     */
    private int mPage = 1;
    /**
     * Id of the type to check; it is compared with each arriving bean's getId.
     */
    private String mSelId;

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
        // Height leaves DpUtil.dp2px(250) of the screen uncovered above the sheet, which sits at
        // the bottom at full width.
        params.height = ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(250);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here because the bound views are available at this point and the list loads
        // right away below.
        mAdapter = new MovableActivityAdapter(mContext);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before loading, and loadData's failure paths step it back so
                // the next load-more asks for the same page.
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                loadData();
            }
        });
        // A tap only records the id; confirm reads the adapter's checked bean, not mSelId.
        mAdapter.setOnItemClickListener((bean, position) -> mSelId = bean.getId());
        mRecyclerView.setAdapter(mAdapter);
        // Each showing starts again from the first page.
        mPage = 1;
        loadData();
    }

    /**
     * Call before the dialog is shown; the type with this id is checked when it arrives.
     */
    public void setData(String id) {
        mSelId = id;
    }

    private void loadData() {
        // Every request, pull-to-refresh included, shows the loading dialog, and each callback
        // path closes it.
        DialogUtils.loadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("per_page", String.valueOf(PAGE_NUM));
        map.put("page", String.valueOf(mPage));
        HttpUtils.getInstance().get(ACTIVITY_TYPES, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                // A late response after the bindings are cleared only closes the loading dialog.
                if (mRefreshLayout == null) {
                    DialogUtils.dismiss();
                    return;
                }
                // mPage shows which gesture started this request, so only that gesture's spinner
                // is stopped.
                if (mPage == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                // Both 200 and 201 count as success; with any other code a later page is stepped
                // back and page 1 shows the error view.
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mMultipleStatusView.showContent();
                    List<MovableActivityBean> list = JSON.parseArray(obj.getString("data"), MovableActivityBean.class);
                    if (list != null && list.size() > 0) {
                        // The preselected type's position counts the rows already shown.
                        int offset = mPage == 1 ? 0 : mAdapter.getItemCount();
                        if (!TextUtils.isEmpty(mSelId)) {
                            for (int i = 0; i < list.size(); i++) {
                                if (mSelId.equals(list.get(i).getId())) {
                                    mAdapter.setCheckPos(offset + i);
                                }
                            }
                        }
                        // Page 1 replaces the list, and later pages are appended.
                        if (mPage == 1) {
                            mAdapter.refreshData(list);
                        } else {
                            mAdapter.insertList(list);
                        }
                        // A page of 12 rows (under 20) ends paging; a full page of 20 keeps
                        // load-more open, so one more request may return nothing.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else if (mPage != 1) {
                        // An empty later page ends paging, and mPage drops back to the last page
                        // that had rows.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        mPage--;
                    } else {
                        // An empty first page clears old rows and shows the empty state.
                        mAdapter.clearData();
                        mMultipleStatusView.showEmpty();
                    }
                } else if (mPage != 1) {
                    // A failing code on a later page steps the page back; its spinner was already
                    // stopped above.
                    mPage--;
                } else {
                    mMultipleStatusView.showError();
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
                // Same rollback as on success: a failed page 3 leaves mPage at 2, so the next
                // load-more asks for page 3 again.
                if (mPage != 1) {
                    mPage--;
                }
                // Guarded for the same late-callback reason as mRefreshLayout above.
                if (mMultipleStatusView != null) {
                    mMultipleStatusView.showError();
                }
            }
        });
    }

    /**
     * Needs mContext to be an AddMovableActivity, because the host cast below throws otherwise;
     * with no checked row the toast asks for a type and the dialog stays open.
     */
    private void confirm() {
        MovableActivityBean bean = mAdapter.getCheckBean();
        if (bean == null) {
            ToastUtils.toast("请选择活动类型");
            return;
        }
        ((AddMovableActivity) mContext).updateData(bean);
        // Closed only after the host has received the bean.
        dismiss();
    }

    /**
     * These are the two ids the binding class routes here; any other id falls through with no
     * effect.
     */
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
