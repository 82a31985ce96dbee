/*
 * Binds the store list screen's five views to the activity's fields and sends clicks on four views
 * to onViewClicked, which chooses the action by view id. The clear button is both a bound field
 * and a click target, so one lookup serves both. unbind clears the target reference first, then
 * nulls the fields, detaches the four listeners and calls the base unbind last. A second call to
 * unbind throws.
 */
package com.syrenia.jinzhangtong.activity.shoptour;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreListActivity target;

  /**
   * Each of these four view fields exists only so that unbind can remove that view's click
   * listener.
   */
  private View view7f0900ab;

  private View view7f090296;

  private View view7f0900db;

  private View view7f0900a0;

  public StoreListActivity_ViewBinding(StoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreListActivity_ViewBinding(StoreListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    View view;
    // The clear button is looked up once. That same view is cast into mBtnClear and then given the
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mMMultipleStatusView and mRefreshLayout become null in unbind, which the list activity's
    // callbacks check before using them.
    target.mMMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    view7f090296 = view;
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
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must follow construction and may run only once. The IllegalStateException below marks a
   * repeated call.
   */
  @Override
  public void unbind() {
    StoreListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mBtnClear = null;
    target.mMMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Detaching the listeners drops the anonymous classes that still reference the activity.
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;

    super.unbind();
  }
}
