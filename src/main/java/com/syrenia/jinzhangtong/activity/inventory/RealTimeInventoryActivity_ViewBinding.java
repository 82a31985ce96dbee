/*
 * Connects RealTimeInventoryActivity's bound fields and its click handler to views under a given
 * root, and undoes this in unbind. The constructor looks up each view by id and assigns the field
 * views to the activity. It attaches debouncing listeners to the clear, back and search views, and
 * all three forward to onViewClicked. These three views are kept here so that unbind can detach
 * their listeners after clearing the fields.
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

public class RealTimeInventoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind call fails.
   */
  private RealTimeInventoryActivity target;

  private View btnClearView;

  private View leftImgView;

  private View btnSearchView;

  public RealTimeInventoryActivity_ViewBinding(RealTimeInventoryActivity target) {
    // Uses the window's decor view as the root, so the whole window's view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RealTimeInventoryActivity_ViewBinding(final RealTimeInventoryActivity target,
      View source) {
    // The base binding runs first, binding what the base class declares before this class's own
    // fields.
    super(target, source);

    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    View view;
    // One lookup serves both the mBtnClear field and its listener, and the text passed here names
    // both in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    btnClearView = view;
    // The debouncing listener ignores clicks until it re-enables itself, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvFactory = Utils.findRequiredViewAsType(source, R.id.rv_factory, "field 'mRvFactory'", RecyclerView.class);
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRvClass'", RecyclerView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMMultipleStatusView'", MultipleStatusView.class);
    // The back and search views get only a listener and no field.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    leftImgView = view;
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
    RealTimeInventoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mBtnClear = null;
    target.mRvFactory = null;
    target.mRvClass = null;
    target.mRvList = null;
    target.mRefreshLayout = null;
    target.mMMultipleStatusView = null;

    // The listeners are removed so these views stop calling into the activity after unbinding.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    leftImgView.setOnClickListener(null);
    leftImgView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    // The base bindings are released last, after this class's own bindings.
    super.unbind();
  }
}
