/*
 * Binds MoveListActivity's views from a root view into its fields, and sends clicks on seven views
 * to the activity's onViewClicked method. The constructor does all the work: it looks up each view
 * by id, stores it on the target and attaches a click listener where one is needed. It also keeps
 * each clickable view in a private field. unbind reverses this by clearing the target's fields,
 * detaching every listener and then letting the base class clear its own bindings. unbind may run
 * only once.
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

/**
 * Extends the base binding so that views shared with BaseActivity are bound by the superclass
 * before this class's views.
 */
public class MoveListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This field is null after unbind, so it also records whether unbind has already run.
   */
  private MoveListActivity target;

  /**
   * Kept only so unbind can remove the click listener. The other View fields below serve the same
   * purpose.
   */
  private View btnClearView;

  private View tvTimeView;

  private View tvTime2View;

  private View mLeftImgView;

  private View mRightImgView;

  private View btnSearchView;

  private View btnCalendarView;

  public MoveListActivity_ViewBinding(MoveListActivity target) {
    // Uses the window's decor view as the root, so every id lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MoveListActivity_ViewBinding(final MoveListActivity target, View source) {
    // Runs first, so the base class binds its views before this activity's views are looked up.
    super(target, source);

    this.target = target;

    // A missing view or a view of the wrong type makes this throw, and the message names the field
    // from the description string.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    View view;
    // Each view is found once, then used both as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    btnClearView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. All seven handlers pass the clicked view to the same target method, so that method
    // must tell the views apart.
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
    // mLeftImg, mRightImg, btn_search and btn_calendar have no field on the target and are bound
    // only for their clicks.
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
    MoveListActivity target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbinding.
    target.mEtSearch = null;
    target.mBtnClear = null;
    target.mMMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvTime = null;
    target.mTvTime2 = null;

    // Each anonymous listener captures target, so it must be detached for the view to stop
    // referencing the activity.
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

    // The superclass is unbound last, after this class has released its own views.
    super.unbind();
  }
}
