/*
 * Binds the views of a WorkflowActivity into its fields and routes clicks on four views to the
 * activity's single onViewClicked handler. The lookup root is either the given source view or the
 * activity window's decor view. Both constructors must finish before unbind is called, and unbind
 * works only once. unbind clears the activity's fields, removes the listeners from the kept views,
 * drops those references, and then lets the base class release its own bindings.
 */
package com.syrenia.jinzhangtong.activity.workflow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

public class WorkflowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkflowActivity target;

  private View btnExpandView;

  private View btnExpandNodeView;

  private View mLeftImgView;

  private View mRightView;

  @UiThread
  public WorkflowActivity_ViewBinding(WorkflowActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkflowActivity_ViewBinding(final WorkflowActivity target, View source) {
    // The base binding handles the views it owns before this class binds its own.
    super(target, source);

    this.target = target;

    target.mLlAttr = Utils.findRequiredViewAsType(source, R.id.ll_attr, "field 'mLlAttr'", LinearLayout.class);
    target.mLlNode = Utils.findRequiredViewAsType(source, R.id.ll_node, "field 'mLlNode'", LinearLayout.class);
    target.mRlStep = Utils.findRequiredView(source, R.id.rl_step, "field 'mRlStep'");
    // The required lookup fails with an exception if the id is absent, and the description string
    // names the field and method in that error. The same view is then cast and stored, and it also
    // gets the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_expand, "field 'mBtnExpand' and method 'onViewClicked'");
    target.mBtnExpand = Utils.castView(view, R.id.btn_expand, "field 'mBtnExpand'", ImageView.class);
    // Kept so that unbind can detach the listener later.
    btnExpandView = view;
    // The debouncing listener drops rapid repeat clicks and forwards one click to the activity
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_expand_node, "field 'mBtnExpandNode' and method 'onViewClicked'");
    target.mBtnExpandNode = Utils.castView(view, R.id.btn_expand_node, "field 'mBtnExpandNode'", ImageView.class);
    btnExpandNodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field exists for this view; only its click is bound, so this reference is kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    mLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as the left image: click only, with the view kept for unbind.
    view = Utils.findRequiredView(source, R.id.mRight, "method 'onViewClicked'");
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkflowActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAttr = null;
    target.mLlNode = null;
    target.mRlStep = null;
    target.mBtnExpand = null;
    target.mBtnExpandNode = null;

    btnExpandView.setOnClickListener(null);
    btnExpandView = null;
    btnExpandNodeView.setOnClickListener(null);
    btnExpandNodeView = null;
    mLeftImgView.setOnClickListener(null);
    mLeftImgView = null;
    mRightView.setOnClickListener(null);
    mRightView = null;

    // The base unbind runs last, after this class has released everything it bound.
    super.unbind();
  }
}
