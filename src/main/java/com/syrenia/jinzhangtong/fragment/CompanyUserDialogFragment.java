/*
 * Shows a full-screen dialog that lists company users filtered by job_status 1, in pages with
 * multi-select, to choose the users of a workflow node. setData() must be called with the node
 * first: it stores the node and copies its current users, and loadData() uses that copy to
 * pre-check matching rows. Refresh, load-more and search set mPage and mKeywords before calling
 * loadData(), which replaces or appends the adapter's rows. confirm() turns the checked users into
 * node users, writes them into the node and passes the node to WorkflowActivity.updateNodeData
 * when that activity hosts the dialog.
 */
package com.syrenia.jinzhangtong.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.workflow.WorkflowActivity;
import com.syrenia.jinzhangtong.adapter.CompanyUserAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.CompanyUser;
import com.syrenia.jinzhangtong.beans.NodeBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyUserDialogFragment extends AbsDialogFragment {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.btn_clear)
    View mBtnClear;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;

    /**
     * 1-based page sent as "page"; raised before load-more and lowered again when that page fails,
     * is empty or returns an unexpected code.
     */
    private int mPage = 1;
    public static final int PAGE_NUM = 20;
    private CompanyUserAdapter mConfigAdapter;
    /**
     * Node given to setData(). confirm() writes the chosen users into it, so it must be set before
     * confirm runs.
     */
    private NodeBean mNodeBean;

    private String mKeywords;
    /**
     * Users already on the node; a loaded row whose id matches one of them starts checked.
     */
    private List<CompanyUser> mLastList;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_company_user;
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
        // Fills the screen in both directions.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        mConfigAdapter = new CompanyUserAdapter(mContext);
        mRecyclerView.setAdapter(mConfigAdapter);
        DialogUtils.loadingDialog(mContext);
        // A reopened dialog starts again at page 1 with no keyword.
        mPage = 1;
        mKeywords = "";
        loadData();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A reopened dialog gets its old search text back here: the box is emptied with the keyword.
        clear();
    }

    /**
     * Must be called before data loads: the node's current users are copied into mLastList, which
     * decides which rows start checked. A null node or user list leaves it empty.
     */
    public void setData(NodeBean nodeBean) {
        mNodeBean = nodeBean;
        // Cleared on reuse so another node's users are not checked.
        if (mLastList != null)
            mLastList.clear();
        if (nodeBean == null || nodeBean.getCur_node_users() == null)
            return;
        if (mLastList == null)
            mLastList = new ArrayList<>();
        for (int i = 0; i < mNodeBean.getCur_node_users().size(); i++) {
            NodeBean.NodeUsersBean bean = mNodeBean.getCur_node_users().get(i);
            mLastList.add(new CompanyUser(bean.getData_id(), bean.getData_name()));
        }
    }

    /**
     * The text is trimmed. The request is skipped only when a non-empty keyword repeats, so an
     * empty box with an empty keyword still reloads page 1 unfiltered. The keyboard is hidden only
     * when the host is a BaseActivity.
     */
    private void search() {
        String key = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(mKeywords) && mKeywords.equals(key))
            return;
        mKeywords = key;
        mPage = 1;
        DialogUtils.loadingDialog(mContext);
        loadData();
        if (mContext instanceof BaseActivity)
            ((BaseActivity) mContext).hintKbTwo();
    }

    /**
     * Clears the keyword and the box without reloading; the next refresh or search uses the empty
     * keyword.
     */
    private void clear() {
        mKeywords = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    /**
     * The query always carries job_status=1, page and per_page; keywords is added only when
     * non-empty. For example, page 2 without a keyword sends job_status=1, page=2, per_page=20.
     */
    private void loadData() {
        Map<String, String> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(mKeywords)) {
            paramMap.put("keywords", mKeywords);
        }
        paramMap.put("job_status", "1");
        paramMap.put("page", String.valueOf(mPage));
        paramMap.put("per_page", String.valueOf(PAGE_NUM));
        HttpUtils.getInstance().get(Contains.COMPANY_USERS, paramMap, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object dataObj) {
                JSONObject obj = JSON.parseObject(dataObj.toString());
                // Ends the refresh animation for page 1 and the load-more animation otherwise,
                // whatever the response code.
                if (mRefreshLayout != null) {
                    if (mPage == 1)
                        mRefreshLayout.finishRefresh();
                    else
                        mRefreshLayout.finishLoadMore();
                }
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mMultipleStatusView.showContent();
                    List<CompanyUser> goodList = JSON.parseArray(obj.getString("data"), CompanyUser.class);
                    mConfigAdapter.setMultiple(1);
                    mMultipleStatusView.showContent();
                    // mark users already assigned to the node as checked
                    if (mLastList != null && mLastList.size() > 0 && goodList != null) {
                        for (int i = 0; i < goodList.size(); i++) {
                            CompanyUser lastGood = goodList.get(i);
                            // Each row is first unchecked, so only ids found in mLastList end up
                            // checked; the inner loop keeps scanning after a match.
                            lastGood.setChecked(false);
                            for (int j = 0; j < mLastList.size(); j++) {
                                CompanyUser good = mLastList.get(j);
                                if (good.getId().equals(lastGood.getId())) {
                                    lastGood.setChecked(true);
                                }
                            }
                        }
                    }

                    if (goodList != null && goodList.size() > 0) {
                        if (mPage == 1) {
                            mConfigAdapter.refreshData(goodList);
                        } else
                            mConfigAdapter.insertList(goodList);
                        // A full page calls setNoMoreData(false), which re-enables load-more after
                        // an earlier short page, for example when a new search follows a filtered
                        // result of 5 rows.
                        if (goodList.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else
                            mRefreshLayout.setNoMoreData(false);
                    } else {
                        // An empty later page marks the list as finished and undoes the increment
                        // from onLoadMore; an empty first page shows the empty state.
                        if (mPage != 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            mPage--;
                        } else
                            mMultipleStatusView.showEmpty();
                    }
                } else {
                    // For an unexpected code, later pages roll back and page 1 shows the error
                    // state.
                    if (mPage != 1)
                        mPage--;
                    else
                        mMultipleStatusView.showError();
                }
                // Dismissed after the response is handled, covering both the initial load and
                // search, which show the loading dialog.
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                // A failed later page rolls mPage back; page 1 only stops refreshing and keeps the
                // current status view.
                if (mRefreshLayout != null) {
                    if (mPage == 1)
                        mRefreshLayout.finishRefresh();
                    else {
                        mRefreshLayout.finishLoadMore();
                        mPage--;
                    }
                }
                DialogUtils.dismiss();
            }

        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.btn_clear, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.btn_search:
                search();
                break;
        }
    }

    /**
     * Needs at least one checked user. Each checked user becomes a NodeUsersBean built from its id
     * and realname, and the node's user list is replaced, not merged, before the node is handed
     * back.
     */
    private void confirm() {
        List<CompanyUser> list = mConfigAdapter.getCheckList();
        if (list == null || list.size() == 0) {
            ToastUtils.toast("请选择数据");
            return;
        }
        List<NodeBean.NodeUsersBean> nodeUsers = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            nodeUsers.add(new NodeBean.NodeUsersBean(list.get(i).getId(), list.get(i).getRealname()));
        }
        mNodeBean.setCur_node_users(nodeUsers);
        if (mContext instanceof WorkflowActivity)
            ((WorkflowActivity) mContext).updateNodeData(mNodeBean);
        dismiss();
    }
}
