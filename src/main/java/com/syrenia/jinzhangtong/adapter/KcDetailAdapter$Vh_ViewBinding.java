/*
 * Fills the eight text views of a KcDetailAdapter row holder from the views under the row's source
 * view, and later detaches them. The constructor writes each view straight into the holder's
 * package-visible fields. unbind drops the holder reference and then nulls the same eight fields.
 */
package com.syrenia.jinzhangtong.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class KcDetailAdapter$Vh_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private KcDetailAdapter.Vh target;

  @UiThread
  public KcDetailAdapter$Vh_ViewBinding(KcDetailAdapter.Vh target, View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id, or the view is not a TextView,
    // construction fails with an exception naming the quoted field.
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvNo2 = Utils.findRequiredViewAsType(source, R.id.tv_no2, "field 'mTvNo2'", TextView.class);
    target.mTvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'mTvCarname'", TextView.class);
    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KcDetailAdapter.Vh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNo = null;
    target.mTvNo2 = null;
    target.mTvCarname = null;
    target.mTvColor = null;
    target.mTvClass = null;
    target.mTvNum = null;
    target.mTvTime = null;
    target.mTvRemark = null;
  }
}
