/*
 * Resolves the eight TextView fields of an InDetailAdapter row holder by id within the row view,
 * and fails if any view is missing or of another type. unbind clears them, so the holder holds no
 * view references afterwards.
 */
package com.syrenia.jinzhangtong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class InDetailAdapter$Vh_ViewBinding implements Unbinder {
  private InDetailAdapter.Vh target;

  public InDetailAdapter$Vh_ViewBinding(InDetailAdapter.Vh target, View source) {
    this.target = target;

    // tv_no and tv_no2 are separate ids that fill mTvNo and mTvNo2; mixing them up would swap
    // barcode and component number on screen.
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvNo2 = Utils.findRequiredViewAsType(source, R.id.tv_no2, "field 'mTvNo2'", TextView.class);
    target.mTvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'mTvCarname'", TextView.class);
    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    InDetailAdapter.Vh target = this.target;
    // target doubles as the bound flag: once it is nulled, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNo = null;
    target.mTvSource = null;
    target.mTvNum = null;
    target.mTvNo2 = null;
    target.mTvCarname = null;
    target.mTvColor = null;
    target.mTvClass = null;
    target.mTvRemark = null;
  }
}
