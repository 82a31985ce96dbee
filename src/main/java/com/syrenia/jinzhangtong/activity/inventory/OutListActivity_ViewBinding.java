/*
 * Binds OutListActivity's view fields and click handler to the inflated layout. The constructor
 * looks up each required view by id, casts it and assigns it to the activity. It attaches a
 * debouncing click listener that forwards to onViewClicked for six ids, and keeps those views in
 * fields. unbind runs once after construction: it clears the target, the activity's fields and the
 * listeners, then calls the base unbind.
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
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OutListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This field becomes null after unbind, which marks the binding as already cleared.
   */
  private OutListActivity target;

  private View btnClearView;

  private View tvTimeView;

  private View tvTime2View;

  private View mLeftImgView;

  private View mRightImgView;

  private View btnSearchView;

  public OutListActivity_ViewBinding(OutListActivity target) {
    // The window's decor view is used as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OutListActivity_ViewBinding(final OutListActivity target, View source) {
    // The base binding runs before any of this class's views are bound.
    super(target, source);

    this.target = target;

    // A missing view, or one of the wrong type, fails with a message naming the field.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // btn_clear is both a field and a click target, so it is found once, cast, and stored for
    // unbind.
    View view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    btnClearView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time2, "field 'mTvTime2' and method 'onViewClicked'");
    target.mTvTime2 = Utils.castView(view, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
    tvTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining three ids have no field. Each view is stored only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    mLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRightImg, "method 'onViewClicked'");
    mRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call throw rather than run again.
    OutListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mBtnClear = null;
    target.mMMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvTime = null;
    target.mTvTime2 = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvTime2View.setOnClickListener(null);
    tvTime2View = null;
    mLeftImgView.setOnClickListener(null);
    mLeftImgView = null;
    mRightImgView.setOnClickListener(null);
    mRightImgView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    // The base unbind runs last, after this class's bindings are cleared.
    super.unbind();
  }
}
