/*
 * Connects InventoryManageFragment to its layout. Eight views are stored straight into the
 * fragment's fields, and eleven entry buttons get a debounced listener that forwards to
 * onViewClicked. The fragment then tells the buttons apart by the clicked view. The button views
 * are held here and not in the fragment, because unbind needs them to remove their listeners. The
 * constructor runs once against an already inflated root, and unbind reverses it and throws if it
 * is called again.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.syrenia.jinzhangtong.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds InventoryManageFragment's views against its root; the eleven entry buttons call
 * onViewClicked(View).
 */
public class InventoryManageFragment_ViewBinding implements Unbinder {
  private InventoryManageFragment target;

  /**
   * Each viewBtn field below holds one entry button for unbind only; the fragment keeps no
   * reference to these buttons.
   */
  private View viewBtnCk;

  private View viewBtnPd;

  private View viewBtnSendIn;

  private View viewBtnIn;

  private View viewBtnSskc;

  private View viewBtnSendOut;

  private View viewBtnOut;

  private View viewBtnScanIn;

  private View viewBtnSum;

  private View viewBtnYk;

  private View viewBtnYk2;

  /**
   * Marked for the UI thread because it changes views by setting click listeners on them.
   */
  @UiThread
  public InventoryManageFragment_ViewBinding(final InventoryManageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view has another class, and the
    // quoted description goes into the message; fields set before a failing lookup stay set.
    target.mMaterialHeader = Utils.findRequiredViewAsType(source, R.id.materialHeader, "field 'mMaterialHeader'", MaterialHeader.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'mSum'", TextView.class);
    target.mOut = Utils.findRequiredViewAsType(source, R.id.out, "field 'mOut'", TextView.class);
    target.mIn = Utils.findRequiredViewAsType(source, R.id.in, "field 'mIn'", TextView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", NestedScrollView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.mRvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRvRank'", RecyclerView.class);
    // Buttons need only a plain View, since the only thing set on them is a listener; the string
    // names the target method for the failure message.
    view = Utils.findRequiredView(source, R.id.btn_ck, "method 'onViewClicked'");
    viewBtnCk = view;
    // The debounce is shared by all DebouncingOnClickListener instances, so a second tap on any
    // button just after this one is dropped until the main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pd, "method 'onViewClicked'");
    viewBtnPd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_in, "method 'onViewClicked'");
    viewBtnSendIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_in, "method 'onViewClicked'");
    viewBtnIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the buttons before it; only the id and the holding field change, and unbind
    // must list the same field.
    view = Utils.findRequiredView(source, R.id.btn_sskc, "method 'onViewClicked'");
    viewBtnSskc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_out, "method 'onViewClicked'");
    viewBtnSendOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "method 'onViewClicked'");
    viewBtnOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_in, "method 'onViewClicked'");
    viewBtnScanIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sum, "method 'onViewClicked'");
    viewBtnSum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yk, "method 'onViewClicked'");
    viewBtnYk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last button; unbind clears exactly these eleven buttons and the eight fields
    // above.
    view = Utils.findRequiredView(source, R.id.btn_yk2, "method 'onViewClicked'");
    viewBtnYk2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this one, or the fields and
   * listeners would stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    InventoryManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call trips the guard above.
    this.target = null;

    // Afterwards the fragment's bound views are null, and code in it that runs after unbind must
    // check them.
    target.mMaterialHeader = null;
    target.mRefreshLayout = null;
    target.mSum = null;
    target.mOut = null;
    target.mIn = null;
    target.mScroll = null;
    target.mPieChart = null;
    target.mRvRank = null;

    // Removing a listener frees the anonymous listener, which captures target, so the view no
    // longer refers to the fragment.
    viewBtnCk.setOnClickListener(null);
    viewBtnCk = null;
    viewBtnPd.setOnClickListener(null);
    viewBtnPd = null;
    viewBtnSendIn.setOnClickListener(null);
    viewBtnSendIn = null;
    viewBtnIn.setOnClickListener(null);
    viewBtnIn = null;
    viewBtnSskc.setOnClickListener(null);
    viewBtnSskc = null;
    viewBtnSendOut.setOnClickListener(null);
    viewBtnSendOut = null;
    viewBtnOut.setOnClickListener(null);
    viewBtnOut = null;
    viewBtnScanIn.setOnClickListener(null);
    viewBtnScanIn = null;
    viewBtnSum.setOnClickListener(null);
    viewBtnSum = null;
    viewBtnYk.setOnClickListener(null);
    viewBtnYk = null;
    viewBtnYk2.setOnClickListener(null);
    // Once this runs, the binding holds no views and no fragment.
    viewBtnYk2 = null;
  }
}
