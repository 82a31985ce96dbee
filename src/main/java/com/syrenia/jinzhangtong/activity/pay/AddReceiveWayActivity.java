/*
 * Lets the user add, edit or delete a receiving account made of a name and an account number. If
 * init finds a PayManageBean under "bean", it switches to edit mode and fills both fields. commit
 * then validates and either POSTs to PAY_WAY_SK or PATCHes that record by id. Delete asks for
 * confirmation and then sends DELETE for the same id. Unlike the payment screen, it posts no event
 * after deleting.
 */
package com.syrenia.jinzhangtong.activity.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.v3.MessageDialog;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.PayManageBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AddReceiveWayActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.btn_del)
    View mBtnDel;

    /**
     * Set only from the Intent. Null means add mode, and the edit and delete URLs read its id.
     */
    private PayManageBean mPayManageBean;

    @Override
    public int setInflateId() {
        return R.layout.activity_add_receive;
    }

    @Override
    public void init() throws Exception {
        setTitle("新增收款管理");
        // In add mode the delete button keeps whatever visibility the layout gives it.
        mPayManageBean = getIntent().getParcelableExtra("bean");
        if (mPayManageBean != null) {
            setTitle("编辑收款管理");
            mBtnDel.setVisibility(View.VISIBLE);
            mEtName.setText(mPayManageBean.getReceive_name());
            mEtAccount.setText(mPayManageBean.getReceive_account());
        }
    }

    private void commit() {
        Map<String, String> map;
        // The name is checked before the account, and each failure shows one toast and stops, so
        // nothing is sent until both are non-empty after trimming.
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.toast("请输入收款户名");
            return;
        }
        String account = mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.toast("请输入收款账户");
            return;
        }
        map = new HashMap<>();
        map.put("receive_account", account);
        map.put("receive_name", name);
        // Chooses between create and update by whether a record was passed in.
        if (mPayManageBean == null)
            commit(map);
        else
            edit(map);
    }

    private void commit(Map<String, String> map) {
        // Creation sends the map as a POST with the token in the query string. The loading dialog
        // is closed on either outcome, and the screen closes only on success.
        String url = StringUtil.contact(Contains.PAY_WAY_SK, "?access_token=" + AppConfig.getInstance().getAccess_token());
        DialogUtils.loadingDialog(this);
        HttpUtils.getInstance().post(url, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                ToastUtils.toast("提交成功");
                DialogUtils.dismiss();
                finish();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * 编辑
     */
    private void edit(Map<String, String> map) {
        DialogUtils.loadingDialog(this);
        // The URL is PAY_WAY_SK, then "/", then the record id, then the token query.
        String url = StringUtil.contact(Contains.PAY_WAY_SK, "/", mPayManageBean.getId(), "?access_token=", AppConfig.getInstance().getAccess_token());
        JSONObject jsonObject = new JSONObject();
        // Only the two receive fields are copied into the PATCH body.
        jsonObject.put("receive_name", map.get("receive_name"));
        jsonObject.put("receive_account", map.get("receive_account"));
        HttpUtils.getInstance().patch(url, jsonObject, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                ToastUtils.toast("提交成功");
                DialogUtils.dismiss();
                finish();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * 删除
     */
    private void delete() {
        MessageDialog.show(this, "提示", "确定要删除吗？", "确定", "取消")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    // Built after the user confirms. Success shows a toast and closes the screen,
                    // while failure leaves it open with no message and no loading dialog to
                    // dismiss.
                    String url = StringUtil.contact(Contains.PAY_WAY_SK, "/", mPayManageBean.getId(), "?access_token=", AppConfig.getInstance().getAccess_token());
                    HttpUtils.getInstance().delete(url, null, Tag, new Callback() {
                        @Override
                        public void onSuccess(String tag, Object o) {
                            ToastUtils.toast("删除成功");
                            finish();
                        }

                        @Override
                        public void onFailed(String tag, Exception e) {

                        }
                    });
                    return false;
                });
    }

    /**
     * This screen has no type selector, so only delete, back and submit are handled.
     */
    @OnClick({R.id.btn_del, R.id.mLeftImg, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                delete();
                break;
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }
}
