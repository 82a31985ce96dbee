/*
 * Wires MainFragment to its layout: six views go into the fragment's fields, and nineteen buttons
 * get debounced listeners that all forward to onViewClicked. The promote button is the one view
 * that is both a field and a click target, so it is bound with a plain View lookup and gets its
 * listener in the same step. Every button is also kept in a private field of this binding so
 * unbind can detach its listener. Unbind nulls the six fields, removes all nineteen listeners and
 * throws on a second call.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.youth.banner.Banner;

/**
 * Binds the home feed views of MainFragment and sends every shortcut click to
 * target.onViewClicked.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Each private View field holds one clicked button for unbind only; both naming styles below
   * serve that same purpose.
   */
  private View viewBtnMore;

  private View viewBtnCrowdFunding;

  private View viewBtnDownload;

  private View view7f0900e2;

  private View view7f0900cc;

  private View viewBtnPay;

  private View viewBtnMyvideo;

  private View viewBtnMore2;

  private View viewBtnSign;

  private View viewBtnDistribution;

  private View view7f0900e8;

  private View viewBtnPromote;

  private View viewBtnVote;

  private View viewBtnRepair;

  private View viewBtnLuck;

  private View view7f0900d9;

  private View viewBtnAfterSales;

  private View viewBtnBluetooth;

  private View viewBtnCurrOrder;

  /**
   * A missing or mistyped required id makes its lookup throw midway, and the fields bound before
   * it stay set on the fragment.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failure message points at both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.btn_promote, "field 'mBtnPromote' and method 'onViewClicked'");
    // No class check is made here, unlike the findRequiredViewAsType lookups below; the same
    // object also goes into viewBtnPromote for unbind.
    target.mBtnPromote = view;
    viewBtnPromote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner, refresh layout, header and both lists are looked up with their class, and a view
    // of another class under the id throws.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMaterialHeader = Utils.findRequiredViewAsType(source, R.id.materialHeader, "field 'mMaterialHeader'", MaterialHeader.class);
    target.mRvCommend = Utils.findRequiredViewAsType(source, R.id.rv_commend, "field 'mRvCommend'", RecyclerView.class);
    target.mRvNew = Utils.findRequiredViewAsType(source, R.id.rvNew, "field 'mRvNew'", RecyclerView.class);
    // From here on each button only gets a listener, and the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crowd_funding, "method 'onViewClicked'");
    viewBtnCrowdFunding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onViewClicked'");
    viewBtnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_shop is held in view7f0900e2; which id goes with which field shows only here, so unbind
    // must clear the same field.
    view = Utils.findRequiredView(source, R.id.btn_shop, "method 'onViewClicked'");
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_order is held in view7f0900cc.
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onViewClicked'");
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myvideo, "method 'onViewClicked'");
    viewBtnMyvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more2, "method 'onViewClicked'");
    viewBtnMore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign, "method 'onViewClicked'");
    viewBtnSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_distribution, "method 'onViewClicked'");
    viewBtnDistribution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_video is held in view7f0900e8.
    view = Utils.findRequiredView(source, R.id.btn_video, "method 'onViewClicked'");
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vote, "method 'onViewClicked'");
    viewBtnVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repair, "method 'onViewClicked'");
    viewBtnRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_luck, "method 'onViewClicked'");
    viewBtnLuck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_scan is held in view7f0900d9.
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_after_sales, "method 'onViewClicked'");
    viewBtnAfterSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bluetooth, "method 'onViewClicked'");
    viewBtnBluetooth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; all nineteen listeners share one debounce, so a second tap on any shortcut
    // right after one is dropped.
    view = Utils.findRequiredView(source, R.id.btn_curr_order, "method 'onViewClicked'");
    viewBtnCurrOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // After the first unbind target is null, so a repeat call throws here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mBtnPromote is nulled with the other fields, while its listener is removed through
    // viewBtnPromote below, since the same view is held twice.
    target.mBtnPromote = null;
    target.mBanner = null;
    target.mRefreshLayout = null;
    target.mMaterialHeader = null;
    target.mRvCommend = null;
    target.mRvNew = null;

    // Detaching each listener frees the anonymous listener that captures target.
    viewBtnPromote.setOnClickListener(null);
    viewBtnPromote = null;
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewBtnCrowdFunding.setOnClickListener(null);
    viewBtnCrowdFunding = null;
    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnMyvideo.setOnClickListener(null);
    viewBtnMyvideo = null;
    viewBtnMore2.setOnClickListener(null);
    viewBtnMore2 = null;
    viewBtnSign.setOnClickListener(null);
    viewBtnSign = null;
    viewBtnDistribution.setOnClickListener(null);
    viewBtnDistribution = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    viewBtnVote.setOnClickListener(null);
    viewBtnVote = null;
    viewBtnRepair.setOnClickListener(null);
    viewBtnRepair = null;
    viewBtnLuck.setOnClickListener(null);
    viewBtnLuck = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    viewBtnAfterSales.setOnClickListener(null);
    viewBtnAfterSales = null;
    viewBtnBluetooth.setOnClickListener(null);
    viewBtnBluetooth = null;
    viewBtnCurrOrder.setOnClickListener(null);
    // Once this runs, the binding keeps no reference to any view or to the fragment.
    viewBtnCurrOrder = null;
  }
}
