/*
 * Binds the four text views of a MoveListAdapter row holder: the two warehouse fields, the order
 * number and the time. The constructor finds each required TextView under the source view and
 * writes it into the holder. unbind clears them again.
 */
package com.syrenia.jinzhangtong.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class MoveListAdapter$Vh_ViewBinding implements Unbinder {
  private MoveListAdapter.Vh target;

  @UiThread
  public MoveListAdapter$Vh_ViewBinding(MoveListAdapter.Vh target, View source) {
    this.target = target;

    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    target.mTvStock2 = Utils.findRequiredViewAsType(source, R.id.tv_stock2, "field 'mTvStock2'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveListAdapter.Vh target = this.target;
    // The reference is nulled before the fields, so a second unbind call finds null and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStock = null;
    target.mTvStock2 = null;
    target.mTvNo = null;
    target.mTvTime = null;
  }
}
