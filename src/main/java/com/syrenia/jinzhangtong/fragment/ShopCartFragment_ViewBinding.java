/*
 * Looks up each view the cart host fragment needs from its root view and assigns it to the
 * fragment's fields. Debounced click listeners on five views all forward to the single
 * onViewClicked(View), which tells the source apart by the view passed in. The clicked views are
 * also kept in private fields, and two of them, mLeftImg and root, have no fragment field, so they
 * are held here only for unbind. unbind must run once when the view is torn down: it clears the
 * target, nulls every bound field and removes every listener.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.view.MyViewPager;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private ShopCartFragment target;

  /**
   * Holding the clicked views separately lets unbind remove listeners even from views that have no
   * field in the fragment.
   */
  private View mMRightView;

  private View mBtnSettleView;

  private View mBtnDeleteView;

  private View mLeftImgView;

  private View mRootView;

  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'mTableLayout'", SlidingTabLayout.class);
    // Clickable views are first found untyped, so the same View can be cast into the field and
    // also stored for listener removal.
    View view = Utils.findRequiredView(source, R.id.mRight, "field 'mMRight' and method 'onViewClicked'");
    target.mMRight = Utils.castView(view, R.id.mRight, "field 'mMRight'", TextView.class);
    mMRightView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a quick double tap on settle or delete fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyViewPager.class);
    target.mCbSel = Utils.findRequiredViewAsType(source, R.id.cb_sel, "field 'mCbSel'", CheckBox.class);
    target.mTvSel = Utils.findRequiredViewAsType(source, R.id.tv_sel, "field 'mTvSel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_settle, "field 'mBtnSettle' and method 'onViewClicked'");
    target.mBtnSettle = Utils.castView(view, R.id.btn_settle, "field 'mBtnSettle'", TextView.class);
    mBtnSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", TextView.class);
    mBtnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mLlNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'mLlNum'", LinearLayout.class);
    // mLeftImg and root are bound for clicks only; the fragment gets no field for either.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    mLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
    mRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCartFragment target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableLayout = null;
    target.mMRight = null;
    target.mRlTop = null;
    target.mViewPager = null;
    target.mCbSel = null;
    target.mTvSel = null;
    target.mBtnSettle = null;
    target.mTvPrice = null;
    target.mTvNum = null;
    target.mBtnDelete = null;
    target.mLlPrice = null;
    target.mLlNum = null;

    // The anonymous listeners capture target, so detaching them means the views no longer reach
    // the fragment.
    mMRightView.setOnClickListener(null);
    mMRightView = null;
    mBtnSettleView.setOnClickListener(null);
    mBtnSettleView = null;
    mBtnDeleteView.setOnClickListener(null);
    mBtnDeleteView = null;
    mLeftImgView.setOnClickListener(null);
    mLeftImgView = null;
    mRootView.setOnClickListener(null);
    mRootView = null;
  }
}
