/*
 * Connects a GoodsSpecDialogFragment to the views under a given root view. The constructor looks
 * up each required view by id and stores it in the fragment's fields. It attaches click listeners
 * that all forward to the fragment's single onViewClicked handler. Views that get a listener are
 * also kept in this binding's own fields so unbind can detach them. unbind may run once after
 * construction: it nulls the fragment's view fields and removes the four listeners, and a second
 * call throws.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.view.flowlayout.TagFlowLayout;

public class GoodsSpecDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private GoodsSpecDialogFragment target;

  private View view7f0903eb;

  private View view7f0900b2;

  private View view7f0900b7;

  private View view7f0900a0;

  public GoodsSpecDialogFragment_ViewBinding(final GoodsSpecDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the quoted text names the field
    // and method in that error, and castView likewise reports a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.thumb, "field 'mThumb' and method 'onViewClicked'");
    target.mThumb = Utils.castView(view, R.id.thumb, "field 'mThumb'", ImageView.class);
    view7f0903eb = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mFlAddress = Utils.findRequiredViewAsType(source, R.id.fl_address, "field 'mFlAddress'", TagFlowLayout.class);
    target.mFlColor = Utils.findRequiredViewAsType(source, R.id.fl_color, "field 'mFlColor'", TagFlowLayout.class);
    target.mLlColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'mLlColor'", LinearLayout.class);
    target.mFlCar = Utils.findRequiredViewAsType(source, R.id.fl_car, "field 'mFlCar'", TagFlowLayout.class);
    target.mLlCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'mLlCar'", LinearLayout.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInventoryQuantity = Utils.findRequiredViewAsType(source, R.id.tv_inventory_quantity, "field 'mTvInventoryQuantity'", TextView.class);
    target.mTvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'mTvBg'", TextView.class);
    target.mTvPrice2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'mTvPrice2'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mTvConfirm'", TextView.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View with no cast, so any view type under ll_bottom satisfies the binding.
    target.mllBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mllBottom'");
    // btn_dec and btn_add get only a click handler and no fragment field; the references kept in
    // this class are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.btn_dec, "method 'onViewClicked'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSpecDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumb = null;
    target.mPrice = null;
    target.mFlAddress = null;
    target.mFlColor = null;
    target.mLlColor = null;
    target.mFlCar = null;
    target.mLlCar = null;
    target.mEtNum = null;
    target.mTvName = null;
    target.mTvInventoryQuantity = null;
    target.mTvBg = null;
    target.mTvPrice2 = null;
    target.mTvTip = null;
    target.mTvConfirm = null;
    target.mllBottom = null;

    // Listeners are removed through this binding's own references, including the two buttons the
    // fragment never held, so the views stop calling into the fragment.
    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
