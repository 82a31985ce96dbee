/*
 * Connects the four views of a GiftOrderAdapter row holder to its fields by id within the row
 * view. unbind sets them back to null so the holder drops its view references.
 */
package com.syrenia.jinzhangtong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class GiftOrderAdapter$Vh_ViewBinding implements Unbinder {
  private GiftOrderAdapter.Vh target;

  public GiftOrderAdapter$Vh_ViewBinding(GiftOrderAdapter.Vh target, View source) {
    this.target = target;

    target.mThumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mThumb'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // mThumb and mLock are checked to be ImageView instances, and the name and tip views to be
    // TextViews.
    target.mLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLock'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftOrderAdapter.Vh target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumb = null;
    target.mName = null;
    target.mLock = null;
    target.mTvTip = null;
  }
}
