/*
 * Wires LuckCertificateActivity's views for a screen with two image slots, where each slot has an
 * add icon, an image and a container. The delete, back and commit buttons send their clicks to the
 * activity's single onViewClicked(View), which tells the buttons apart by view id. The constructor
 * looks up each view in the source tree and stores the typed ones in the activity's fields. It
 * keeps the clickable ones in its own fields so unbind can detach their listeners. unbind works
 * once: it clears the activity's fields, removes every listener, then unbinds the base binding.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

public class LuckCertificateActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null in unbind, so a non-null value means the bindings are still live.
     */
    private LuckCertificateActivity target;
    /**
     * Each of these six fields holds a view whose click listener is set in the constructor, kept
     * only so unbind can remove that listener.
     */
    private View view7f0901f9;
    private View view7f0901fa;
    private View view7f090296;
    private View view7f0900b8;
    private View view7f0900b9;
    private View view7f0900b1;

    /**
     * Binds against the window's decor view, so every id must exist somewhere in the activity's
     * window.
     */
    public LuckCertificateActivity_ViewBinding(LuckCertificateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView throws with a message naming the field or method if the id is absent
     * from source, so a layout that drops one of these ids fails here rather than later.
     */
    public LuckCertificateActivity_ViewBinding(final LuckCertificateActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // iv_add is both a field and a click source, so it is looked up once, cast to ImageView,
        // and that same view object gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        view7f0901f9 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // reset, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
        target.mRl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'mRl1'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add2, "field 'mIvAdd2' and method 'onViewClicked'");
        target.mIvAdd2 = Utils.castView(view, R.id.iv_add2, "field 'mIvAdd2'", ImageView.class);
        view7f0901fa = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", ImageView.class);
        target.mRl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'mRl2'", RelativeLayout.class);

        // mLeftImg, btn_del, btn_del2 and btn_commit are click-only: no activity field receives
        // them, and all share the one handler.
        view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_del, "method 'onViewClicked'");
        view7f0900b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_del2, "method 'onViewClicked'");
        view7f0900b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        view7f0900b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local first, so the null check and the clearing both act on the
        // same reference.
        LuckCertificateActivity target = this.target;
        // A second call lands here, because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAdd = null;
        target.mImg = null;
        target.mRl1 = null;
        target.mIvAdd2 = null;
        target.mImg2 = null;
        target.mRl2 = null;

        // The anonymous handlers capture target, so removing them stops the views from keeping the
        // activity reachable.
        view7f0901f9.setOnClickListener(null);
        view7f0901f9 = null;
        view7f0901fa.setOnClickListener(null);
        view7f0901fa = null;
        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        view7f0900b8.setOnClickListener(null);
        view7f0900b8 = null;
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
        view7f0900b1.setOnClickListener(null);
        view7f0900b1 = null;

        // The base binding is cleared last, after this class's own state.
        super.unbind();
    }
}
