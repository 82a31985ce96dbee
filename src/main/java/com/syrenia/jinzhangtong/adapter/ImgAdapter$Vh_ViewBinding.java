/*
 * Finds the single image view of an ImgAdapter row holder by id and stores it in mIv. unbind nulls
 * it and throws if it is called a second time.
 */
package com.syrenia.jinzhangtong.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class ImgAdapter$Vh_ViewBinding implements Unbinder {
  private ImgAdapter.Vh target;

  public ImgAdapter$Vh_ViewBinding(ImgAdapter.Vh target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImgAdapter.Vh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
  }
}
