/*
 * Sets no activity fields. It only attaches debounced click listeners to three views found under
 * the given root and keeps those views here. unbind, allowed once, nulls target, removes the three
 * listeners and then calls the base unbind, so afterwards the views no longer call into the
 * activity.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Routes the title bar's back, download (mRightImg) and copy-link (mRight2) views of
 * VideoActivity to onViewClicked.
 */
public class VideoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoActivity target;
    private View view7f090296;
    private View viewMRightImg;
    private View viewMRight2;

    public VideoActivity_ViewBinding(VideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so all three views must exist under the
        // root.
        view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes the clicked view, which is how the single handler tells
                // back, mRightImg and mRight2 apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRightImg, "method 'onViewClicked'");
        viewMRightImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRight2, "method 'onViewClicked'");
        viewMRight2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the clearing steps, so an exception in them still leaves the
        // binding marked as spent.
        this.target = null;

        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        viewMRightImg.setOnClickListener(null);
        viewMRightImg = null;
        viewMRight2.setOnClickListener(null);
        viewMRight2 = null;

        super.unbind();
    }
}
