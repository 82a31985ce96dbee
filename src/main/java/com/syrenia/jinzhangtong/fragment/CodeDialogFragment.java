/*
 * Bottom dialog that fetches every code entry for one type_id in a single request to Contains.CODE
 * and lets the user pick one. The chosen CodeBean is posted on the event bus, not returned to a
 * caller. Call setData before the dialog loads, because loadData sends type_id and the checking
 * loop compares against it. The request sends no page parameters, and the whole result replaces
 * the adapter's data.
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
import com.syrenia.jinzhangtong.adapter.CodeAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.CodeBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CodeDialogFragment extends AbsDialogFragment {
    public static final int PAGE_NUM = 20;

    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private CodeAdapter mCodeAdapter;
    private String mSelValue;
    /**
     * Query key for the request and the type each item is matched against. It must be non-null
     * when a preselected value is set, because the marking loop calls equals on it.
     */
    private String type_id;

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
        // Fills the screen height minus 250 dp. On a 800 dp tall screen the panel is 550 dp.
        params.height = ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(250);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mCodeAdapter = new CodeAdapter(mContext);
        // Records the clicked value in mSelValue. The adapter keeps its own checked item, which is
        // what confirm uses.
        mCodeAdapter.setOnItemClickListener((bean, position) -> {
            mSelValue = bean.getValue();
        });
        mRecyclerView.setAdapter(mCodeAdapter);
        DialogUtils.loadingDialog(mContext);
        loadData();
    }

    public void setData(String type_id, String value) {
        this.mSelValue = value;
        this.type_id=type_id;
    }

    private void loadData() {
        DialogUtils.loadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("type_id", type_id);
        HttpUtils.getInstance().get(Contains.CODE, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                if (mRefreshLayout != null) {
                    // Only the refresh indicator is stopped, since this dialog never starts a
                    // load-more.
                    mRefreshLayout.finishRefresh();
                }

                // both 200 and 201 count as success
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mMultipleStatusView.showContent();

                    List<CodeBean> list = JSON.parseArray(obj.getString("data"), CodeBean.class);
                    // mark the previously selected value as checked, stopping at the first item of another type
                    if (list != null && !TextUtils.isEmpty(mSelValue)) {
                        for (int i = 0; i < list.size(); i++) {
                            CodeBean b = list.get(i);
                            // Items after the break keep whatever checked flag they arrived with.
                            // For a list [A, B, C(other type), D], only A and B are examined, so a
                            // match at D is never marked.
                            if (!type_id.equals(b.getType_id())) {
                                break;
                            }
                            if (mSelValue.equals(b.getValue())) {
                                b.setChecked(true);
                                // The position i is absolute, because the whole list replaces the
                                // adapter's data.
                                mCodeAdapter.setLastPos(i);
                            } else {
                                b.setChecked(false);
                            }
                        }
                    }
                    if (list != null && list.size() > 0) {
                        mCodeAdapter.refreshData(list);
                    } else {
                        // An empty result shows the empty state without calling refreshData, so
                        // the adapter keeps any items it had before.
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
                // A network failure shows the empty state rather than the error view.
                mMultipleStatusView.showEmpty();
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
        CodeBean bean = mCodeAdapter.getCheckAddress();
        if (bean == null) {
            ToastUtils.toast("请选择");
            return;
        }
        // Subscribers for CodeBean receive the chosen entry; this is the dialog's only way to
        // report the result.
        EventBusUtil.post(bean);
        dismiss();
    }

}
