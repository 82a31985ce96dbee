/*
 * Stores an activity's status view and recycler view in its fields and gives its back view a
 * debounced click listener. That view is kept here so unbind can remove the listener. The
 * constructor runs the base binding first, and unbind clears the fields and the listener before
 * calling the base unbind.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

/**
 * Binds ProductCenterActivity's status view and grid and sends the back click to
 * target.onViewClicked.
 */
public class ProductCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProductCenterActivity target;

  private View view7f090296;

  public ProductCenterActivity_ViewBinding(ProductCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductCenterActivity_ViewBinding(final ProductCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so this needs the no-argument onViewClicked; changing that method's
        // signature means changing this call.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductCenterActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRecyclerView = null;

    view7f090296.setOnClickListener(null);
    view7f090296 = null;

    super.unbind();
  }
}
