/*
 * Shows a bottom-anchored dialog where the user picks users for a workflow node, then returns the
 * choice to the hosting workflow activity. setData must be called before the view is built,
 * because onActivityCreated creates the adapter and runs loadData straight away. Selection is
 * always multiple. Previously chosen users are re-checked by matching data_id, and confirm stores
 * the adapter's checked list on the same node object before calling updateNodeData and dismissing.
 */
package com.syrenia.jinzhangtong.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.workflow.WorkflowActivity;
import com.syrenia.jinzhangtong.adapter.NodeUserAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.NodeBean;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class WorkFlowNodeDialogFragment extends AbsDialogFragment {

    public static final int PAGE_NUM = 20;

    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The node being edited. Its users' checked flags change on load, and its current users are
     * replaced on confirm.
     */
    private NodeBean mNodeBean;

    private NodeUserAdapter mConfigAdapter;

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
        // The bottom-anchored sheet is shortened by DpUtil.dp2px(250) pixels, leaving that gap
        // above it.
        params.height = ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(250);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The node's full user list is shown at once, with no paging.
        mRefreshLayout.setEnableLoadMore(false);
        mConfigAdapter = new NodeUserAdapter(mContext);
        mRecyclerView.setAdapter(mConfigAdapter);
        loadData();
    }

    public void setData(NodeBean bean) {
        this.mNodeBean = bean;
    }

    private void loadData() {
        // The mode is fixed at 1, so node users always allow several picks, unlike field options.
        mConfigAdapter.setMultiple(1);
        mMultipleStatusView.showContent();
        List<NodeBean.NodeUsersBean> list = mNodeBean.getNode_users();
        // Without a non-empty previous selection, the users' existing checked flags are kept.
        if (mNodeBean.getCur_node_users() != null && mNodeBean.getCur_node_users().size() > 0) {
            List<NodeBean.NodeUsersBean> lastList = mNodeBean.getCur_node_users();
            // Each user is cleared and then re-checked if any previously chosen user has the same
            // data_id. For example, users with ids 1, 2, 3 and previous [2, 3] leave 2 and 3
            // checked.
            for (int i = 0; i < list.size(); i++) {
                NodeBean.NodeUsersBean b = list.get(i);
                b.setChecked(false);
                for (int j = 0; j < lastList.size(); j++) {
                    NodeBean.NodeUsersBean cb = lastList.get(j);
                    if (cb.getData_id().equals(b.getData_id())) {
                        b.setChecked(true);
                    }
                }
            }
        }
        // A null or empty user list shows the empty state.
        if (list != null && list.size() > 0) {
            mConfigAdapter.refreshData(list);
        } else {
            mMultipleStatusView.showEmpty();
        }
    }

    private void confirm() {
        List<NodeBean.NodeUsersBean> list = mConfigAdapter.getCheckList();
        // An empty selection shows a toast and keeps the dialog open without touching the node.
        if (list == null || list.size() == 0) {
            ToastUtils.toast("请选择数据");
            return;
        }
        mNodeBean.setCur_node_users(list);
        ((WorkflowActivity) mContext).updateNodeData(mNodeBean);
        dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel closes the dialog without storing a selection on the node.
                dismiss();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }
}
