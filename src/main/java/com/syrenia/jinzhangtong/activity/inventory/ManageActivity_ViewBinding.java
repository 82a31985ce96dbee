/*
 * Finds six display views of ManageActivity (a pie chart, three text views, a ranking list and a
 * scroll container) and eleven clickable views in the source view. Each clickable view gets its
 * own debouncing listener that forwards the tapped view to the single onViewClicked(View) handler,
 * so the view passed in is all that tells them apart. unbind() may be called once: it nulls the
 * activity's fields, removes every listener and then lets the base binding clean up.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Assigns the activity's view fields and click listeners in the constructor; unbind() reverses
 * both.
 */
public class ManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManageActivity target;

  /**
   * Each button is held here only for unbind(); the activity receives these views solely through
   * click callbacks.
   */
  private View viewBtnSum;

  private View viewBtnSskc;

  private View viewBtnIn;

  private View viewBtnScanIn;

  private View viewBtnSendIn;

  private View viewBtnOut;

  private View viewBtnSendOut;

  private View viewBtnCk;

  private View viewBtnYk;

  private View viewBtnPd;

  /**
   * The mLeftImg view is routed to the same onViewClicked(View) handler as the ten buttons above.
   */
  private View view7f090296;

  public ManageActivity_ViewBinding(ManageActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be in place
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ManageActivity_ViewBinding(final ManageActivity target, View source) {
    // The base binding runs first, so its views are bound before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw, with the quoted field text in the
    // message.
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.mIn = Utils.findRequiredViewAsType(source, R.id.in, "field 'mIn'", TextView.class);
    target.mOut = Utils.findRequiredViewAsType(source, R.id.out, "field 'mOut'", TextView.class);
    target.mSum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'mSum'", TextView.class);
    target.mRvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRvRank'", RecyclerView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", NestedScrollView.class);
    // From here each button follows one pattern: look it up, store it for unbind(), attach a
    // listener; a missing id throws with the quoted method text.
    view = Utils.findRequiredView(source, R.id.btn_sum, "method 'onViewClicked'");
    viewBtnSum = view;
    // DebouncingOnClickListener keeps one shared enabled flag, so a tap on any of these buttons
    // that arrives before the posted re-enable runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sskc, "method 'onViewClicked'");
    viewBtnSskc = view;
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
    view = Utils.findRequiredView(source, R.id.btn_scan_in, "method 'onViewClicked'");
    viewBtnScanIn = view;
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
    view = Utils.findRequiredView(source, R.id.btn_out, "method 'onViewClicked'");
    viewBtnOut = view;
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
    view = Utils.findRequiredView(source, R.id.btn_ck, "method 'onViewClicked'");
    viewBtnCk = view;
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
    view = Utils.findRequiredView(source, R.id.btn_pd, "method 'onViewClicked'");
    viewBtnPd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManageActivity target = this.target;
    // Guards against a second unbind(): target is cleared on the first call, so repeating it
    // throws instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the activity no longer holds the layout's views after
    // unbinding.
    target.mPieChart = null;
    target.mIn = null;
    target.mOut = null;
    target.mSum = null;
    target.mRvRank = null;
    target.mScroll = null;

    // Removing each listener drops the anonymous class, which captured target and would otherwise
    // keep the activity reachable from its views.
    viewBtnSum.setOnClickListener(null);
    viewBtnSum = null;
    viewBtnSskc.setOnClickListener(null);
    viewBtnSskc = null;
    viewBtnIn.setOnClickListener(null);
    viewBtnIn = null;
    viewBtnScanIn.setOnClickListener(null);
    viewBtnScanIn = null;
    viewBtnSendIn.setOnClickListener(null);
    viewBtnSendIn = null;
    viewBtnOut.setOnClickListener(null);
    viewBtnOut = null;
    viewBtnSendOut.setOnClickListener(null);
    viewBtnSendOut = null;
    viewBtnCk.setOnClickListener(null);
    viewBtnCk = null;
    viewBtnYk.setOnClickListener(null);
    viewBtnYk = null;
    viewBtnPd.setOnClickListener(null);
    viewBtnPd = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;

    // The base class is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
