/*
 * Wires ProductListFragment to its inflated layout: four required views are looked up in source
 * and written to the target's fields, and the more button also gets a click listener. unbind()
 * reverses both steps by nulling the fields and detaching the listener, and may be called only
 * once.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

/**
 * Binds ProductListFragment's category strip, product grid and status view; the more button
 * calls target.onViewClicked().
 */
public class ProductListFragment_ViewBinding implements Unbinder {
  private ProductListFragment target;

  private View viewBtnMore;

  public ProductListFragment_ViewBinding(final ProductListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'mRvCategory'", RecyclerView.class);
    // One lookup serves both the mBtnMore field and the click binding; castView then throws if
    // btn_more is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'mBtnMore' and method 'onViewClicked'");
    target.mBtnMore = Utils.castView(view, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
    viewBtnMore = view;
    // The debouncing listener ignores clicks that arrive before its queued re-enable runs on the
    // main thread, so a quick double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductListFragment target = this.target;
    // target doubles as the bound flag: it is null after the first unbind(), so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mMultipleStatusView = null;
    target.mRvCategory = null;
    target.mBtnMore = null;

    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
  }
}
