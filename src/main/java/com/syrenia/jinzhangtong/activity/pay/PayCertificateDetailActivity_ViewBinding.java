/*
 * Binds a PayCertificateDetailActivity to its detail layout: nineteen views (mostly TextViews,
 * plus two LinearLayouts, a RecyclerView and a MyGridView) are found by id and stored on the
 * activity. The mLeftImg and mRight views forward clicks to onViewClicked(View). All lookups
 * happen eagerly in the constructor, so the first missing or mistyped id stops binding with an
 * exception and leaves the later fields unset. unbind() clears every field and both listeners
 * once.
 */
package com.syrenia.jinzhangtong.activity.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MyGridView;

/**
 * Binds 19 fields of PayCertificateDetailActivity and sends 2 clicks to onViewClicked.
 */
public class PayCertificateDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null only after unbind(); the guard there relies on it.
   */
  private PayCertificateDetailActivity target;

  private View viewLeftImg;

  /**
   * Holds the mRight view, which has no field on the activity, so unbind() can reach it.
   */
  private View viewRight;

  public PayCertificateDetailActivity_ViewBinding(PayCertificateDetailActivity target) {
    // Searches the decor view, so the activity's content layout must be set before this call.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws if its id is missing from source or has another view class.
   */
  public PayCertificateDetailActivity_ViewBinding(final PayCertificateDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // An exception here leaves every later field null, since the lookups run in order with no
    // recovery.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvPaytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'mTvPaytime'", TextView.class);
    target.mTvPayway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'mTvPayway'", TextView.class);
    // mLlBank and mLlSf must be LinearLayout instances; another layout class under these ids fails
    // the check.
    target.mLlBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mLlSf = Utils.findRequiredViewAsType(source, R.id.ll_sf, "field 'mLlSf'", LinearLayout.class);
    target.mTvSf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'mTvSf'", TextView.class);
    target.mTvAccountSf = Utils.findRequiredViewAsType(source, R.id.tv_account_sf, "field 'mTvAccountSf'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvNameSk = Utils.findRequiredViewAsType(source, R.id.tv_name_sk, "field 'mTvNameSk'", TextView.class);
    target.mTvAccountSk = Utils.findRequiredViewAsType(source, R.id.tv_account_sk, "field 'mTvAccountSk'", TextView.class);
    target.mTvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'mTvBill'", TextView.class);
    target.mTvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'mTvFactory'", TextView.class);
    // mGridview must be the app's MyGridView class, not a plain GridView.
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    viewLeftImg = view;
    // Clicks go through the debouncing base class, which forwards one debounced click and drops
    // others until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRight, unlike the list screens' mRightImg, is the id used here; the layout must contain it
    // or binding throws.
    view = Utils.findRequiredView(source, R.id.mRight, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayCertificateDetailActivity target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared here, in the same order.
    target.mRecyclerView = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvMoney = null;
    target.mTvPaytime = null;
    target.mTvPayway = null;
    target.mLlBank = null;
    target.mTvBank = null;
    target.mTvName = null;
    target.mTvAccount = null;
    target.mLlSf = null;
    target.mTvSf = null;
    target.mTvAccountSf = null;
    target.mTvRealName = null;
    target.mTvNameSk = null;
    target.mTvAccountSk = null;
    target.mTvBill = null;
    target.mTvFactory = null;
    target.mGridview = null;

    // Listeners are detached so the views stop referring to the target.
    viewLeftImg.setOnClickListener(null);
    // The field is nulled after its listener is removed, so the view reference is still valid for
    // that call.
    viewLeftImg = null;
    viewRight.setOnClickListener(null);
    viewRight = null;

    super.unbind();
  }
}
