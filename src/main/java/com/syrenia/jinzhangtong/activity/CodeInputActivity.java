/*
 * Runs a login screen where the user signs in with an SMS verification code. It reads a phone
 * number and password from the intent and asks for a code right away. mCount is shared by getCode
 * and the Handler, which drives a 60-second countdown on the code button. Login sends the phone,
 * password, code and device details. When the reply holds a token, it saves the token and group id
 * in AppConfig and opens MainActivityN as a fresh task.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DeviceUtil;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.SystemUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码输入界面
 */
public class CodeInputActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_code)
    TextView mBtnCode;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;

    private static final int TOTAL = 60;
    /**
     * Seconds left in the countdown. A value equal to TOTAL means no countdown is running, and
     * getCode tests for exactly that.
     */
    private int mCount = TOTAL;
    private String mGetCode;
    private String mGetCodeAgain;
    private Handler mHandler;
    private String mPass;

    @Override
    public int setInflateId() {
        return R.layout.activity_code_input;
    }

    @Override
    public void init() throws Exception {
        setTitle("验证码登录");
        // A phone number passed in locks the field, so the code and the login both go to that
        // number.
        String phone = getIntent().getStringExtra("phone");
        mPass = getIntent().getStringExtra("pass");
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setEnabled(false);
            mEtPhone.setText(phone);
        }
        mGetCode = "获取验证码";
        mGetCodeAgain = "重新获取";
        // Each message takes one second off mCount and posts itself again one second later.
        // Starting from 60, the first message shows 59s. When the count reaches 0, the button text
        // and the enabled state are restored and mCount goes back to 60, ready for the next
        // request.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mCount--;
                if (mCount > 0) {
                    mBtnCode.setText(String.format("%s(%ds)", mGetCodeAgain, mCount));
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    mBtnCode.setText(mGetCode);
                    mBtnCode.setEnabled(true);
                    mCount = TOTAL;
                }
            }
        };
        // The first code request goes out as soon as the screen opens, with no tap needed.
        getCode();
    }

    /**
     * The button stays disabled while the request is in flight. A reply code of 201 starts the
     * countdown with an immediate message. Any other code, or a failed request, enables the button
     * again so the user can retry. The server's message is shown as a toast in every reply.
     */
    private void getCode() {
        String phone = mEtPhone.getText().toString().trim();
        // If a countdown is still running, it is reset and its pending message is removed first.
        // Without this, a second chain of messages would start and the count would drop two
        // seconds per second.
        if (mCount != TOTAL) {
            mCount = TOTAL;
            if (mHandler != null) {
                mHandler.removeMessages(0);
            }
        }
        mBtnCode.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", "valid");
        HttpUtils.getInstance().get(Contains.GET_CODE, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                ToastUtils.toast(obj.getString("message"));
                if (obj.getIntValue("code") == 201) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(0);
                    }
                } else {
                    mBtnCode.setEnabled(true);
                }
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                mBtnCode.setEnabled(true);
            }
        });
    }

    /**
     * 核对验证码
     */
    private void checkCode() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.toast("请输入验证码");
            return;
        }
        DialogUtils.loadingDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", mPass);
        map.put("sms_code", code);
        map.put("registration_id", JPushInterface.getRegistrationID(this));
        map.put("phone_model", StringUtil.contact(SystemUtil.getDeviceBrand(), SystemUtil.getSystemModel()) + "(安卓)");
        map.put("operating_system", SystemUtil.getSystemVersion());
        map.put("unique_code", DeviceUtil.getUniqueId(this));
        DialogUtils.loadingDialog(this);
        HttpUtils.getInstance().get(Contains.LOGIN, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                DialogUtils.dismiss();
                JSONObject obj = JSON.parseObject(o.toString());
                String message = obj.getString("message");
                ToastUtils.toast(message);
                if (obj.containsKey("data")) {
                    JSONObject data = obj.getJSONObject("data");
                    // The token sits one level deeper, inside data.access_token.access_token. If
                    // it is missing or empty, the screen stays open.
                    JSONObject accessTokenObj = data.getJSONObject("access_token");
                    String access_token = "";
                    if (accessTokenObj != null && accessTokenObj.containsKey("access_token")) {
                        access_token = accessTokenObj.getString("access_token");
                    }
                    if (!TextUtils.isEmpty(access_token)) {
                        AppConfig.getInstance().setAccess_token(access_token);
                        AppConfig.getInstance().setGroup_id(data.getString("group_id"));
                        String page_url = data.getString("app_page_url");
                        // Outside debug builds, the server's page URL replaces ConstKeys.CSURL
                        // with a trailing slash added, so a value X is stored as X/.
                        if (!TextUtils.isEmpty(page_url) && !ConstKeys.isDebug) {
                            ConstKeys.CSURL = page_url + "/";
                        }
                        Intent intent = new Intent(CodeInputActivity.this, MainActivityN.class);
                        // NEW_TASK together with CLEAR_TASK removes this screen and the ones
                        // beneath it, so Back cannot return to the login flow.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } else {
                    // With no data key, the generic failure toast appears only when the server
                    // sent no message of its own.
                    if (TextUtils.isEmpty(message))
                        ToastUtils.toast("登录失败");
                }
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                DialogUtils.dismiss();
                ToastUtils.toast("请求失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Pending countdown messages are dropped so the handler does not update views after
            // the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.btn_code, R.id.btn_login, R.id.mLeftImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg://返回
                finish();
                break;
            case R.id.btn_code://验证码
                getCode();
                break;
            case R.id.btn_login://登录
                checkCode();
                break;
        }
    }
}
