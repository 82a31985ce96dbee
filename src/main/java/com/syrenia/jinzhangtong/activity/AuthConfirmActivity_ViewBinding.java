/*
 * Wires AuthConfirmActivity's tv_cancel and tv_confirm to its onViewClicked(View), which tells the
 * two apart by the clicked view. unbind detaches both listeners and may run only once.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Routes the reject and approve buttons of AuthConfirmActivity to onViewClicked.
 */
public class AuthConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AuthConfirmActivity target;
    private View viewTvCancel;
    private View viewTvConfirm;

    public AuthConfirmActivity_ViewBinding(AuthConfirmActivity target) {
        // The window's decor view is the root, so both ids must be in the activity's layout;
        // findRequiredView throws with the quoted description if one is missing.
        this(target, target.getWindow().getDecorView());
    }

    public AuthConfirmActivity_ViewBinding(final AuthConfirmActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        // A debounced listener, so a quick double tap does not run the handler twice.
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
        AuthConfirmActivity target = this.target;
        // Clearing target first makes a second unbind throw here instead of calling
        // setOnClickListener on views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;

        super.unbind();
    }
}
