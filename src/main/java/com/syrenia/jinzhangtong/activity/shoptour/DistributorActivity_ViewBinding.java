/*
 * Connects DistributorActivity's views to its fields and sends clicks on the clear button, the
 * search button and the left image to onViewClicked. The long constructor finds each view under
 * source, and it keeps the three clicked views in fields so that unbind can detach their
 * listeners. Calls must come in order: construct once, then unbind once. unbind nulls the activity
 * fields before BaseActivity_ViewBinding clears its own state.
 */
package com.syrenia.jinzhangtong.activity.shoptour;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

/**
 * Binds 5 fields of DistributorActivity and sends 3 clicks to onViewClicked.
 */
public class DistributorActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind reads it to detect a second call.
   */
  private DistributorActivity target;

  /**
   * Only this binding holds mLeftImg, because the activity has no field for it. The reference is
   * kept so unbind can detach its listener.
   */
  private View viewLeftImg;

  private View viewBtnClear;

  private View viewBtnSearch;

  public DistributorActivity_ViewBinding(DistributorActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws if its id is missing from source or has another view class.
   */
  public DistributorActivity_ViewBinding(final DistributorActivity target, View source) {
    // The base binding resolves its own views before this class resolves any.
    super(target, source);

    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // btn_clear is looked up once as a plain View and then cast, so the same view becomes both the
    // field and the click target.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    viewBtnClear = view;
    // Every listener passes the clicked view, so the one onViewClicked method serves all three
    // sources and receives the view that fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // mLeftImg and btn_search are wired for clicks only; neither is stored on the activity.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    viewLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the field can be cleared before the activity's
    // views are released.
    DistributorActivity target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any activity code that reads these fields gets null.
    target.mEtSearch = null;
    target.mBtnClear = null;
    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Listeners are detached so the views stop referring to the target.
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
