/*
 * Binds the add button of the last JpAdapter row: the view with id tv_add goes into mIvAdd, and
 * unbind clears it and throws on a repeated call.
 */
package com.syrenia.jinzhangtong.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class JpAdapter$AddVh_ViewBinding implements Unbinder {
  private JpAdapter.AddVh target;

  public JpAdapter$AddVh_ViewBinding(JpAdapter.AddVh target, View source) {
    this.target = target;

    target.mIvAdd = Utils.findRequiredView(source, R.id.tv_add, "field 'mIvAdd'");
  }

  @Override
  public void unbind() {
    JpAdapter.AddVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdd = null;
  }
}
