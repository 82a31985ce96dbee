/*
 * Attaches WareHouseDialogFragment's list, status view, refresh layout and search row to its
 * fields, taking them from source, and wires cancel and confirm. The two buttons are not stored on
 * the target; the binding keeps them only in its own view fields so it can detach their listeners
 * later. unbind() undoes all of this once and throws on a repeat call.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds WareHouseDialogFragment's views against the dialog's root; cancel and confirm call onViewClicked(View).
 */
public class WareHouseDialogFragment_ViewBinding implements Unbinder {
  private WareHouseDialogFragment target;

  private View view7f0900a7;

  private View view7f0900b2;

  @UiThread
  public WareHouseDialogFragment_ViewBinding(final WareHouseDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The search field, search button and clear icon are bound as fields only; this binding sets
    // no listener on them.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", TextView.class);
    target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets one handler tell cancel from confirm.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WareHouseDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;
    target.mBtnSearch = null;
    target.mBtnClear = null;

    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
  }
}
