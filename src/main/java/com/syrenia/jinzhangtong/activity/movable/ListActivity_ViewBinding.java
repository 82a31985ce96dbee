/*
 * Binds the activity's views and click handlers in the ButterKnife generated-binding pattern. The
 * constructor looks up each required view, stores it in the activity's fields, and routes clicks
 * on the six clickable views to onViewClicked through debouncing listeners. It keeps its own
 * references to those views so unbind can detach them. unbind may run only once; it clears the
 * activity fields, removes the listeners, then lets the base binding clean up.
 */
package com.syrenia.jinzhangtong.activity.movable;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ListActivity target;

  private View tvFilterView;
  private View tvFilter2View;
  private View tvFilter3View;

  private View mLeftImgView;

  private View btnAddView;

  private View mRightView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public ListActivity_ViewBinding(ListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListActivity_ViewBinding(ListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view makes this throw with the quoted description, so a layout without one of
    // these ids fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onViewClicked'");
    target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    tvFilterView = view;
    // ButterKnife's debouncing listener ignores a second click posted before the first is handled,
    // so a fast double tap cannot start two activities or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter2, "field 'mTvFilter2' and method 'onViewClicked'");
    target.mTvFilter2 = Utils.castView(view, R.id.tv_filter2, "field 'mTvFilter2'", TextView.class);
    tvFilter2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter3, "field 'mTvFilter3' and method 'onViewClicked'");
    target.mTvFilter3 = Utils.castView(view, R.id.tv_filter3, "field 'mTvFilter3'", TextView.class);
    tvFilter3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only read as fields and get no click handler.
    target.mMMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Views bound only for clicks are not stored on the activity; the binding keeps them so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    mLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRight, "method 'onViewClicked'");
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListActivity target = this.target;
    // A second unbind fails fast instead of touching views it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFilter = null;
    target.mTvFilter2 = null;
    target.mTvFilter3 = null;
    target.mMMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Clearing the listeners drops the anonymous handlers, each of which holds a reference to the
    // activity.
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    tvFilter2View.setOnClickListener(null);
    tvFilter2View = null;
    tvFilter3View.setOnClickListener(null);
    tvFilter3View = null;
    mLeftImgView.setOnClickListener(null);
    mLeftImgView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    mRightView.setOnClickListener(null);
    mRightView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
