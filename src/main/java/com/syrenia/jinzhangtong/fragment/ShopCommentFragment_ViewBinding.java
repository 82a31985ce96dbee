/*
 * Binds ShopCommentFragment's four star-filter radio buttons and its comment list. Each button is
 * looked up once, cast to RadioButton and stored on the target. The same view gets a listener that
 * passes itself to onViewClicked(View), so one handler can tell the filters apart. unbind() nulls
 * the five fields and detaches the four listeners.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

/**
 * Binds the star filter buttons and the comment list of ShopCommentFragment; the filter clicks go
 * to target.onViewClicked.
 */
public class ShopCommentFragment_ViewBinding implements Unbinder {
  private ShopCommentFragment target;

  /**
   * The four view fields hold the buttons only so unbind() can detach their listeners; the
   * target's own fields are nulled separately.
   */
  private View view7f090331;

  private View view7f090334;

  private View view7f090333;

  private View view7f090332;

  public ShopCommentFragment_ViewBinding(final ShopCommentFragment target, View source) {
    this.target = target;

    View view;
    // Lookups run in order, so a missing or mistyped view stops the constructor at that point and
    // the later fields stay unset.
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'mRbAll' and method 'onViewClicked'");
    target.mRbAll = Utils.castView(view, R.id.rb_all, "field 'mRbAll'", RadioButton.class);
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped button; all four listeners call the same method with it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_good, "field 'mRbGood' and method 'onViewClicked'");
    target.mRbGood = Utils.castView(view, R.id.rb_good, "field 'mRbGood'", RadioButton.class);
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_center, "field 'mRbCenter' and method 'onViewClicked'");
    target.mRbCenter = Utils.castView(view, R.id.rb_center, "field 'mRbCenter'", RadioButton.class);
    view7f090333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bad, "field 'mRbBad' and method 'onViewClicked'");
    target.mRbBad = Utils.castView(view, R.id.rb_bad, "field 'mRbBad'", RadioButton.class);
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment list is bound as a field only and gets no listener.
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'mRvComment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbAll = null;
    target.mRbGood = null;
    target.mRbCenter = null;
    target.mRbBad = null;
    target.mRvComment = null;

    // Each listener captures the target, so the views would keep the fragment reachable if the
    // listeners were not detached.
    view7f090331.setOnClickListener(null);
    view7f090331 = null;
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
  }
}
