/*
 * Wires an activity's views for its lifetime. The constructor looks up each view under the given
 * root and stores two of them in the activity's fields. It attaches debounced click listeners to
 * two others and keeps those two here so unbind can detach them. The activity stays in target
 * until unbind, which must run exactly once after construction.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MyViewPager;

/**
 * Binds ProductActivity's tabs and pager and sends the back and search clicks to
 * target.onViewClicked.
 */
public class ProductActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ProductActivity target;

  private View view7f090296;

  private View viewMSearch;

  public ProductActivity_ViewBinding(ProductActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'mTableLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyViewPager.class);
    // The quoted string names the bound method in the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSearch, "method 'onViewClicked'");
    viewMSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableLayout = null;
    target.mViewPager = null;

    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    viewMSearch.setOnClickListener(null);
    viewMSearch = null;

    super.unbind();
  }
}
