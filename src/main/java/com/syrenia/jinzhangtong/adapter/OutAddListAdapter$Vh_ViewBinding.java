/*
 * Binds the views of an OutAddListAdapter row holder: five text views, the remark EditText and the
 * delete button. Each lookup is required and is stored directly into the holder's fields. unbind
 * nulls them and rejects a second call.
 */
package com.syrenia.jinzhangtong.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class OutAddListAdapter$Vh_ViewBinding implements Unbinder {
  private OutAddListAdapter.Vh target;

  @UiThread
  public OutAddListAdapter$Vh_ViewBinding(OutAddListAdapter.Vh target, View source) {
    this.target = target;

    target.mTvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'mTvBarcode'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
    // This view must be an EditText, because the holder attaches a text watcher to it.
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // The delete button is looked up without a type check, so any view with id btn_del fills the
    // plain View field.
    target.btnDel = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OutAddListAdapter.Vh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBarcode = null;
    target.mTvClass = null;
    target.mTvName = null;
    target.mTvColor = null;
    target.mEtRemark = null;
    target.mTvDate = null;
    target.btnDel = null;
  }
}
