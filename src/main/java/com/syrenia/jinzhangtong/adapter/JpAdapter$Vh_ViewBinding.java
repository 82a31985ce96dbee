/*
 * Links an editable JpAdapter row holder to its views, putting the EditText et_jp into mEtJp and
 * the view btn_del into mBtnJp. unbind nulls both and throws if the bindings were already cleared.
 */
package com.syrenia.jinzhangtong.adapter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class JpAdapter$Vh_ViewBinding implements Unbinder {
  private JpAdapter.Vh target;

  public JpAdapter$Vh_ViewBinding(JpAdapter.Vh target, View source) {
    this.target = target;

    target.mEtJp = Utils.findRequiredViewAsType(source, R.id.et_jp, "field 'mEtJp'", EditText.class);
    target.mBtnJp = Utils.findRequiredView(source, R.id.btn_del, "field 'mBtnJp'");
  }

  @Override
  public void unbind() {
    JpAdapter.Vh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtJp = null;
    target.mBtnJp = null;
  }
}
