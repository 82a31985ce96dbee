/*
 * Sends taps on LuckCodeConfirmActivity's tv_cancel and tv_confirm to its onViewClicked(View),
 * which tells them apart by the view passed in. unbind detaches both listeners and throws if run
 * again.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Routes the cancel and confirm buttons of LuckCodeConfirmActivity to onViewClicked.
 */
public class LuckCodeConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LuckCodeConfirmActivity target;
    private View viewTvCancel;
    private View viewTvConfirm;

    public LuckCodeConfirmActivity_ViewBinding(LuckCodeConfirmActivity target) {
        // The window's decor view is the root; a missing tv_cancel or tv_confirm makes
        // findRequiredView throw with the quoted description.
        this(target, target.getWindow().getDecorView());
    }

    public LuckCodeConfirmActivity_ViewBinding(final LuckCodeConfirmActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        // Debounced, so a fast double tap on confirm runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LuckCodeConfirmActivity target = this.target;
        // target is nulled first so a repeated unbind throws here rather than on the cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;

        super.unbind();
    }
}
