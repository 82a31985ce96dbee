/*
 * Binds DetailActivity's views and back-button click. The constructor looks up each required view
 * by id and stores it in the activity's fields, then attaches a debounced click listener to the
 * left image that calls onViewClicked. unbind reverses this: it clears every field and the
 * listener, then defers to the base binding.
 */
package com.syrenia.jinzhangtong.activity.workflow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

public class DetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DetailActivity target;

  /**
   * Keeps the clicked view so unbind can detach its listener.
   */
  private View view7f090296;

  public DetailActivity_ViewBinding(DetailActivity target) {
    // With no root view given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    // The base binding runs first, then this class's own fields are bound.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'mTableLayout'", CommonTabLayout.class);
    target.mLlWrap = Utils.findRequiredViewAsType(source, R.id.ll_wrap, "field 'mLlWrap'", LinearLayout.class);
    target.mLlStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'mLlStep'", LinearLayout.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    target.mSv2 = Utils.findRequiredViewAsType(source, R.id.sv2, "field 'mSv2'", ScrollView.class);
    target.mLlActions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'mLlActions'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    view7f090296 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvCompany = null;
    target.mTvTime = null;
    target.mTableLayout = null;
    target.mLlWrap = null;
    target.mLlStep = null;
    target.mSv = null;
    target.mSv2 = null;
    target.mLlActions = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view7f090296.setOnClickListener(null);
    view7f090296 = null;

    // The base binding is released last, after this class's fields.
    super.unbind();
  }
}
