/*
 * Binds the eleven text views of an OutDetailAdapter row holder to views found under the row's
 * source view, and releases them in unbind. Each lookup is required, so the layout must hold every
 * id as a TextView, or construction fails with an exception naming the quoted field.
 */
package com.syrenia.jinzhangtong.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class OutDetailAdapter$Vh_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views. It is null after unbind.
   */
  private OutDetailAdapter.Vh target;

  @UiThread
  public OutDetailAdapter$Vh_ViewBinding(OutDetailAdapter.Vh target, View source) {
    this.target = target;

    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mTvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'mTvCustom'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvNo2 = Utils.findRequiredViewAsType(source, R.id.tv_no2, "field 'mTvNo2'", TextView.class);
    target.mTvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'mTvCarname'", TextView.class);
    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    // The field and id names differ here: mTvDate is filled from the tv_product_date view.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_product_date, "field 'mTvDate'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutDetailAdapter.Vh target = this.target;
    // A repeated call throws here. The reference is cleared before the fields so that this check
    // catches the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNo = null;
    target.mTvSource = null;
    target.mTvCustom = null;
    target.mTvNum = null;
    target.mTvNo2 = null;
    target.mTvCarname = null;
    target.mTvColor = null;
    target.mTvClass = null;
    target.mTvDate = null;
    target.mTvRemark = null;
    target.mTvStock = null;
  }
}
