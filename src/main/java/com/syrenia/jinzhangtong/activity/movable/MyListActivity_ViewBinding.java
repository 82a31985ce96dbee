/*
 * Binds a MyListActivity to its layout: a status view, a RecyclerView and a SmartRefreshLayout are
 * stored in the activity's fields, and btn_add and mLeftImg forward clicks to onViewClicked(View).
 * The constructor does all lookups at once and throws at the first missing one. unbind() later
 * clears the fields and the two listeners, and it may be called only once.
 */
package com.syrenia.jinzhangtong.activity.movable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

/**
 * Binds 3 fields of MyListActivity and sends 2 clicks to onViewClicked.
 */
public class MyListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyListActivity target;

  /**
   * Kept so unbind() can detach the btn_add listener; viewLeftImg does the same for mLeftImg.
   */
  private View viewBtnAdd;

  private View viewLeftImg;

  public MyListActivity_ViewBinding(MyListActivity target) {
    // Searches the whole window, so the layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws if its id is missing from source or has another view class.
   */
  public MyListActivity_ViewBinding(final MyListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mMMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The layout must use the SmartRefreshLayout class for this id, or the type check throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewBtnAdd = view;
    // Only the first debounced click before the main thread re-enables clicks reaches doClick;
    // others are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    viewLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyListActivity target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any later access to these fields on the activity sees null.
    target.mMMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Listeners are detached so the views stop referring to the target.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;

    super.unbind();
  }
}
