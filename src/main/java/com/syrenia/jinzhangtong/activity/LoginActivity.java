/*
 * Drives one login screen that switches between four panels (password login, registration,
 * password reset and binding a WeChat account to a phone) by changing view visibility according to
 * mCurType. Clicks go through onViewClicked, which either sets mCurType and calls changeType to
 * redraw the panels, or validates input and sends a request through HttpUtils. A successful login,
 * registration or WeChat bind stores the access token and group id in AppConfig, opens
 * MainActivityN and finishes this screen. WeChat login takes two steps: wxLogin() sends an auth
 * request through the WeChat SDK, and a WxDataBean later received on the event bus is passed to
 * the server by wxLogin(WxDataBean), which may lead to the bind panel. A Handler-based countdown,
 * shared by the registration and reset panels, limits how often verification codes can be
 * requested.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.WxDataBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DeviceUtil;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.GlideUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.SystemUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.utils.ValidatePhoneUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Values of mCurType; each one selects which panel changeType shows, and which phone field and
     * code button getCode and the countdown use.
     */
    private static final int LOGIN = 0;
    private static final int REGISTER = 1;
    private static final int FORGET_PASS = 2;
    private static final int BIND_PHONE = 3;
    /**
     * mCount is set back to this value whenever no countdown is running, so the test mCount !=
     * TOTAL means a countdown is in progress.
     */
    private static final int TOTAL = 60;//获取验证码时间总数
    @BindView(R.id.iv_wx)
    ImageView mIvWx;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.et_phone_reg)
    EditText mEtPhoneReg;
    @BindView(R.id.et_code_reg)
    EditText mEtCodeReg;
    @BindView(R.id.btn_code_reg)
    TextView mBtnCodeReg;
    @BindView(R.id.et_pwd_reg)
    EditText mEtPwdReg;
    @BindView(R.id.et_pwd2_reg)
    EditText mEtPwd2Reg;
    @BindView(R.id.ll_reg)
    LinearLayout mLlReg;
    @BindView(R.id.et_phone_pass)
    EditText mEtPhonePass;
    @BindView(R.id.et_code_pass)
    EditText mEtCodePass;
    @BindView(R.id.btn_code_pass)
    TextView mBtnCodePass;
    @BindView(R.id.et_pwd_pass)
    EditText mEtPwdPass;
    @BindView(R.id.et_pwd2_pass)
    EditText mEtPwd2Pass;
    @BindView(R.id.ll_pass)
    LinearLayout mLlPass;
    @BindView(R.id.ll_login_reg_tip)
    LinearLayout mLlLoginRegTip;
    @BindView(R.id.ll_pass_tip)
    LinearLayout mLlPassTip;
    @BindView(R.id.iv_register)
    ImageView mIvRegister;
    @BindView(R.id.iv_login)
    ImageView mIvLogin;
    @BindView(R.id.ll_login_bind)
    LinearLayout mLlLoginBind;
    @BindView(R.id.et_phone_bind)
    EditText mEtPhoneBind;
    @BindView(R.id.et_pwd_bind)
    EditText mEtPwdBind;
    @BindView(R.id.ll_bind)
    LinearLayout mLlBind;
    @BindView(R.id.tv_forgetpass)
    TextView mTvForgetpass;
    @BindView(R.id.btn_forget_pass)
    TextView mBtnForgetPass;
    /**
     * Current panel; it starts at LOGIN, and onBackPressed returns to LOGIN from any other panel
     * before it lets the activity close.
     */
    private int mCurType = LOGIN;
    /**
     * Seconds left on the verification-code countdown; each handler message lowers it by one.
     */
    private int mCount = TOTAL;
    /**
     * Button label shown while no countdown runs; during a countdown mGetCodeAgain is shown with
     * the remaining seconds. Both labels are set in init.
     */
    private String mGetCode;
    private String mGetCodeAgain;
    /**
     * Runs the countdown; onDestroy sets it to null, so every use checks for null first.
     */
    private Handler mHandler;
    private IWXAPI api;
    /**
     * Last WeChat result received on the event bus; bindLogin needs it for the open id, union id
     * and profile fields, and does nothing while it is null.
     */
    private WxDataBean mWxDataBean;


    @Override
    public int setInflateId() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // The IWXAPI created here is what wxLogin() uses to send the authorization request.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        mGetCode = "获取验证码";
        mGetCodeAgain = "重新获取";
        // The no-argument Handler binds to the Looper of the thread that creates it, so ticks run
        // on that thread and can update the buttons directly. Each message is one second of
        // countdown: starting from 60, the first tick shows "重新获取(59s)", and each tick schedules
        // the next one 1000 ms later until mCount reaches 0.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mCount--;
                if (mCount > 0) {
                    TextView btnCode;
                    // The button is chosen again on every tick from mCurType, so the label change
                    // goes to the code button of the panel that is current at that moment.
                    if (mCurType == FORGET_PASS) {
                        btnCode = mBtnCodePass;
                    } else {
                        btnCode = mBtnCodeReg;
                    }
                    btnCode.setText(mGetCodeAgain + "(" + mCount + "s)");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    // At zero the button gets its normal label back and is enabled again, and
                    // mCount returns to TOTAL so the next getCode starts a fresh run; 60 ticks
                    // pass from the first message to this reset.
                    TextView btnCode;
                    if (mCurType == FORGET_PASS) {
                        btnCode = mBtnCodePass;
                    } else {
                        btnCode = mBtnCodeReg;
                    }
                    btnCode.setText(mGetCode);
                    btnCode.setEnabled(true);
                    mCount = TOTAL;
                }
            }
        };
        // Needed so that onWxResEvent receives WxDataBean events.
        EventBusUtil.register(this);
    }

    /**
     * Receives the WeChat result on the main thread, keeps it for a possible later bindLogin, and
     * sends it straight on to the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxResEvent(WxDataBean bean) {
        mWxDataBean = bean;
        wxLogin(bean);
    }

    /**
     * On any panel other than LOGIN, back returns to the login panel instead of leaving; only on
     * LOGIN does the activity handle back in the usual way.
     */
    @Override
    public void onBackPressed() {
        if (mCurType == REGISTER || mCurType == FORGET_PASS || mCurType == BIND_PHONE) {
            mCurType = LOGIN;
            changeType();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Both code buttons share getCode, which picks the registration or reset fields from mCurType.
     * Both "forget password" links open the reset panel, including the one on the bind panel.
     */
    @OnClick({R.id.btn_wx, R.id.btn_code_reg, R.id.btn_register, R.id.btn_login, R.id.tv_login, R.id.tv_register, R.id.btn_forget_pass, R.id.tv_forgetpass, R.id.root, R.id.tv_login2, R.id.btn_code_pass, R.id.btn_bind, R.id.btn_private, R.id.btn_user,R.id.tv_forgetpass_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wx:
                wxLogin();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_code_reg:
                getCode();
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.btn_code_pass:
                getCode();
                break;
            case R.id.btn_forget_pass:
                forgetPass();
                break;
            case R.id.tv_forgetpass:
            case R.id.tv_forgetpass_bind:
                mCurType = FORGET_PASS;
                changeType();
                break;
            case R.id.tv_register:
                // Switching to the panel already shown is skipped, because changeType would
                // otherwise clear the registration fields the user has typed.
                if (mCurType == REGISTER) {
                    return;
                }
                mCurType = REGISTER;
                changeType();
                break;
            case R.id.tv_login2:
            case R.id.tv_login:
                // Already on the login panel, so there is nothing to redraw.
                if (mCurType == LOGIN) {
                    return;
                }
                mCurType = LOGIN;
                changeType();
                break;
            case R.id.root:
                hintKbTwo();
                break;
            case R.id.btn_bind:
                bindLogin();
                break;
            // The privacy policy and the user agreement open as local asset pages in
            // WebViewActivityN.
            case R.id.btn_private:
                WebViewActivityN.forward(this, "file:///android_asset/privacy.html");
                break;
            case R.id.btn_user:
                WebViewActivityN.forward(this, "file:///android_asset/useragreement.html");
                break;
        }
    }

    /**
     * Redraws the panels for the current mCurType; most views are changed only when they are not
     * already in the target state.
     */
    private void changeType() {
        if (mCurType == LOGIN) {
            // Going back to login stops any running countdown: pending ticks are removed, mCount
            // is reset, and both code buttons get their normal label back.
            if (mCount != TOTAL) {
                mCount = TOTAL;
                if (mHandler != null) {
                    mHandler.removeMessages(0);
                }
                mBtnCodePass.setText(mGetCode);
                mBtnCodeReg.setText(mGetCode);
            }
            if (mLlLoginRegTip.getVisibility() != View.VISIBLE) {
                mLlLoginRegTip.setVisibility(View.VISIBLE);
            }
            if (mLlLogin.getVisibility() != View.VISIBLE) {
                mLlLogin.setVisibility(View.VISIBLE);
            }
            if (mLlReg.getVisibility() == View.VISIBLE) {
                mLlReg.setVisibility(View.GONE);
            }
            if (mLlPassTip.getVisibility() == View.VISIBLE) {
                mLlPassTip.setVisibility(View.GONE);
            }
            if (mLlLoginBind.getVisibility() == View.VISIBLE) {
                mLlLoginBind.setVisibility(View.GONE);
            }
            if (mLlBind.getVisibility() == View.VISIBLE) {
                mLlBind.setVisibility(View.GONE);
            }

            if (mLlPass.getVisibility() == View.VISIBLE) {
                mLlPass.setVisibility(View.GONE);
            }
            if (mIvLogin.getVisibility() != View.VISIBLE) {
                mIvLogin.setVisibility(View.VISIBLE);
            }
            // The two indicator images use INVISIBLE rather than GONE, so the hidden image keeps
            // its layout space and the row does not shift.
            if (mIvRegister.getVisibility() == View.VISIBLE) {
                mIvRegister.setVisibility(View.INVISIBLE);
            }
        } else if (mCurType == REGISTER) {
            if (mLlLoginRegTip.getVisibility() != View.VISIBLE) {
                mLlLoginRegTip.setVisibility(View.VISIBLE);
            }
            if (mLlLogin.getVisibility() == View.VISIBLE) {
                mLlLogin.setVisibility(View.GONE);
            }
            if (mLlReg.getVisibility() != View.VISIBLE) {
                mLlReg.setVisibility(View.VISIBLE);
            }
            if (mLlPassTip.getVisibility() == View.VISIBLE) {
                mLlPassTip.setVisibility(View.GONE);
            }

            if (mLlPass.getVisibility() == View.VISIBLE) {
                mLlPass.setVisibility(View.GONE);
            }
            if (mIvLogin.getVisibility() == View.VISIBLE) {
                mIvLogin.setVisibility(View.INVISIBLE);
            }
            if (mIvRegister.getVisibility() != View.VISIBLE) {
                mIvRegister.setVisibility(View.VISIBLE);
            }
            // Each entry into registration starts with empty fields.
            mEtPhoneReg.setText("");
            mEtCodeReg.setText("");
            mEtPwdReg.setText("");
            mEtPwd2Reg.setText("");
        } else if (mCurType == FORGET_PASS) {
            if (mLlLoginRegTip.getVisibility() == View.VISIBLE) {
                mLlLoginRegTip.setVisibility(View.GONE);
            }
            if (mLlPassTip.getVisibility() != View.VISIBLE) {
                mLlPassTip.setVisibility(View.VISIBLE);
            }
            if (mLlPass.getVisibility() != View.VISIBLE) {
                mLlPass.setVisibility(View.VISIBLE);
            }

            if (mLlLogin.getVisibility() == View.VISIBLE) {
                mLlLogin.setVisibility(View.GONE);
            }
            if (mLlReg.getVisibility() == View.VISIBLE) {
                mLlReg.setVisibility(View.GONE);
            }
            // The bind panels are hidden without a visibility check, so opening reset from the
            // bind panel also removes them.
            mLlLoginBind.setVisibility(View.GONE);
            mLlBind.setVisibility(View.GONE);

            mEtPhonePass.setText("");
            mEtCodePass.setText("");
            mEtPwdPass.setText("");
            mEtPwd2Pass.setText("");
        } else if (mCurType == BIND_PHONE) {
            if (mLlLoginRegTip.getVisibility() == View.VISIBLE) {
                mLlLoginRegTip.setVisibility(View.GONE);
            }
            if (mLlPassTip.getVisibility() == View.VISIBLE) {
                mLlPassTip.setVisibility(View.GONE);
            }
            if (mLlLoginBind.getVisibility() != View.VISIBLE) {
                mLlLoginBind.setVisibility(View.VISIBLE);
            }
            if (mLlPass.getVisibility() == View.VISIBLE) {
                mLlPass.setVisibility(View.GONE);
            }

            if (mLlLogin.getVisibility() == View.VISIBLE) {
                mLlLogin.setVisibility(View.GONE);
            }
            if (mLlReg.getVisibility() == View.VISIBLE) {
                mLlReg.setVisibility(View.GONE);
            }

            if (mLlBind.getVisibility() != View.VISIBLE) {
                mLlBind.setVisibility(View.VISIBLE);
            }


            mEtPhonePass.setText("");
            mEtCodePass.setText("");
            mEtPwdPass.setText("");
            mEtPwd2Pass.setText("");
        }
    }

    /**
     * First step of WeChat login; it requires the agreement checkbox. The loading dialog opened
     * here stays up until wxLogin(WxDataBean) gets a server reply.
     */
    private void wxLogin() {
        if (!mCheckBox.isChecked()) {
            ToastUtils.toast("登录前请先阅读并同意相关协议");
            return;
        }
        DialogUtils.loadingDialog(this);
        // Asks WeChat for an authorization with the user-info scope; the state string is sent
        // along with the request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_jinzhangtong";
        api.sendReq(req);
    }

    /**
     * Requests a verification code for the phone number of the current panel, with type "forget"
     * for reset and "reg" otherwise. The button stays disabled while the request runs. It is
     * enabled again on failure or on a reply code other than 201, and stays disabled for the whole
     * countdown when the code is 201.
     */
    private void getCode() {
        // The reset panel uses its own phone field; every other type uses the registration field.
        final String phone = (mCurType == FORGET_PASS ? mEtPhonePass : mEtPhoneReg).getText().toString().trim();
        if (!ValidatePhoneUtil.validateMobileNumber(phone)) {
            ToastUtils.toast("请输入正确的手机号");
            return;
        }
        // A countdown still running from an earlier request is stopped, so the new one starts
        // again from 60.
        if (mCount != TOTAL) {
            mCount = TOTAL;
            if (mHandler != null) {
                mHandler.removeMessages(0);
            }
        }
        final TextView view;
        if (mCurType == FORGET_PASS) {
            view = mBtnCodePass;
        } else {
            view = mBtnCodeReg;
        }
        view.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", (mCurType == FORGET_PASS ? "forget" : "reg"));
        HttpUtils.getInstance().get(Contains.GET_CODE, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                ToastUtils.toast(obj.getString("message"));
                // Code 201 starts the countdown; the first tick runs at once and shows 59 seconds.
                // The server message is shown as a toast in either case.
                if (obj.getIntValue("code") == 201) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(0);
                    }
                } else {
                    view.setEnabled(true);
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                view.setEnabled(true);
            }
        });
    }

    /**
     * Password login; it needs the agreement checkbox, a valid mobile number and a non-empty
     * trimmed password. The JPush registration id, a device description and a unique device id are
     * sent with the credentials.
     */
    private void login() {
        if (!mCheckBox.isChecked()) {
            ToastUtils.toast("登录前请先阅读并同意相关协议");
            return;
        }
        final String phone = mEtPhone.getText().toString().trim();
        if (!ValidatePhoneUtil.validateMobileNumber(phone)) {
            ToastUtils.toast("请输入正确的手机号");
            return;
        }
        final String pass = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.toast("请输入密码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", pass);
        map.put("registration_id", JPushInterface.getRegistrationID(this));
        // Device description: brand and model joined by StringUtil.contact, with "(安卓)" appended;
        // register and wxLogin build the same value.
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
                // Code 422 passes phone and password to CodeInputActivity for a further step and
                // leaves this screen open.
                if (obj.getIntValue("code") == 422) {//手机校验
                    Intent intent = new Intent(LoginActivity.this, CodeInputActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("pass", pass);
                    startActivity(intent);
                } else if (obj.containsKey("data")) {
                    JSONObject data = obj.getJSONObject("data");
                    String access_token = "";
                    // The token sits two levels deep, at data.access_token.access_token. Without a
                    // non-empty token nothing is stored and the screen stays as it is.
                    JSONObject accessTokenObj = data.getJSONObject("access_token");
                    if (accessTokenObj != null && accessTokenObj.containsKey("access_token")) {
                        access_token = accessTokenObj.getString("access_token");
                    }
                    if (!TextUtils.isEmpty(access_token)) {
                        AppConfig.getInstance().setAccess_token(access_token);
                        AppConfig.getInstance().setGroup_id(data.getString("group_id"));

                        String page_url = data.getString("app_page_url");
                        // Outside debug, a server-supplied page URL replaces ConstKeys.CSURL with
                        // a slash added, so a value v becomes v + "/"; an empty value leaves CSURL
                        // unchanged.
                        if (!TextUtils.isEmpty(page_url) && !ConstKeys.isDebug) {
                            ConstKeys.CSURL = page_url + "/";
                        }
                        intentTools(LoginActivity.this, MainActivityN.class);
                        finish();
                    }
                } else {
                    // The server message was already shown above, so the generic failure text
                    // appears only when that message is empty.
                    if (TextUtils.isEmpty(message)) {
                        ToastUtils.toast("登录失败");
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Registration checks the agreement, phone, code, a trimmed password of at least 6 characters
     * and a matching confirmation, in that order, and stops with a toast at the first check that
     * fails. For example, "12345" entered in both password fields stops at the length check.
     */
    private void register() {
        if (!mCheckBox.isChecked()) {
            ToastUtils.toast("登录前请先阅读并同意相关协议");
            return;
        }
        final String phone = mEtPhoneReg.getText().toString().trim();
        if (!ValidatePhoneUtil.validateMobileNumber(phone)) {
            ToastUtils.toast("请输入正确的手机号");
            return;
        }
        final String code = mEtCodeReg.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.toast("请输入验证码");
            return;
        }
        final String pass = mEtPwdReg.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.toast("请输入密码");
            return;
        }
        if (pass.length() < 6) {
            ToastUtils.toast("密码至少6位数");
            return;
        }
        final String pass2 = mEtPwd2Reg.getText().toString().trim();
        if (TextUtils.isEmpty(pass2)) {
            ToastUtils.toast("请输入确认密码");
            return;
        }
        if (!pass.equals(pass2)) {
            ToastUtils.toast("密码不一致");
            return;
        }

        JSONObject object = new JSONObject();
        object.put("mobile", phone);
        object.put("password", pass);
        object.put("password2", pass2);
        object.put("vercode", code);
        object.put("phone_model", StringUtil.contact(SystemUtil.getDeviceBrand(), SystemUtil.getSystemModel()) + "(安卓)");
        object.put("operating_system", SystemUtil.getSystemVersion());

        DialogUtils.loadingDialog(this);
        // Device model and system version are sent both in the JSON body and in the query string
        // of the POST URL.
        String url = StringUtil.contact(Contains.REG,
                "?phone_model=", StringUtil.contact(SystemUtil.getDeviceBrand(), SystemUtil.getSystemModel()) + "(安卓)",
                "&operating_system=", SystemUtil.getSystemVersion());
        HttpUtils.getInstance().myPost(url, object, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                DialogUtils.dismiss();
                JSONObject obj = JSON.parseObject(o.toString());
                // Unlike login, the access_token object sits at the top level of the reply, and
                // group_id and mobile are read from the reply itself. Without that object only the
                // server message is shown.
                if (obj.containsKey("access_token")) {
                    String mobile = obj.getString("mobile");
                    JSONObject data = obj.getJSONObject("access_token");
                    String access_token = data.getString("access_token");
                    AppConfig.getInstance().setAccess_token(access_token);
                    AppConfig.getInstance().setGroup_id(obj.getString("group_id"));
                    intentTools(LoginActivity.this, MainActivityN.class);
                    // The registered mobile number becomes the JPush alias, with sequence 0.
                    JPushInterface.setAlias(LoginActivity.this, 0, mobile);
                    finish();
                } else {
                    ToastUtils.toast(obj.getString("message"));
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Password reset runs the same checks as registration except the agreement checkbox, and sends
     * the new password as new_password in a PATCH request.
     */
    private void forgetPass() {
        final String phone = mEtPhonePass.getText().toString().trim();
        if (!ValidatePhoneUtil.validateMobileNumber(phone)) {
            ToastUtils.toast("请输入正确的手机号");
            return;
        }
        final String code = mEtCodePass.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.toast("请输入验证码");
            return;
        }
        final String pass = mEtPwdPass.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.toast("请输入新密码");
            return;
        }
        if (pass.length() < 6) {
            ToastUtils.toast("密码至少6位数");
            return;
        }
        final String pass2 = mEtPwd2Pass.getText().toString().trim();
        if (TextUtils.isEmpty(pass2)) {
            ToastUtils.toast("请输入确认密码");
            return;
        }
        if (!pass.equals(pass2)) {
            ToastUtils.toast("密码不一致");
            return;
        }

        JSONObject object = new JSONObject();
        object.put("mobile", phone);
        object.put("new_password", pass);
        object.put("password2", pass2);
        object.put("vercode", code);
        DialogUtils.loadingDialog(this);
        HttpUtils.getInstance().patch(Contains.FORGET, object, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                DialogUtils.dismiss();
                mEtPhone.setText(phone);
                mEtPwd.setText(pass);
                mEtPwd.setSelection(pass.length());
                mCurType = LOGIN;
                changeType();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Second step of WeChat login, using the token and open id from the WeChat result; client_id
     * "app" and group_id "1" are fixed values. When is_register is 0, the screen switches to the
     * bind panel and shows the WeChat avatar. Any other value logs in as login() does, and also
     * sets the JPush alias to the returned mobile number.
     */
    private void wxLogin(final WxDataBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", bean.getAccess_token());
        map.put("open_id", bean.getOpenid());
        map.put("client_id", "app");
        map.put("group_id", "1");
        map.put("registration_id", JPushInterface.getRegistrationID(this));
        map.put("phone_model", StringUtil.contact(SystemUtil.getDeviceBrand(), SystemUtil.getSystemModel()) + "(安卓)");
        map.put("operating_system", SystemUtil.getSystemVersion());
        map.put("unique_code", DeviceUtil.getUniqueId(this));
        HttpUtils.getInstance().get(Contains.WX_LOGIN, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                if (obj.containsKey("data")) {
                    JSONObject data = obj.getJSONObject("data");
                    int is_register = data.getIntValue("is_register");
                    if (is_register == 0) {//未绑定
                        mCurType = BIND_PHONE;
                        GlideUtil.display(LoginActivity.this, bean.getHeadimgurl(), mIvWx);
                        changeType();
                    } else {
                        ToastUtils.toast(obj.getString("message"));
                        final String access_token = data.getJSONObject("access_token").getString("access_token");
                        AppConfig.getInstance().setAccess_token(access_token);
                        AppConfig.getInstance().setGroup_id(data.getString("group_id"));
                        String page_url = data.getString("app_page_url");
                        if (!TextUtils.isEmpty(page_url) && !ConstKeys.isDebug) {
                            ConstKeys.CSURL = page_url + "/";
                        }
                        JPushInterface.setAlias(LoginActivity.this, 0, data.getString("mobile"));
                        intentTools(LoginActivity.this, MainActivityN.class);
                        finish();
                    }
                } else {
                    ToastUtils.toast(obj.getString("message"));
                }
                // Closes the dialog opened by wxLogin() after both branches; onFailed closes it as
                // well.
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                ToastUtils.toast("请求失败");
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Links the WeChat account in mWxDataBean to a phone number and password, then logs in. Unlike
     * login(), phone and password are not trimmed here, and the WeChat profile fields are posted
     * together with the credentials.
     */
    private void bindLogin() {
        DialogUtils.dismiss();
        String phone = mEtPhoneBind.getText().toString();
        if (!ValidatePhoneUtil.validateMobileNumber(phone)) {
            ToastUtils.toast("请输入正确的手机号");
            return;
        }
        String pwd = mEtPwdBind.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.toast("请输入密码");
            return;
        }

        // Without a WeChat result there is nothing to bind, so the click returns without a
        // message.
        if (mWxDataBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", pwd);
        map.put("union_id", mWxDataBean.getUnionid());
        map.put("open_id", mWxDataBean.getOpenid());
        map.put("nick_name", mWxDataBean.getNickname());
        map.put("head_imgurl", mWxDataBean.getHeadimgurl());
        map.put("sex", mWxDataBean.getSex());
        map.put("province", mWxDataBean.getProvince());
        map.put("city", mWxDataBean.getCity());
        map.put("client_id", "app");
        map.put("group_id", "1");
        map.put("registration_id", JPushInterface.getRegistrationID(this));
        HttpUtils.getInstance().post(Contains.WX_LOGIN_BIND, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                if (o != null) {
                    JSONObject object = JSON.parseObject(o.toString());
                    ToastUtils.toast(object.getString("message"));
                    // Here group_id and app_page_url are read from inside the access_token object,
                    // not from the top level of the reply.
                    if (object.containsKey("access_token")) {
                        final JSONObject data = object.getJSONObject("access_token");
                        final String access_token = data.getString("access_token");
                        AppConfig.getInstance().setAccess_token(access_token);
                        AppConfig.getInstance().setGroup_id(data.getString("group_id"));
                        String page_url = data.getString("app_page_url");
                        if (!TextUtils.isEmpty(page_url) && !ConstKeys.isDebug) {
                            ConstKeys.CSURL = page_url + "/";
                        }
                        intentTools(LoginActivity.this, MainActivityN.class);
                        finish();
                    } else {
                        ToastUtils.toast(object.getString("message"));
                    }
                } else {
                    ToastUtils.toast("绑定失败");
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {

            }
        });
    }

    /**
     * Removing all callbacks and messages keeps pending countdown ticks from touching views after
     * destroy. Setting mHandler to null makes the null checks in the tick handler and in getCode's
     * reply callback skip rescheduling or starting a countdown.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
