/*
 * Binds the layout views of ShopCartActivity to its fields and routes clicks to onViewClicked. The
 * constructor finds each required view in the source view, casts it to the field's type and
 * assigns it. Five views (mRight, settle, delete, the left image and root) get a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and are kept in fields so
 * unbind can detach them. unbind clears every bound field and listener, and may run only once.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MyViewPager;

public class ShopCartActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ShopCartActivity target;

  private View mRightView;
  private View btnSettleView;
  private View btnDeleteView;
  private View leftImgView;
  private View rootView;

  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    // Without an explicit source view, lookups run against the decor view of the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has the wrong type, and the
    // description string names the field in that error.
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'mTableLayout'", SlidingTabLayout.class);
    // One local view variable is reused for each clickable view: it is cast into the field where
    // there is one, and stored for unbind.
    View view = Utils.findRequiredView(source, R.id.mRight, "field 'mMRight' and method 'onViewClicked'");
    target.mMRight = Utils.castView(view, R.id.mRight, "field 'mMRight'", TextView.class);
    mRightView = view;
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
    btnSettleView = view;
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
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mLlNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'mLlNum'", LinearLayout.class);
    // mLeftImg and root have no field on the activity; only their listener is set, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    leftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCartActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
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

    // Listeners are removed so the views no longer reach the activity through this binding.
    mRightView.setOnClickListener(null);
    mRightView = null;
    btnSettleView.setOnClickListener(null);
    btnSettleView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    leftImgView.setOnClickListener(null);
    leftImgView = null;
    rootView.setOnClickListener(null);
    rootView = null;

    // The base class unbinds last, after the fields of this class are cleared.
    super.unbind();
  }
}
