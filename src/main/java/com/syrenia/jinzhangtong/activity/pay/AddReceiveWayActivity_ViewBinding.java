/*
 * Binds an AddReceiveWayActivity to its layout: two EditTexts and the btn_del view go into the
 * activity's fields, and btn_del, mLeftImg and btn_commit forward clicks to onViewClicked(View).
 * btn_del is the only view that is both a field and a click source, so it is stored twice, on the
 * activity and here for unbind(). unbind() clears both sets of references once.
 */
package com.syrenia.jinzhangtong.activity.pay;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Binds 3 fields of AddReceiveWayActivity and sends 3 clicks to onViewClicked.
 */
public class AddReceiveWayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddReceiveWayActivity target;

  /**
   * Holds the btn_del view so unbind() can remove its listener even after the activity's own field
   * is cleared.
   */
  private View viewBtnDel;

  private View viewLeftImg;

  private View viewBtnCommit;

  public AddReceiveWayActivity_ViewBinding(AddReceiveWayActivity target) {
    // The decor view covers the whole window, so the content layout must be set before this call.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws if its id is missing from source or has another view class.
   */
  public AddReceiveWayActivity_ViewBinding(final AddReceiveWayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'onViewClicked'");
    // Assigned without a cast, so mBtnDel takes the view as found and no class check is made for
    // it.
    target.mBtnDel = view;
    viewBtnDel = view;
    // Debounced: a click that comes while another debounced click is still pending is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLeftImg has no field on the activity; viewLeftImg is the only reference unbind() has to it.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    viewLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddReceiveWayActivity target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtAccount = null;
    // Clearing mBtnDel here does not detach its listener; viewBtnDel below does that.
    target.mBtnDel = null;

    // Listeners are detached so the views stop referring to the target.
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    super.unbind();
  }
}
