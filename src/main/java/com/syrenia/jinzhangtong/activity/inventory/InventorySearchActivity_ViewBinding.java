/*
 * Looks up four views of InventorySearchActivity in the given source view and assigns them to its
 * fields, then hooks the mLeftImg view to the activity's onViewClicked(View). The constructor
 * needs the layout to exist already. unbind() undoes both steps exactly once: it nulls the
 * activity's fields and detaches the listener, then hands off to the base binding.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds InventorySearchActivity's views; the back icon calls onViewClicked(View).
 */
public class InventorySearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InventorySearchActivity target;

  /**
   * Kept only so unbind() can detach the listener; the activity has no field for this view.
   */
  private View view7f090296;

  public InventorySearchActivity_ViewBinding(InventorySearchActivity target) {
    // Searching the window's decor view means the content layout must already be set, or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public InventorySearchActivity_ViewBinding(final InventorySearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.mMMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    view7f090296 = view;
    // The debouncing listener drops a tap that arrives before its posted re-enable has run, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InventorySearchActivity target = this.target;
    // A second unbind() throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.mMMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    view7f090296.setOnClickListener(null);
    view7f090296 = null;

    super.unbind();
  }
}
