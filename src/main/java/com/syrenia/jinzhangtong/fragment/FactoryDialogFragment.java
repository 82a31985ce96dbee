/*
 * Shows a bottom-anchored dialog listing factory bases page by page, with the currently selected
 * base marked, and hands the chosen base back to the host screen. onActivityCreated sets up
 * refresh and load-more and requests page 1. loadData builds the query from mPage and, in its
 * callback, marks rows matching mPk_factory, fills or extends the adapter and handles end-of-list.
 * A row tap records the key. confirm passes the adapter's checked row to the host activity and
 * closes.
 */
package com.syrenia.jinzhangtong.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.pay.AddPayCertificateActivity;
import com.syrenia.jinzhangtong.adapter.FactoryAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.FactoryBean;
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

public class FactoryDialogFragment extends AbsDialogFragment {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;

    private FactoryAdapter mFactoryAdapter;
    /**
     * Key of the chosen base, set by setData or a row tap and compared with each row's
     * getPk_factory.
     */
    private String mPk_factory;
    /**
     * 1-based number of the page last requested; raised by load-more and lowered again when a
     * later page fails or comes back empty.
     */
    private int mPage = 1;
    public static final int PAGE_NUM = 20;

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
        params.height = ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(250);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mTitle.setText("选择基地");
        mFactoryAdapter = new FactoryAdapter(mContext);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; the callbacks lower it again if the page brings
                // nothing.
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                loadData();
            }
        });
        mFactoryAdapter.setOnItemClickListener((item, position) -> mPk_factory = item.getPk_factory());
        mRecyclerView.setAdapter(mFactoryAdapter);
        DialogUtils.loadingDialog(mContext);
        mPage = 1;
        loadData();
    }

    public void setData(String pk_factory) {
        // Takes effect only on pages loaded after this call.
        mPk_factory = pk_factory;
    }

    private void loadData() {
        // Shown for every request, refresh and load-more included; both callbacks dismiss it at
        // the end.
        DialogUtils.loadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("per_page", String.valueOf(PAGE_NUM));
        map.put("page", String.valueOf(mPage));
        HttpUtils.getInstance().get(Contains.GET_FACTORY, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object obj) {
                JSONObject res = JSON.parseObject(obj.toString());
                if (mRefreshLayout != null) {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Codes 200 and 201 count as success; anything else goes to the error branch.
                if (res.getIntValue("code") == 200 || res.getIntValue("code") == 201) {
                    mMultipleStatusView.showContent();
                    List<FactoryBean> factoryList = JSON.parseArray(res.getString("data"), FactoryBean.class);
                    // Rows matching mPk_factory are checked and all others unchecked. The adapter
                    // gets the row's position in the whole list.
                    if (factoryList != null && !TextUtils.isEmpty(mPk_factory)) {
                        for (int i = 0; i < factoryList.size(); i++) {
                            FactoryBean factoryBean = factoryList.get(i);
                            if (mPk_factory.equals(factoryBean.getPk_factory())) {
                                factoryBean.setChecked(true);
                                mFactoryAdapter.setLastPos(mPage == 1 ? i : mFactoryAdapter.getItemCount() + i);
                            } else {
                                factoryBean.setChecked(false);
                            }
                        }
                    }
                    if (factoryList != null && factoryList.size() > 0) {
                        if (mPage == 1) {
                            mFactoryAdapter.refreshData(factoryList);
                        } else {
                            mFactoryAdapter.insertList(factoryList);
                        }
                        // Fewer rows than PAGE_NUM means the last page.
                        if (factoryList.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // A full page turns load-more back on, e.g. after a refresh following
                            // an earlier short page that had ended paging.
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        if (mPage != 1) {
                            // An empty later page also ends paging, and the counter steps back so
                            // mPage again names the last page that held rows.
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            mPage--;
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }
                } else {
                    if (mPage != 1) {
                        mPage--;
                    } else {
                        // Error view only for page 1; rows from earlier pages stay on screen.
                        mMultipleStatusView.showError();
                    }
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if (mRefreshLayout != null) {
                    // Stops whichever animation started this request, with the same page-1 rule as
                    // onSuccess.
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                if (mPage != 1) {
                    // A failed page 1 keeps mPage at 1 and leaves the status view unchanged.
                    mPage--;
                }
                DialogUtils.dismiss();
            }
        });
    }

    private void confirm() {
        // Uses the adapter's checked row rather than mPk_factory; null means no row is checked.
        FactoryBean addressBean = mFactoryAdapter.getCheckAddress();
        if (addressBean == null) {
            ToastUtils.toast("请选择基地");
            return;
        }
        ((AddPayCertificateActivity) mContext).updateFactory(addressBean.getPk_factory(), addressBean.getName());
        dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Closes without calling the host, so its current base stays as it was.
                dismiss();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }
}
