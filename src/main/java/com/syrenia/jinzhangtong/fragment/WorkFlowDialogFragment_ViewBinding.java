/*
 * Connects a WorkFlowDialogFragment to the views of its layout. The constructor finds the status,
 * refresh and list views by id and writes them into the fragment's fields, then points the cancel
 * and confirm buttons at the fragment's onViewClicked. The button views are kept only so unbind
 * can take their listeners off again. unbind is to be called once, when the fragment's view is
 * destroyed, and it nulls all fields the constructor assigned.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

/**
 * Binds 3 fields of WorkFlowDialogFragment and sends 2 clicks to onViewClicked.
 */
public class WorkFlowDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so the field also records whether unbinding has happened.
   */
  private WorkFlowDialogFragment target;

  private View viewBtnCancel;

  private View viewBtnConfirm;

  /**
   * Every required lookup throws if its id is missing from source or has another view class.
   */
  public WorkFlowDialogFragment_ViewBinding(final WorkFlowDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Cancel and confirm share onViewClicked, so that method has to work out which was tapped from
    // the view's id.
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
  }

  @Override
  public void unbind() {
    WorkFlowDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Listeners are detached so the views stop referring to the target.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
