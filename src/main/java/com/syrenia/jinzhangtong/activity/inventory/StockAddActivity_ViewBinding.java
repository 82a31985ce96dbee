/*
 * Connects a StockAddActivity to its layout. The constructor looks up each bound view by id under
 * the given root, casts it to its declared type and stores it in the activity's field. It also
 * routes clicks on the region, status, submit and back views to onViewClicked. unbind reverses all
 * of this and may run only once per instance.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

public class StockAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; it is null after unbind.
   */
  private StockAddActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View tvAreaView;

  private View tvStatusView;

  private View btnCommitView;

  private View mLeftImgView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  public StockAddActivity_ViewBinding(StockAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StockAddActivity_ViewBinding(final StockAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch surfaces at binding time rather than on first use.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    // The debouncing listener ignores further clicks until the previous one has been handled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtSort = Utils.findRequiredViewAsType(source, R.id.et_sort, "field 'mEtSort'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'mTvStatus' and method 'onViewClicked'");
    target.mTvStatus = Utils.castView(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    mLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StockAddActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCode = null;
    target.mEtName = null;
    target.mTvArea = null;
    target.mEtAddress = null;
    target.mEtSort = null;
    target.mTvStatus = null;
    target.mEtRemark = null;
    target.mBtnCommit = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    mLeftImgView.setOnClickListener(null);
    mLeftImgView = null;

    super.unbind();
  }
}
