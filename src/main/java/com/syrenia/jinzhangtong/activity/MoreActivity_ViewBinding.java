/*
 * Stores MoreActivity's version and size text views on its fields and sends taps on mLeftImg and
 * the about, clear, update and logout rows to onViewClicked(View), which tells them apart by the
 * clicked view. unbind nulls the two fields, detaches all five listeners, and throws if called a
 * second time.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Binds MoreActivity's fields and click handlers. unbind undoes both and may run only once.
 */
public class MoreActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MoreActivity target;

    private View view7f090296;
    private View view7f090512;
    private View view7f090514;
    private View view7f090516;
    private View view7f090517;

    public MoreActivity_ViewBinding(MoreActivity target) {
        // The window's decor view is the root; all seven ids must be in the activity's layout or
        // the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public MoreActivity_ViewBinding(final MoreActivity target, View source) {
        super(target, source);

        this.target = target;

        // Both are checked as TextView here, so a layout element of another class fails at bind
        // time with the field's name in the message.
        target.mMVersionTv = Utils.findRequiredViewAsType(source, R.id.mVersionTv, "field 'mMVersionTv'", TextView.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'mTvSize'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
        view7f090296 = view;
        // Each of the five listeners is debounced, so a fast double tap on a row, logout included,
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each row's view is kept in its own field only so unbind can detach its listener; the
        // activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
        view7f090512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onViewClicked'");
        view7f090514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
        view7f090516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onViewClicked'");
        view7f090517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind fails here rather than on the null views
        // below.
        this.target = null;

        target.mMVersionTv = null;
        target.mTvSize = null;

        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        view7f090512.setOnClickListener(null);
        view7f090512 = null;
        view7f090514.setOnClickListener(null);
        view7f090514 = null;
        view7f090516.setOnClickListener(null);
        view7f090516 = null;
        view7f090517.setOnClickListener(null);
        view7f090517 = null;

        super.unbind();
    }
}
