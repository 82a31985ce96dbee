/*
 * Wires SendInAddActivity to its layout. Each required view is looked up by id under the source
 * view and, where the activity has a field for it, assigned to that field. Eight clickable views
 * get a DebouncingOnClickListener that forwards the click to onViewClicked, and each is kept in a
 * field of this class. unbind() clears the activity's fields, detaches those listeners and then
 * calls the base unbind; a second call throws IllegalStateException.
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

public class SendInAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind() sets it to null, which marks the bindings as cleared.
   */
  private SendInAddActivity target;

  /**
   * Each clickable view is kept only so that unbind() can remove its listener.
   */
  private View btnClearView;

  private View tvStockView;

  private View btnConfirmView;

  private View mLeftImgView;

  private View btnScanView;

  private View btnSearchView;

  private View mRightView;

  private View btnCancelView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole window.
   */
  public SendInAddActivity_ViewBinding(SendInAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendInAddActivity_ViewBinding(final SendInAddActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTxScanTip = Utils.findRequiredViewAsType(source, R.id.scan_tip, "field 'mTxScanTip'", TextView.class);
    target.mEtScan = Utils.findRequiredViewAsType(source, R.id.et_scan, "field 'mEtScan'", EditText.class);
    // The view is looked up once and then cast, so the same instance serves both the field and the
    // listener.
    View view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    btnClearView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
    target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    tvStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", EditText.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // These five ids have listeners but no field in the activity, so only the view reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    mLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    btnScanView = view;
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
    view = Utils.findRequiredView(source, R.id.mRight, "method 'onViewClicked'");
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendInAddActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxScanTip = null;
    target.mEtScan = null;
    target.mBtnClear = null;
    target.mTvStock = null;
    target.mRecyclerView = null;
    target.mBtnConfirm = null;
    target.mTvRemark = null;
    target.mTvTip = null;

    // Detaching the listeners removes their references to the activity held by the views.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    tvStockView.setOnClickListener(null);
    tvStockView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    mLeftImgView.setOnClickListener(null);
    mLeftImgView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    mRightView.setOnClickListener(null);
    mRightView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    // The base unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
