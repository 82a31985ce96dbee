/*
 * Shows a bottom-anchored, paged list of bill types fetched from the server for one account, lets
 * the user pick one, and hands the pick back to the host activity. setData must run before the
 * dialog's activity is created, because the first request made there reads the account and the
 * preselected code. Pull-to-refresh, load-more and the request callbacks all share the page
 * counter mPage: refresh resets it to 1, load-more advances it, and an empty or failed later page
 * steps it back. Confirm reads the checked item from the adapter and casts the context to
 * AddPayCertificateActivity, so the dialog expects that activity as its host.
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
import com.syrenia.jinzhangtong.activity.pay.AddPayCertificateActivity;
import com.syrenia.jinzhangtong.adapter.BillTypeAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.BillTypeBean;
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

public class BillTypeDialogFragment extends AbsDialogFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;

    /**
     * Page size sent as per_page; a page returned with fewer items than this ends load-more.
     */
    public final static int PAGE_NUM = 20;
    private int mPage = 1;

    private BillTypeAdapter mAddressListAdapter;
    /**
     * Code to preselect; it starts from setData, changes on each item click, and is used to mark
     * the checked item in every page that arrives.
     */
    private String mSelBillType;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_billtype;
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
        // The dialog fills the screen width and is 250dp shorter than the screen, so the area
        // above it stays visible.
        params.height = ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(250);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAddressListAdapter = new BillTypeAdapter(mContext);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; the callbacks step it back on an empty
                // or failed page, so the next load-more asks for the same page again.
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                loadData();
            }
        });
        // Storing the clicked code lets items in pages loaded later be marked checked when they
        // arrive.
        mAddressListAdapter.setOnItemClickListener((bean, position) -> mSelBillType = bean.getBill_type_code());
        mRecyclerView.setAdapter(mAddressListAdapter);
        DialogUtils.loadingDialog(mContext);
        mPage = 1;
        loadData();
    }

    /**
     * Must be called before the dialog is shown, since onActivityCreated sends the first request
     * using account.
     */
    public void setData(String bill_type_code, String account) {
        mSelBillType = bill_type_code;
        this.account = account;
    }

    private String account;
    private void loadData() {
        DialogUtils.loadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("per_page", String.valueOf(PAGE_NUM));
        map.put("page", String.valueOf(mPage));
        map.put("account", account);
        HttpUtils.getInstance().get(Contains.GET_BILL_TYPE, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                if(mRefreshLayout != null) {
                    // Page 1 means the request came from the first load or a refresh, so the
                    // refresh indicator is the one to stop.
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Both 200 and 201 are treated as success.
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mMultipleStatusView.showContent();
                    List<BillTypeBean> list = JSON.parseArray(obj.getString("data"), BillTypeBean.class);
                    // Items whose code matches the selection are checked and their index within
                    // this page goes to setLastPos; all others are unchecked. With no selection,
                    // the flags are left as parsed.
                    if (!TextUtils.isEmpty(mSelBillType) && list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            BillTypeBean b = list.get(i);
                            if (mSelBillType.equals(b.getBill_type_code())) {
                                b.setChecked(true);
                                mAddressListAdapter.setLastPos(i);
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
                        // For example, 20 items means more may exist and load-more stays enabled,
                        // while 13 items marks the end of the list.
                        if(list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        // An empty later page ends load-more and undoes the earlier increment; an
                        // empty first page shows the empty state instead.
                        if(mPage != 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            mPage--;
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }
                } else {
                    // A non-success code on a later page only undoes the increment, keeping the
                    // items already shown.
                    if(mPage != 1) {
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
                // Skips the UI updates if the views are no longer bound, for example after the
                // dialog has closed; the loading dialog is still dismissed first.
                if (mRefreshLayout == null || mMultipleStatusView == null) {
                    return;
                }
                if (mPage == 1) {
                    mRefreshLayout.finishRefresh();
                    mMultipleStatusView.showError();
                } else {
                    mRefreshLayout.finishLoadMore();
                    mPage--;
                }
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
        // With nothing checked in the adapter, a toast asks the user to choose a bill type and the
        // dialog stays open.
        BillTypeBean bean = mAddressListAdapter.getCheckAddress();
        if(bean == null) {
            ToastUtils.toast("请选择订单类型");
            return;
        }
        ((AddPayCertificateActivity)mContext).updateBillType(bean.getBill_type_code(), bean.getBill_type_name());
        dismiss();
    }
}
