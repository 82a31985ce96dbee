/*
 * Wires ShopCartFragment2's select checkbox, set label and address label onto its fields, adding
 * to the bindings made by the parent binder. Debounced taps on the address label go to
 * onViewClicked. unbind nulls these fields and then lets the parent clear its own.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class ShopCartFragment2_ViewBinding extends BaseCartFragment_ViewBinding {
  private ShopCartFragment2 target;

  private View tvAddressView;

  public ShopCartFragment2_ViewBinding(final ShopCartFragment2 target, View source) {
    // The parent binds the shared cart views first, so only the views specific to this fragment
    // are bound here.
    super(target, source);

    this.target = target;

    target.mCbSel = Utils.findRequiredViewAsType(source, R.id.cb_sel, "field 'mCbSel'", CheckBox.class);
    target.mTvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'mTvSet'", TextView.class);
    // The raw view is kept in tvAddressView so unbind can detach its listener later.
    View view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShopCartFragment2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbSel = null;
    target.mTvSet = null;
    target.mTvAddress = null;

    tvAddressView.setOnClickListener(null);
    tvAddressView = null;

    super.unbind();
  }
}
