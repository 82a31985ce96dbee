/*
 * Binds the views and click handlers of an InListActivity layout to that activity, then releases
 * them in unbind. The constructor looks up each required view by id, stores it in the activity's
 * fields, and attaches a debounced listener that forwards every click to the activity's single
 * onViewClicked method. It keeps its own references to every clickable view so that unbind can
 * detach their listeners later. Calls must run in order: construct once, then unbind once, because
 * a second unbind throws.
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

public class InListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, and unbind checks it to detect a second call.
   */
  private InListActivity target;

  /**
   * Each View field below holds a view that got a click listener, so unbind can remove it without
   * looking the view up again.
   */
  private View btnClearView;

  private View tvTimeView;

  private View tvTime2View;

  private View mLeftImgView;

  private View mRightImgView;

  private View btnSearchView;

  private View btnCalendarView;

  public InListActivity_ViewBinding(InListActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public InListActivity_ViewBinding(final InListActivity target, View source) {
    // The base binding runs first, so members bound by BaseActivity_ViewBinding exist before the
    // fields of this screen are set.
    super(target, source);

    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The view is found once and used for both the field cast and the listener; the description
    // string only labels the failure if the id is absent.
    View view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    btnClearView = view;
    // Debouncing drops rapid repeat taps, so a double tap on the clear button does not run
    // onViewClicked twice.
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
    // The two header images and the search and calendar buttons get only a click listener, with no
    // field on the activity.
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
    view = Utils.findRequiredView(source, R.id.btn_calendar, "method 'onViewClicked'");
    btnCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InListActivity target = this.target;
    // Throws on a second unbind rather than silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, so the activity keeps no reference to the
    // released views.
    target.mEtSearch = null;
    target.mBtnClear = null;
    target.mMMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvTime = null;
    target.mTvTime2 = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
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
    btnCalendarView.setOnClickListener(null);
    btnCalendarView = null;

    // The base class is unbound last, after this screen's own bindings have been cleared.
    super.unbind();
  }
}
