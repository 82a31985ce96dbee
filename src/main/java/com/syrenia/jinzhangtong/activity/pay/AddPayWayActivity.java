/*
 * Lets the user add, edit or delete a payment method, which is either a bank entry (type 1) or one
 * of two account types (2 or 3). init decides the mode: if the Intent carries a PayManageBean
 * under "bean", it is edit mode and the form is filled from it. Otherwise the user picks a type
 * from the bottom menu. mType and mPayManageBean are shared by every step: mType picks which input
 * section is shown, validated and sent, and mPayManageBean picks POST (create) or PATCH (update)
 * and supplies the id for edit and delete URLs.
 */
package com.syrenia.jinzhangtong.activity.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.PayDelEvent;
import com.syrenia.jinzhangtong.beans.PayManageBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AddPayWayActivity extends BaseActivity {

    @BindView(R.id.tv_payway)
    TextView mTvPayway;
    @BindView(R.id.et_bank)
    EditText mEtBank;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.tv_sf)
    TextView mTvSf;
    @BindView(R.id.et_account_sf)
    EditText mEtAccountSf;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.ll_bank)
    LinearLayout mLlBank;
    @BindView(R.id.ll_sf)
    LinearLayout mLlSf;
    @BindView(R.id.btn_del)
    View mBtnDel;

    /**
     * Payment type code. It stays 0 until a way is chosen or loaded from the bean, and commit
     * rejects 0. Bottom menu index 0, 1, 2 maps to 1, 2, 3, and 1 means bank.
     */
    private int mType;
    /**
     * Record being edited. It is null in add mode, and that null is what sends commit to POST
     * instead of PATCH. It must be non-null before delete or edit build their id-based URLs.
     */
    PayManageBean mPayManageBean;

    @Override
    public int setInflateId() {
        return R.layout.activity_add_pay;
    }

    @Override
    public void init() throws Exception {
        setTitle("新增付款管理");
        // The bean is read before the title is finalised: its presence switches the screen to edit
        // mode and shows the delete button. In add mode neither section's visibility is set here,
        // so the layout decides it until a way is chosen.
        mPayManageBean = getIntent().getParcelableExtra("bean");
        if(mPayManageBean!=null) {
            setTitle("编辑付款管理");
            mBtnDel.setVisibility(View.VISIBLE);
            mType = mPayManageBean.getType();
            mTvPayway.setText(mPayManageBean.getType_name());
            // Any type other than 1 uses the shared account/real-name section, labelled with the
            // stored type name plus the account suffix.
            if(mType==1){
                mLlSf.setVisibility(View.GONE);
                mLlBank.setVisibility(View.VISIBLE);
                mEtBank.setText(mPayManageBean.getBank_name());
                mEtName.setText(mPayManageBean.getAccount_name());
                mEtAccount.setText(mPayManageBean.getAccount());
            }else{
                mLlBank.setVisibility(View.GONE);
                mLlSf.setVisibility(View.VISIBLE);
                mEtAccountSf.setText(mPayManageBean.getAccount());
                mTvSf.setText(mPayManageBean.getType_name() + "账号");
                mEtRealName.setText(mPayManageBean.getAccount_name());
            }
        }
    }

    /**
     * 选择付款方式
     */
    private void selectPayWay() {
        // Picking the third entry gives index 2, so mType becomes 3. The account label becomes
        // that entry's text plus the account suffix, and the bank section is hidden.
        BottomMenu.show(this, new String[]{"银行卡", "支付宝", "微信"}, (text, index) -> {
            mType = index + 1;
            if (index == 0) {
                mLlSf.setVisibility(View.GONE);
                mLlBank.setVisibility(View.VISIBLE);
            } else {
                mTvSf.setText(text + "账号");
                mLlBank.setVisibility(View.GONE);
                mLlSf.setVisibility(View.VISIBLE);
            }
            mTvPayway.setText(text);
        });
    }

    /**
     * 提交
     */
    private void commit() {
        Map<String, String> map;
        // Validation stops at the first failing check and shows its toast, so the user sees one
        // message per attempt.
        if (mType == 0) {
            ToastUtils.toast("请选择付款方式");
            return;
        }
        // The bank branch reads only the bank-section fields and the other branch reads only the
        // account section. Text left in the hidden section is never sent.
        if (mType == 1) {
            String bank = mEtBank.getText().toString().trim();
            if (TextUtils.isEmpty(bank)) {
                ToastUtils.toast("请输入付款银行");
                return;
            }
            String name = mEtName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.toast("请输入付款户名");
                return;
            }
            String account = mEtAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.toast("请输入付款账户");
                return;
            }
            map = new HashMap<>();
            map.put("type", String.valueOf(mType));
            map.put("account", account);
            map.put("bank_name", bank);
            map.put("account_name", name);
            // The same validated map goes to either create or update, depending only on whether a
            // record was passed in.
            if(mPayManageBean==null) {
                commit(map);
            }else{
                edit(map);
            }
        } else {
            String account = mEtAccountSf.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.toast("请输入付款账号");
                return;
            }
            String name = mEtRealName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.toast("请输入真实姓名");
                return;
            }
            map = new HashMap<>();
            map.put("type", String.valueOf(mType));
            map.put("account", account);
            map.put("account_name", name);
            if(mPayManageBean==null) {
                commit(map);
            }else{
                edit(map);
            }
        }
    }

    /**
     * Creates a new record by posting the form map to PAY_WAY, with the access token in the query
     * string. The loading dialog is dismissed on both success and failure, and the screen closes
     * only on success.
     */
    private void commit(Map<String, String> map) {
        String url = StringUtil.contact(Contains.PAY_WAY, "?access_token=" + AppConfig.getInstance().getAccess_token());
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
        // The URL is PAY_WAY, then "/", then the record id, then the token query, so an edit
        // targets one existing record.
        String url = StringUtil.contact(Contains.PAY_WAY, "/", mPayManageBean.getId(), "?access_token=", AppConfig.getInstance().getAccess_token());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("account_name", map.get("account_name"));
        // For types 2 and 3 the map has no bank_name, so this key is put with a null value.
        jsonObject.put("bank_name", map.get("bank_name"));
        jsonObject.put("type", map.get("type"));
        jsonObject.put("account", map.get("account"));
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
                    // The request is built only after the user confirms, using the id of the
                    // record being edited. No loading dialog is shown for it.
                    String url = StringUtil.contact(Contains.PAY_WAY, "/", mPayManageBean.getId(), "?access_token=", AppConfig.getInstance().getAccess_token());
                    HttpUtils.getInstance().delete(url, null, Tag, new Callback() {
                        @Override
                        public void onSuccess(String tag, Object o) {
                            ToastUtils.toast("删除成功");
                            // On success the deleted id is broadcast as a PayDelEvent before
                            // closing, so subscribers can drop that record. Failure leaves the
                            // screen open with no message.
                            EventBusUtil.post(new PayDelEvent(mPayManageBean.getId()));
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
     * One handler serves four views: the way selector, delete, the back image and submit.
     */
    @OnClick({R.id.tv_payway, R.id.btn_del,R.id.mLeftImg,R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_payway:
                selectPayWay();
                break;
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
