/*
 * Connects InAddActivityV2 to its layout. The constructor finds each id under the source view,
 * stores the view in the activity's fields and gives eight views a DebouncingOnClickListener that
 * calls onViewClicked. Those eight views are also kept in this class's view7f… fields so unbind()
 * can detach their listeners. unbind() clears the activity's fields and the listeners, and it
 * fails if called a second time.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

public class InAddActivityV2_ViewBinding extends BaseActivity_ViewBinding {
  private InAddActivityV2 target;

  private View view7f0900ab;

  private View view7f09041c;

  private View view7f090477;

  private View view7f0900d9;

  private View view7f0900db;

  private View view7f0900a7;

  private View view7f0900b2;

  private View view7f090296;

  public InAddActivityV2_ViewBinding(InAddActivityV2 target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public InAddActivityV2_ViewBinding(final InAddActivityV2 target, View source) {
    // The base class binds the BaseActivity fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is not found.
    target.mEtScan = Utils.findRequiredViewAsType(source, R.id.et_scan, "field 'mEtScan'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field and kept
    // for unbind().
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    view7f0900ab = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'mTvClass' and method 'onViewClicked'");
    target.mTvClass = Utils.castView(view, R.id.tv_class, "field 'mTvClass'", TextView.class);
    view7f09041c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", EditText.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
    target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    view7f090477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // Views bound only for their click are not stored on the activity, only in this class.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InAddActivityV2 target = this.target;
    // Clearing target makes any later unbind() fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.mEtScan = null;
    target.mBtnClear = null;
    target.mTvClass = null;
    target.mTvName = null;
    target.mTvNo = null;
    target.mTvColor = null;
    target.mTvNum = null;
    target.mTvRemark = null;
    target.mLlBottom = null;
    target.mTvStock = null;
    target.mRecyclerView = null;
    target.mTvTip = null;

    // Removing each listener also drops that listener's reference to the activity.
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f09041c.setOnClickListener(null);
    view7f09041c = null;
    view7f090477.setOnClickListener(null);
    view7f090477 = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;

    // The base class clears its bindings last.
    super.unbind();
  }
}
