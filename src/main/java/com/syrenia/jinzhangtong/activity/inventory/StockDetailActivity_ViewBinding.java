/*
 * Looks up views of a StockDetailActivity layout by id, stores them in the activity's fields, and
 * routes clicks on three of them to the activity's onViewClicked(View), which gets the clicked
 * view so it can tell them apart. The constructor must run after the activity's layout is in its
 * window. unbind() reverses everything once: it clears the activity's fields and the click
 * listeners.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Binds StockDetailActivity's fields; the back icon and both bottom buttons call
 * onViewClicked(View).
 */
public class StockDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind(); null here marks the binding as already
   * released.
   */
  private StockDetailActivity target;

  /**
   * Kept only so unbind() can remove the cancel button's listener; view7f0900b2 and view7f090296
   * do the same for the confirm button and the mLeftImg view, and the mLeftImg view has no field
   * on the activity.
   */
  private View view7f0900a7;

  private View view7f0900b2;

  private View view7f090296;

  public StockDetailActivity_ViewBinding(StockDetailActivity target) {
    // Searches the activity's whole decor view, so every id below must already be inflated into
    // the window, as after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public StockDetailActivity_ViewBinding(final StockDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, quoting the given text, when the
    // id is absent or the view is not of the given class.
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'mTvCustom'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'mTvCreator'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // A view that is both a field and a click source is found once, then cast and checked
    // separately, so the error text names the field.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    view7f0900a7 = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click, from any
    // view, still waits for the main thread's re-enable step; otherwise it forwards to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StockDetailActivity target = this.target;
    // A second unbind() ends here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDetail = null;
    target.mTvName = null;
    target.mTvCustom = null;
    target.mTvArea = null;
    target.mTvAddress = null;
    target.mTvSort = null;
    target.mTvStatus = null;
    target.mTvRemark = null;
    target.mTvCreator = null;
    target.mTvCreateTime = null;
    target.mLlBottom = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;

    // Runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
