/*
 * Wires CheckListActivity's @BindView fields and its @OnClick method to views in its layout, in
 * the ButterKnife binding form. The constructor looks up each required view by id and casts it to
 * the field's type. For each clickable view it installs a debouncing listener that forwards to
 * onViewClicked, and keeps that view in a field so unbind can remove the listener later. unbind
 * clears the target's fields and listeners once, then hands over to the base binding.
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

public class CheckListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CheckListActivity target;

  private View btnClearView;

  private View tvTimeView;

  private View tvTime2View;

  private View mLeftImgView;

  private View mRightImgView;

  private View btnSearchView;

  private View btnCalendarView;

  public CheckListActivity_ViewBinding(CheckListActivity target) {
    // The one-argument form binds against the window's decor view, so ids are searched across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public CheckListActivity_ViewBinding(final CheckListActivity target, View source) {
    // The base binding is set up before any of this class's lookups.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    View view;
    // Views that are both a field and a click target are found once and then cast, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    btnClearView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs onViewClicked
    // only once.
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
    // mLeftImg, mRightImg, btn_search and btn_calendar have no field in the activity, so only
    // their view is kept here for unbind.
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
    // The layout must still hold btn_calendar, because a missing required id throws during
    // binding.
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
    CheckListActivity target = this.target;
    // A second unbind fails at once instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the activity's null check on mRefreshLayout skip work in a
    // late network callback.
    target.mEtSearch = null;
    target.mBtnClear = null;
    target.mMMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvTime = null;
    target.mTvTime2 = null;

    // Removing each listener drops the anonymous class's reference to the target activity.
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

    // The base class's bindings are released last, after this class's own.
    super.unbind();
  }
}
