/*
 * Shows a bottom-anchored dialog where the user picks one or several option entries for a workflow
 * form field, then hands that choice back to the hosting workflow activity. The caller must pass
 * the field through setData before the view is built, because onActivityCreated creates the
 * adapter and calls loadData at once, and loadData reads the field. loadData marks entries as
 * checked from the field's previous selection, matching entries by value. confirm writes the
 * adapter's checked entries back into that same field object, calls the activity's
 * updateConfigData, and then dismisses. The field's multiple flag picks list handling (value 1) or
 * single-entry handling in both steps.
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
import com.syrenia.jinzhangtong.adapter.ConfigAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.FieldBean;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class WorkFlowDialogFragment extends AbsDialogFragment {

    public static final int PAGE_NUM = 20;

    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The field being edited. Its config data entries get their checked flags rewritten on load,
     * and the object is changed in place on confirm.
     */
    private FieldBean mFieldBean;

    private ConfigAdapter mConfigAdapter;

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
        // The sheet is anchored at the bottom and shortened by DpUtil.dp2px(250) pixels, so a gap
        // of that height stays visible above it.
        params.height = ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(250);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // All entries come from the bean at once, so there is no paging to load.
        mRefreshLayout.setEnableLoadMore(false);
        mConfigAdapter = new ConfigAdapter(mContext);
        mRecyclerView.setAdapter(mConfigAdapter);
        // This must run after the adapter exists, and it needs setData to have been called first.
        loadData();
    }

    public void setData(FieldBean field) {
        this.mFieldBean = field;
    }

    private void loadData() {
        // The adapter's selection mode is set before it is given data, so the checked flags set
        // below are read under the right mode.
        mConfigAdapter.setMultiple(mFieldBean.getConfig().getMultiple());
        // Content is shown first and is swapped for the empty state below when there are no
        // entries.
        mMultipleStatusView.showContent();
        List<FieldBean.ConfigDataBean> list = mFieldBean.getConfig_data();
        if (mFieldBean.getConfig().getMultiple() == 1) {
            // This applies only when a previous selection exists and is non-empty; otherwise the
            // entries' existing checked flags are left as they are.
            if (mFieldBean.getCur_config_data_list() != null && mFieldBean.getCur_config_data_list().size() > 0) {
                List<FieldBean.ConfigDataBean> lastList = mFieldBean.getCur_config_data_list();
                // Each entry is cleared and then checked again if any previous entry has an equal
                // value. For example, options A, B, C with a previous selection of [C] end with
                // only C checked.
                for (int i = 0; i < list.size(); i++) {
                    FieldBean.ConfigDataBean b = list.get(i);
                    b.setChecked(false);
                    for (int j = 0; j < lastList.size(); j++) {
                        FieldBean.ConfigDataBean cb = lastList.get(j);
                        if (cb.getValue().equals(b.getValue())) {
                            b.setChecked(true);
                        }
                    }
                }
            }
        } else {
            // In single mode, only the entry whose value equals the current one is checked, and
            // its index goes to setLastPos. If nothing matches, every entry ends unchecked and
            // setLastPos is not called.
            if (mFieldBean.getCur_config_data() != null) {
                for (int i = 0; i < list.size(); i++) {
                    FieldBean.ConfigDataBean b = list.get(i);
                    if (b.getValue().equals(mFieldBean.getCur_config_data().getValue())) {
                        b.setChecked(true);
                        mConfigAdapter.setLastPos(i);
                    } else {
                        b.setChecked(false);
                    }
                }
            }
        }
        // A null or empty option list shows the empty state instead of refreshing the adapter.
        if (list != null && list.size() > 0) {
            mConfigAdapter.refreshData(list);
        } else {
            mMultipleStatusView.showEmpty();
        }
    }

    /**
     * With no selection, this shows a toast and returns early, so the dialog stays open and the
     * field is left untouched.
     */
    private void confirm() {
        if (mFieldBean.getConfig().getMultiple() == 1) {
            List<FieldBean.ConfigDataBean> list = mConfigAdapter.getCheckList();
            if (list == null || list.size() == 0) {
                ToastUtils.toast("请选择数据");
                return;
            }
            mFieldBean.setCur_config_data_list(list);
        } else {
            FieldBean.ConfigDataBean bean = mConfigAdapter.getCheckBean();
            if (bean == null) {
                ToastUtils.toast("请选择数据");
                return;
            }
            mFieldBean.setCur_config_data(bean);
        }
        ((WorkflowActivity) mContext).updateConfigData(mFieldBean);
        // Dismissal happens only after the activity has received the updated field.
        dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel skips the write-back, so the field's current selection is kept, although
                // loadData has already rewritten the entries' checked flags.
                dismiss();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }
}
