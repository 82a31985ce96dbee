/*
 * Connects the add-lead screen's fields to views in its layout and sends clicks on the address,
 * type, commit, date and back views to onViewClicked. Each lookup is required, so the layout must
 * be in place before construction, and a missing or wrongly typed view fails with a message that
 * names the field. unbind clears the fields and detaches every listener.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

public class AddClueActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Acts as the bound flag: unbind sets it to null and refuses to run again.
   */
  private AddClueActivity target;

  /**
   * These view references are kept only so unbind can remove the listeners set on them.
   */
  private View tvAddressView;

  private View tvTypeView;

  private View btnCommitView;

  private View tvDateView;

  private View mLeftImgView;

  public AddClueActivity_ViewBinding(AddClueActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddClueActivity_ViewBinding(final AddClueActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", EditText.class);
    View view;
    // The view is looked up first and then cast, so one view both fills the field and gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    // Repeated clicks arriving right after one another are dropped here, in addition to the
    // activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'mEtArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBtnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'mBtnDel'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mCbYes = Utils.findRequiredViewAsType(source, R.id.cb_yes, "field 'mCbYes'", RadioButton.class);
    target.mCbNo = Utils.findRequiredViewAsType(source, R.id.cb_no, "field 'mCbNo'", RadioButton.class);
    target.mLlApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'mLlApply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a click route only; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    mLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddClueActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later call hits the check above.
    this.target = null;

    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mEtArea = null;
    target.mTvType = null;
    target.mBtnCommit = null;
    target.mBtnDel = null;
    target.mEtRemark = null;
    target.mCbYes = null;
    target.mCbNo = null;
    target.mLlApply = null;
    target.mTvDate = null;

    // Listeners are detached so the views no longer call into the activity once unbound.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    mLeftImgView.setOnClickListener(null);
    mLeftImgView = null;

    // The base class's bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
