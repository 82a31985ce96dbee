/*
 * Binds the search box, clear button, status view, list and refresh layout of an
 * InventoryDetailActivity layout to that activity. It also routes the clear, search and back views
 * to the activity's onViewClicked through debounced listeners. unbind nulls those fields, detaches
 * the three listeners and then unbinds the base class, and it throws if called a second time.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InventoryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InventoryDetailActivity target;

  private View btnClearView;

  /**
   * Back and search views get only a listener, so these fields exist just to let unbind detach
   * them.
   */
  private View mLeftImgView;

  private View btnSearchView;

  public InventoryDetailActivity_ViewBinding(InventoryDetailActivity target) {
    // Searches from the decor view, so the ids can sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryDetailActivity_ViewBinding(final InventoryDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // One lookup serves both the typed field and the click listener of the clear button.
    View view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    mLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mBtnClear = null;
    target.mMMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing each listener drops the reference its anonymous class holds to the activity.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    mLeftImgView.setOnClickListener(null);
    mLeftImgView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    super.unbind();
  }
}
