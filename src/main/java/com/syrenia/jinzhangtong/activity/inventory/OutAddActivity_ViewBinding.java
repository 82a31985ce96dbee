/*
 * Wires OutAddActivity to its layout: eleven activity fields are filled from the source view, and
 * nine views get debouncing listeners that all call onViewClicked(View). tv_class is looked up
 * twice, once for the mTvClass field and once as a click target kept in its own holder, so both
 * lookups must change together if the id changes. unbind() runs once: it nulls the eleven fields,
 * detaches the nine listeners and then unbinds the base class.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Assigns the activity's view fields and click listeners in the constructor; unbind() reverses
 * both.
 */
public class OutAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OutAddActivity target;

  /**
   * These holders exist only so unbind() can remove each listener; four of the nine views are also
   * activity fields.
   */
  private View view7f090477;

  private View viewTvSecCustomer;

  private View view7f0900ab;

  private View view7f090296;

  private View view7f0900d9;

  private View view7f0900db;

  private View view7f09041c;

  private View view7f0900a7;

  private View view7f0900b2;

  public OutAddActivity_ViewBinding(OutAddActivity target) {
    // The decor view is searched, so the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OutAddActivity_ViewBinding(final OutAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup gives both the mTvStock field, checked as a TextView by castView, and the view
    // that receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
    target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    view7f090477 = view;
    // DebouncingOnClickListener uses one shared enabled flag, so a tap on any of these views soon
    // after another, before the posted re-enable runs, is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sec_customer, "field 'mTvSec' and method 'onViewClicked'");
    target.mTvSec = Utils.castView(view, R.id.tv_sec_customer, "field 'mTvSec'", TextView.class);
    viewTvSecCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout view under tv_remark must be an EditText, or this throws.
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", EditText.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mEtScan = Utils.findRequiredViewAsType(source, R.id.et_scan, "field 'mEtScan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvClass is bound as a field only here; its click listener is attached further down through
    // a separate lookup of tv_class.
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second lookup of tv_class, which returns the same view as mTvClass; its holder lets unbind()
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_class, "method 'onViewClicked'");
    view7f09041c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm and cancel reach the same handler as every other target, with the tapped view as the
    // only argument.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OutAddActivity target = this.target;
    // Calling unbind() twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in constructor order so the activity stops referencing its layout's
    // views.
    target.mTvStock = null;
    target.mTvSec = null;
    target.mTvRemark = null;
    target.mLlBottom = null;
    target.mEtScan = null;
    target.mBtnClear = null;
    target.mTvClass = null;
    target.mTvColor = null;
    target.mTvNo = null;
    target.mTvName = null;
    target.mTvNum = null;

    // Removing each listener frees the anonymous class that captured target; the tv_class view is
    // reached again through its own holder further down.
    view7f090477.setOnClickListener(null);
    view7f090477 = null;
    viewTvSecCustomer.setOnClickListener(null);
    viewTvSecCustomer = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f09041c.setOnClickListener(null);
    view7f09041c = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;

    // Base-class bindings are released after this class's own fields and listeners.
    super.unbind();
  }
}
