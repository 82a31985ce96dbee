/*
 * Connects a BaseCartFragment to its inflated layout through ButterKnife's Unbinder contract. The
 * constructor looks up three views by id and stores them in the fragment's fields, and unbind()
 * sets those fields back to null, so the fragment holds no views outside that span.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

/**
 * Binds the list, refresh layout and status view shared by every cart page. Subclass bindings
 * call this constructor first and super.unbind() last.
 */
public class BaseCartFragment_ViewBinding implements Unbinder {
  private BaseCartFragment target;

  /**
   * Each lookup throws an exception naming the field if its id is absent from source or the view
   * has another class.
   */
  public BaseCartFragment_ViewBinding(BaseCartFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() throw at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mMMultipleStatusView = null;
  }
}
