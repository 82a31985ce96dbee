/*
 * Binds LoginActivity's views and click handlers to its layout and releases them again. The
 * constructor looks up each view by id, casts it to the type of the matching activity field, and
 * stores it there. For every clickable view it keeps its own reference and attaches a debounced
 * listener, and each listener forwards to the activity's single onViewClicked method. unbind
 * reverses this: it nulls the activity's fields, removes every listener, and then lets the base
 * binding clear its own state. Binding must happen once per activity instance, and unbind may run
 * only once after that.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Clears every view it writes into LoginActivity, so the activity holds none of them once unbind
 * has run.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Stays non-null from construction until unbind; unbind uses the null value to detect a second
   * call.
   */
  private LoginActivity target;

  /**
   * Each of these fields keeps a clicked view so unbind can detach its listener, including views
   * the activity has no field for.
   */
  private View viewTvForgetpass;

  private View viewBtnCodeReg;

  private View viewBtnCodePass;

  private View viewBtnForgetPass;

  private View viewTvLogin;

  private View viewTvRegister;

  private View viewBtnLogin;

  private View viewBtnWx;

  private View viewBtnRegister;

  private View viewBtnBind;

  private View viewTvLogin2;

  private View viewTvForgetpassBind;

  private View viewRoot;

  private View viewBtnUser;

  private View viewBtnPrivate;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window. This only works after the content view has been set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Runs the base class binding first, so its views are in place before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mIvLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'mIvLogin'", ImageView.class);
    target.mIvRegister = Utils.findRequiredViewAsType(source, R.id.iv_register, "field 'mIvRegister'", ImageView.class);
    target.mLlLoginRegTip = Utils.findRequiredViewAsType(source, R.id.ll_login_reg_tip, "field 'mLlLoginRegTip'", LinearLayout.class);
    target.mLlPassTip = Utils.findRequiredViewAsType(source, R.id.ll_pass_tip, "field 'mLlPassTip'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    // Views that are both a field and a click target are found once, cast into the field, kept for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_forgetpass, "field 'mTvForgetpass' and method 'onViewClicked'");
    target.mTvForgetpass = Utils.castView(view, R.id.tv_forgetpass, "field 'mTvForgetpass'", TextView.class);
    viewTvForgetpass = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After one click, any further click on any bound view is ignored until the main thread
    // re-enables the flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method; onViewClicked must tell the sources apart by p0's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    target.mEtPhoneReg = Utils.findRequiredViewAsType(source, R.id.et_phone_reg, "field 'mEtPhoneReg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code_reg, "field 'mBtnCodeReg' and method 'onViewClicked'");
    target.mBtnCodeReg = Utils.castView(view, R.id.btn_code_reg, "field 'mBtnCodeReg'", TextView.class);
    viewBtnCodeReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCodeReg = Utils.findRequiredViewAsType(source, R.id.et_code_reg, "field 'mEtCodeReg'", EditText.class);
    target.mEtPwdReg = Utils.findRequiredViewAsType(source, R.id.et_pwd_reg, "field 'mEtPwdReg'", EditText.class);
    target.mEtPwd2Reg = Utils.findRequiredViewAsType(source, R.id.et_pwd2_reg, "field 'mEtPwd2Reg'", EditText.class);
    target.mLlReg = Utils.findRequiredViewAsType(source, R.id.ll_reg, "field 'mLlReg'", LinearLayout.class);
    target.mEtPhonePass = Utils.findRequiredViewAsType(source, R.id.et_phone_pass, "field 'mEtPhonePass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code_pass, "field 'mBtnCodePass' and method 'onViewClicked'");
    target.mBtnCodePass = Utils.castView(view, R.id.btn_code_pass, "field 'mBtnCodePass'", TextView.class);
    viewBtnCodePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCodePass = Utils.findRequiredViewAsType(source, R.id.et_code_pass, "field 'mEtCodePass'", EditText.class);
    target.mEtPwdPass = Utils.findRequiredViewAsType(source, R.id.et_pwd_pass, "field 'mEtPwdPass'", EditText.class);
    target.mEtPwd2Pass = Utils.findRequiredViewAsType(source, R.id.et_pwd2_pass, "field 'mEtPwd2Pass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_pass, "field 'mBtnForgetPass' and method 'onViewClicked'");
    target.mBtnForgetPass = Utils.castView(view, R.id.btn_forget_pass, "field 'mBtnForgetPass'", TextView.class);
    viewBtnForgetPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'mLlPass'", LinearLayout.class);
    target.mLlLoginBind = Utils.findRequiredViewAsType(source, R.id.ll_login_bind, "field 'mLlLoginBind'", LinearLayout.class);
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    target.mEtPhoneBind = Utils.findRequiredViewAsType(source, R.id.et_phone_bind, "field 'mEtPhoneBind'", EditText.class);
    target.mEtPwdBind = Utils.findRequiredViewAsType(source, R.id.et_pwd_bind, "field 'mEtPwdBind'", EditText.class);
    target.mLlBind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'mLlBind'", LinearLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    // From here on, views are bound only for clicks, with no activity field. The field here is the
    // only reference kept.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wx, "method 'onViewClicked'");
    viewBtnWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
    viewBtnBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login2, "method 'onViewClicked'");
    viewTvLogin2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpass_bind, "method 'onViewClicked'");
    viewTvForgetpassBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout is clickable too, so taps on empty background also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user, "method 'onViewClicked'");
    viewBtnUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_private, "method 'onViewClicked'");
    viewBtnPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws IllegalStateException, because the first call sets target
   * to null before doing anything else.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so activity code that runs after
    // unbind must not use them.
    target.mIvLogin = null;
    target.mIvRegister = null;
    target.mLlLoginRegTip = null;
    target.mLlPassTip = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mTvForgetpass = null;
    target.mLlLogin = null;
    target.mEtPhoneReg = null;
    target.mBtnCodeReg = null;
    target.mEtCodeReg = null;
    target.mEtPwdReg = null;
    target.mEtPwd2Reg = null;
    target.mLlReg = null;
    target.mEtPhonePass = null;
    target.mBtnCodePass = null;
    target.mEtCodePass = null;
    target.mEtPwdPass = null;
    target.mEtPwd2Pass = null;
    target.mBtnForgetPass = null;
    target.mLlPass = null;
    target.mLlLoginBind = null;
    target.mIvWx = null;
    target.mEtPhoneBind = null;
    target.mEtPwdBind = null;
    target.mLlBind = null;
    target.mCheckBox = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable once it is gone.
    viewTvForgetpass.setOnClickListener(null);
    viewTvForgetpass = null;
    viewBtnCodeReg.setOnClickListener(null);
    viewBtnCodeReg = null;
    viewBtnCodePass.setOnClickListener(null);
    viewBtnCodePass = null;
    viewBtnForgetPass.setOnClickListener(null);
    viewBtnForgetPass = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnWx.setOnClickListener(null);
    viewBtnWx = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
    viewTvLogin2.setOnClickListener(null);
    viewTvLogin2 = null;
    viewTvForgetpassBind.setOnClickListener(null);
    viewTvForgetpassBind = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewBtnUser.setOnClickListener(null);
    viewBtnUser = null;
    viewBtnPrivate.setOnClickListener(null);
    viewBtnPrivate = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
