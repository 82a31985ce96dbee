/*
 * Wires the views of one EnterBySendnoListAdapter row holder to its fields and clears them again.
 * The constructor looks up each view by id inside the row's root view. unbind nulls every field,
 * so the holder no longer references the views.
 */
package com.syrenia.jinzhangtong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class EnterBySendnoListAdapter$Vh_ViewBinding implements Unbinder {
  private EnterBySendnoListAdapter.Vh target;

  public EnterBySendnoListAdapter$Vh_ViewBinding(EnterBySendnoListAdapter.Vh target, View source) {
    this.target = target;

    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
    // btnDel is typed as a plain View, so no type check is made for it.
    target.btnDel = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel'");
  }

  @Override
  public void unbind() {
    EnterBySendnoListAdapter.Vh target = this.target;
    // A second unbind call fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNo = null;
    target.mTvClass = null;
    target.mTvType = null;
    target.mTvColor = null;
    target.btnDel = null;
  }
}
