/*
 * Wires CheckAddActivity's views and click handlers from a root view. Each required view is found
 * by id and cast to its field type; Butter Knife's Utils throw, using the description string, if
 * one is missing or of the wrong type. Every clickable view gets a debouncing listener that
 * forwards to onViewClicked. unbind nulls the bound fields, detaches those listeners and may run
 * only once.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

public class CheckAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private CheckAddActivity target;

  /**
   * This and the other view fields keep each clickable view only so unbind can remove its
   * listener.
   */
  private View view3e2;

  private View view211;

  private View view218;

  private View view244;

  private View view1b1;

  private View view1a6;

  private View view1aa;

  public CheckAddActivity_ViewBinding(CheckAddActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckAddActivity_ViewBinding(final CheckAddActivity target, View source) {
    // The base class binds its own views before these.
    super(target, source);

    this.target = target;

    View view;
    target.mEtScan = Utils.findRequiredViewAsType(source, R.id.et_scan, "field 'mEtScan'", EditText.class);
    // btn_clear and tv_stock are both a field and a click target, so each is found once as a View,
    // cast into the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    view3e2 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
    target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    view211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", EditText.class);
    // From here on, the views are click targets only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    view218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    view244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view1b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view1a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view1aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckAddActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtScan = null;
    target.mBtnClear = null;
    target.mTvStock = null;
    target.mRecyclerView = null;
    target.mTvTip = null;
    target.mTvRemark = null;

    // Detaching the listeners drops their references to the activity.
    view3e2.setOnClickListener(null);
    view3e2 = null;
    view211.setOnClickListener(null);
    view211 = null;
    view218.setOnClickListener(null);
    view218 = null;
    view244.setOnClickListener(null);
    view244 = null;
    view1b1.setOnClickListener(null);
    view1b1 = null;
    view1a6.setOnClickListener(null);
    view1a6 = null;
    view1aa.setOnClickListener(null);
    view1aa = null;

    super.unbind();
  }
}
