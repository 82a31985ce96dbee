/*
 * Adds the address line to the bindings of BaseCartFragment_ViewBinding. The base constructor runs
 * first, then tv_address is stored on the target and its clicks go to onViewClicked(). unbind()
 * clears this class's part and then calls super.unbind().
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

/**
 * Binds ShopCartFragment2_4's address line on top of the base class bindings; its click goes to
 * target.onViewClicked.
 */
public class ShopCartFragment2_4_ViewBinding extends BaseCartFragment_ViewBinding {
  private ShopCartFragment2_4 target;

  private View tvAddressView;

  public ShopCartFragment2_4_ViewBinding(final ShopCartFragment2_4 target, View source) {
    super(target, source);

    this.target = target;

    // Throws if tv_address is missing; castView throws if it is not a TextView.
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
    ShopCartFragment2_4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;

    tvAddressView.setOnClickListener(null);
    tvAddressView = null;

    // Called last, so the base bindings are released after tv_address; a second unbind() throws
    // before it reaches this call.
    super.unbind();
  }
}
