/*
 * Connects ListActivity's tab layout, list, refresh layout and status view to its fields, and
 * sends clicks on the left and right images to onViewClicked. The constructor finds every view
 * under source and keeps the two clicked views. unbind clears the fields, detaches the two
 * listeners and then calls the base unbind. unbind may run only once per binding.
 */
package com.syrenia.jinzhangtong.activity.workflow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

/**
 * Binds 4 fields of ListActivity and sends 2 clicks to onViewClicked.
 */
public class ListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Stays non-null until unbind, which uses it to refuse a second call.
   */
  private ListActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View viewLeftImg;

  private View viewRightImg;

  public ListActivity_ViewBinding(ListActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws if its id is missing from source or has another view class.
   */
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // mTableLayout is bound as a CommonTabLayout. A layout view of any other class makes this
    // lookup throw.
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'mTableLayout'", CommonTabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMMultipleStatusView'", MultipleStatusView.class);
    // Both images call the same onViewClicked with the view that fired, and each listener drops
    // rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    viewLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRightImg, "method 'onViewClicked'");
    viewRightImg = view;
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
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any view is released.
    this.target = null;

    target.mTableLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mMMultipleStatusView = null;

    // Listeners are detached so the views stop referring to the target.
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
