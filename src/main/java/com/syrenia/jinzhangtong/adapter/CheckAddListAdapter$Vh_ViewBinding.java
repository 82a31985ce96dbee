/*
 * Binds the six views of a CheckAddListAdapter row holder into its fields from the inflated item
 * view, and nulls them again on a single call to unbind.
 */
package com.syrenia.jinzhangtong.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class CheckAddListAdapter$Vh_ViewBinding implements Unbinder {
  private CheckAddListAdapter.Vh target;

  @UiThread
  public CheckAddListAdapter$Vh_ViewBinding(CheckAddListAdapter.Vh target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the layout lacks the id or the view has
    // the wrong type.
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // btnDel is bound as a plain View, so any view type may carry this id.
    target.btnDel = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAddListAdapter.Vh target = this.target;
    // Calling unbind twice throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNo = null;
    target.mTvClass = null;
    target.mTvType = null;
    target.mTvColor = null;
    target.mEtRemark = null;
    target.btnDel = null;
  }
}
