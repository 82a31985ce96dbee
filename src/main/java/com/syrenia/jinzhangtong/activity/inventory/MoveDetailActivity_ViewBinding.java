/*
 * Binds six text views and a list of MoveDetailActivity from the source view, and makes the
 * mLeftImg view call the activity's no-argument onViewClicked(). unbind() reverses this once, then
 * defers to the base binding.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Binds MoveDetailActivity's header fields and list; the back icon calls onViewClicked().
 */
public class MoveDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoveDetailActivity target;

  private View view7f090296;

  public MoveDetailActivity_ViewBinding(MoveDetailActivity target) {
    // The decor view must already hold the inflated layout, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MoveDetailActivity_ViewBinding(final MoveDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not a TextView (or a RecyclerView for
    // the list).
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    target.mTvStock2 = Utils.findRequiredViewAsType(source, R.id.tv_stock2, "field 'mTvStock2'", TextView.class);
    target.mTvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'mTvCustom'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the tapped view is dropped; only this one view is
        // wired to it here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoveDetailActivity target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNo = null;
    target.mTvTime = null;
    target.mTvStock = null;
    target.mTvStock2 = null;
    target.mTvCustom = null;
    target.mTvRemark = null;
    target.mRecyclerView = null;

    // Detaching the listener releases the anonymous class that holds the activity.
    view7f090296.setOnClickListener(null);
    view7f090296 = null;

    super.unbind();
  }
}
