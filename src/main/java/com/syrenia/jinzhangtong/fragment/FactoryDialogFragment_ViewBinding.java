/*
 * Looks up FactoryDialogFragment's four views and stores them in its fields, and sends taps on the
 * cancel and confirm buttons to its onViewClicked. Unbinding undoes both steps. All lookups happen
 * in the constructor against the given root. The constructor keeps both button views here so that
 * unbind can detach their listeners later. Unbind must run at most once after construction, and
 * after it the fragment's bound fields are null.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

/**
 * Binds 4 fields of FactoryDialogFragment and sends 2 clicks to onViewClicked.
 */
public class FactoryDialogFragment_ViewBinding implements Unbinder {
  private FactoryDialogFragment target;

  /**
   * Kept only so unbind can remove the cancel listener; the fragment has no field for this button.
   */
  private View viewBtnCancel;

  private View viewBtnConfirm;

  /**
   * Every required lookup throws if its id is missing from source or has another view class.
   */
  public FactoryDialogFragment_ViewBinding(final FactoryDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    // The debouncing listener drops a quick repeated tap instead of calling onViewClicked twice.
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
  }

  @Override
  public void unbind() {
    FactoryDialogFragment target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's bound views are null, so fragment code that runs after unbind
    // must not use them unchecked.
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mMultipleStatusView = null;

    // Listeners are detached so the views stop referring to the target.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
