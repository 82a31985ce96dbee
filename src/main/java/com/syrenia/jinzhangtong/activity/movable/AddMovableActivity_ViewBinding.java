/*
 * Connects an AddMovableActivity to its inflated layout: ten views are found by id and written
 * into the activity's fields, and five more get click listeners that all call the same
 * onViewClicked(View), which must branch on the view it receives. The listener-bearing views are
 * also kept in this object's own fields, because none of them is stored on the activity and
 * unbind() needs them to detach the listeners. Binding happens once in the constructor, and
 * unbind() undoes it exactly once.
 */
package com.syrenia.jinzhangtong.activity.movable;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MyGridView;

/**
 * Binds 10 fields of AddMovableActivity and sends 5 clicks to onViewClicked.
 */
public class AddMovableActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind(), which uses null to refuse a second release.
   */
  private AddMovableActivity target;

  /**
   * Holds the ll_type view for unbind(); the four fields below play the same role for their views.
   */
  private View viewLlType;

  private View viewBtnCommit;

  private View viewIvRefresh;

  private View viewLlOne;

  private View viewLeftImg;

  public AddMovableActivity_ViewBinding(AddMovableActivity target) {
    // Uses the activity's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws if its id is missing from source or has another view class.
   */
  public AddMovableActivity_ViewBinding(final AddMovableActivity target, View source) {
    // The base binding runs first, so any views it binds are in place before these lookups.
    super(target, source);

    this.target = target;

    View view;
    // The quoted text goes into the exception message and names the field that failed, so a layout
    // change that drops or retypes a view shows up here when the screen opens.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mGvHead = Utils.findRequiredViewAsType(source, R.id.gv_head, "field 'mGvHead'", MyGridView.class);
    target.mGvVideo = Utils.findRequiredViewAsType(source, R.id.gv_video, "field 'mGvVideo'", MyGridView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    // mCbImg and mCbVideo must be CheckBox instances; a plain view with the same id fails the
    // class check.
    target.mCbImg = Utils.findRequiredViewAsType(source, R.id.cb_img, "field 'mCbImg'", CheckBox.class);
    target.mCbVideo = Utils.findRequiredViewAsType(source, R.id.cb_video, "field 'mCbVideo'", CheckBox.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // Views used only for clicks are looked up without a class check, since any View accepts a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    viewLlType = view;
    // The debouncing base class forwards a click to doClick only if no other debounced click is
    // still pending; the flag it checks is shared by all its instances.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured here, so the listener keeps the
        // activity reachable until unbind() detaches it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onViewClicked'");
    viewLlOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    viewLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMovableActivity target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on; any later
    // use of these fields sees null.
    target.mEtContent = null;
    target.mTvNum = null;
    target.mTvType = null;
    target.mGvHead = null;
    target.mGvVideo = null;
    target.mTvAddress = null;
    target.mTvOne = null;
    target.mCbImg = null;
    target.mCbVideo = null;
    target.mTvTip = null;

    // Listeners are detached so the views stop referring to the target.
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewLlOne.setOnClickListener(null);
    viewLlOne = null;
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;

    // Runs after this class has released its own state.
    super.unbind();
  }
}
