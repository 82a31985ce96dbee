/*
 * Binds a PayManageActivity to its layout: a RecyclerView, a MultipleStatusView and a
 * SmartRefreshLayout go into the activity's fields, and the mLeftImg and mRightImg views forward
 * clicks to onViewClicked(View). Neither click view is stored on the activity, so this object
 * keeps them for unbind(). unbind() removes their listeners, clears the fields and may run only
 * once.
 */
package com.syrenia.jinzhangtong.activity.pay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

/**
 * Binds 3 fields of PayManageActivity and sends 2 clicks to onViewClicked.
 */
public class PayManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayManageActivity target;

  /**
   * Read only by unbind(); viewRightImg works the same way.
   */
  private View viewLeftImg;

  private View viewRightImg;

  public PayManageActivity_ViewBinding(PayManageActivity target) {
    // The decor view spans the whole window, so binding must follow setting the content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws if its id is missing from source or has another view class.
   */
  public PayManageActivity_ViewBinding(final PayManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when this lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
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
    // The listener passes on the clicked view, so onViewClicked can tell this view from mLeftImg.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayManageActivity target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields does not touch listeners; those are removed below through this object's
    // own fields.
    target.mRecyclerView = null;
    target.mMMultipleStatusView = null;
    target.mRefreshLayout = null;

    // Listeners are detached so the views stop referring to the target.
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;

    super.unbind();
  }
}
