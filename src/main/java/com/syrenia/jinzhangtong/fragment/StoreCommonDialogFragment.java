/*
 * Shows a bottom dialog that lists codes of one type from the Contains.CODE endpoint and hands the
 * chosen CodeBean back to the AddStoreActivity that opened it. The caller first passes the type
 * and any preselected id through setData. onActivityCreated then builds the adapter and requests
 * the whole list once, with no page parameters. A row click only updates mSelId, which is used to
 * mark a row when data loads. Confirm reads the adapter's checked row instead.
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
import com.syrenia.jinzhangtong.activity.shoptour.AddStoreActivity;
import com.syrenia.jinzhangtong.adapter.CodeAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.CodeBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreCommonDialogFragment extends AbsDialogFragment {

    public static final int PAGE_NUM = 20;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private String type_id;

    private String mSelId;
    private CodeAdapter mCodeAdapter;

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

    /**
     * The dialog fills the width, sits at the bottom and is shorter than the full screen height by
     * DpUtil.dp2px(250).
     */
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

        // The item click stores the id in mSelId only; loadData uses it to mark the matching row
        // when a response arrives.
        mCodeAdapter = new CodeAdapter(mContext);
        //设置item点击回调
        mCodeAdapter.setOnItemClickListener((bean, position) -> mSelId = bean.getId());
        mRecyclerView.setAdapter(mCodeAdapter);
        DialogUtils.loadingDialog(mContext);
        loadData();
    }

    /**
     * Call this before the dialog is shown: loadData sends type_id as its only query value and
     * compares each row's type against it, and id picks the row to check.
     */
    public void setData(String type_id, String id) {
        this.mSelId = id;
        this.type_id = type_id;
    }

    private void loadData() {
        DialogUtils.loadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("type_id", type_id);
        HttpUtils.getInstance().get(Contains.CODE, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject object = JSON.parseObject(o.toString());
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                // Codes 200 and 201 both count as success and any other code shows the error view;
                // a network failure in onFailed shows the empty view instead.
                if (object.getIntValue("code") == 200 || object.getIntValue("code") == 201) {
                    mMultipleStatusView.showContent();
                    List<CodeBean> codeBeans = JSON.parseArray(object.getString("data"), CodeBean.class);
                    // Marking runs only with a preselected id. The loop stops at the first row
                    // whose type_id differs from type_id and leaves that row and all later rows as
                    // parsed: for row types A, A, B, A with type_id A, rows 0 and 1 are compared
                    // with mSelId and rows 2 and 3 are not.
                    if (!TextUtils.isEmpty(mSelId) && codeBeans != null) {
                        for (int i = 0; i < codeBeans.size(); i++) {
                            CodeBean codeBean = codeBeans.get(i);
                            if (!type_id.equals(codeBean.getType_id())) {
                                break;
                            }
                            if (mSelId.equals(codeBean.getId())) {
                                codeBean.setChecked(true);
                                // The index passed is the row's position in the full list, since
                                // this dialog loads every row in one response.
                                mCodeAdapter.setLastPos(i);
                            } else {
                                codeBean.setChecked(false);
                            }
                        }
                    }
                    // A null or empty list switches to the empty view without calling refreshData,
                    // so the adapter keeps whatever rows it held.
                    if (codeBeans != null && codeBeans.size() > 0) {
                        mCodeAdapter.refreshData(codeBeans);
                    } else {
                        mMultipleStatusView.showEmpty();
                    }
                } else {
                    mMultipleStatusView.showError();
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
                mMultipleStatusView.showEmpty();
            }
        });
    }


    /**
     * This needs mContext to be an AddStoreActivity. With no checked row, it shows a toast and
     * keeps the dialog open.
     */
    private void confirm() {
        CodeBean store = mCodeAdapter.getCheckAddress();
        if (store == null) {
            ToastUtils.toast("请选择");
            return;
        }
        ((AddStoreActivity) mContext).updateData(store);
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
