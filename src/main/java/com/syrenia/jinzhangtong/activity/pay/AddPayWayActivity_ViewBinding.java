/*
 * Connects AddPayWayActivity to its layout. Each of its view fields is looked up in a root view,
 * and click listeners are attached to the four clickable views, all of which route to the
 * activity's onViewClicked. unbind reverses this: it nulls the activity's fields, detaches the
 * listeners and then lets the base binding clear its own bindings.
 */
package com.syrenia.jinzhangtong.activity.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

public class AddPayWayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddPayWayActivity target;

  /**
   * These fields keep the clickable views so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View view7f090453;

  private View view7f0900b8;

  private View view7f0900b1;

  private View view7f090296;

  /**
   * With no root given, views are looked up from the window's decor view, so the content must
   * already be set.
   */
  public AddPayWayActivity_ViewBinding(AddPayWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPayWayActivity_ViewBinding(AddPayWayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup fails if the layout lacks this id. This view is both stored as a field and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_payway, "field 'mTvPayway' and method 'onViewClicked'");
    target.mTvPayway = Utils.castView(view, R.id.tv_payway, "field 'mTvPayway'", TextView.class);
    view7f090453 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mTvSf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'mTvSf'", TextView.class);
    target.mEtAccountSf = Utils.findRequiredViewAsType(source, R.id.et_account_sf, "field 'mEtAccountSf'", EditText.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mLlBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    target.mLlSf = Utils.findRequiredViewAsType(source, R.id.ll_sf, "field 'mLlSf'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'onViewClicked'");
    target.mBtnDel = view;
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has no field in the activity. It is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPayWayActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayway = null;
    target.mEtBank = null;
    target.mEtName = null;
    target.mEtAccount = null;
    target.mTvSf = null;
    target.mEtAccountSf = null;
    target.mEtRealName = null;
    target.mLlBank = null;
    target.mLlSf = null;
    target.mBtnDel = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listeners.
    view7f090453.setOnClickListener(null);
    view7f090453 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
