/*
 * Binds the title and status views of a ContractAdapter row holder into its fields, and nulls them
 * again on a single call to unbind.
 */
package com.syrenia.jinzhangtong.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class ContractAdapter$Vh_ViewBinding implements Unbinder {
  private ContractAdapter.Vh target;

  @UiThread
  public ContractAdapter$Vh_ViewBinding(ContractAdapter.Vh target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mStatusName = Utils.findRequiredViewAsType(source, R.id.status_name, "field 'mStatusName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractAdapter.Vh target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mStatusName = null;
  }
}
