/*
 * Attaches CompanyUserDialogFragment to its layout. The search field, list, refresh layout and
 * status view are assigned to the fragment. Clear, cancel, confirm and search each get a
 * debouncing listener that forwards the clicked View to onViewClicked. Only btn_clear is both
 * stored on the fragment and given a click listener, so it appears in both groups. unbind clears
 * the five fields and detaches the four listeners in the order they were bound.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

/**
 * Binds 5 fields of CompanyUserDialogFragment and sends 4 clicks to onViewClicked.
 */
public class CompanyUserDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; the anonymous listeners use the final constructor parameter, not this
   * field.
   */
  private CompanyUserDialogFragment target;

  private View viewBtnClear;

  private View viewBtnCancel;

  private View viewBtnConfirm;

  private View viewBtnSearch;

  /**
   * Every required lookup throws if its id is missing from source or has another view class.
   */
  public CompanyUserDialogFragment_ViewBinding(final CompanyUserDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    // The description string names both uses, so a missing btn_clear is reported for the field and
    // the method together.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    // mBtnClear receives a plain View with no class check, unlike the fields bound through
    // findRequiredViewAsType.
    target.mBtnClear = view;
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_search is not stored on the fragment; it is reachable only through viewBtnSearch and the
    // View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyUserDialogFragment target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mMultipleStatusView = null;
    // mBtnClear is nulled with the other fields, while its listener is removed below through
    // viewBtnClear, which refers to the same view.
    target.mBtnClear = null;

    // Listeners are detached so the views stop referring to the target.
    viewBtnClear.setOnClickListener(null);
    // Each listener is detached before its reference is dropped; reversing the two lines would
    // throw a NullPointerException.
    viewBtnClear = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
