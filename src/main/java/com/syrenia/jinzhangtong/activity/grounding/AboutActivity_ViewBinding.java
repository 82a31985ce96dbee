/*
 * Finds five views under the given root and gives each a debounced listener that calls
 * onViewClicked with the clicked view; no activity fields are set. Each view is kept in its own
 * field so unbind can remove exactly those listeners. Construction needs every id to be present.
 * After that, target holds the activity until unbind.
 */
package com.syrenia.jinzhangtong.activity.grounding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Binds AboutActivity's fields and click handlers. unbind undoes both and may run only once.
 */
public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind; the check at the start of unbind relies on this.
     */
    private AboutActivity target;

    private View view7f090296;
    private View view7f090289;
    private View view7f090270;
    private View view7f090248;
    private View view7f090257;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // The decor view covers the whole window, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each block repeats one pattern: find the view, keep it, attach a listener. Adding a
        // clickable view means adding a field, a block here and a matching clear in unbind.
        view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The one handler receives the view itself and must tell the back, version, user,
                // contact and private rows apart from it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_version, "method 'onViewClicked'");
        view7f090289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
        view7f090270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onViewClicked'");
        view7f090248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_private, "method 'onViewClicked'");
        view7f090257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed in the order they were added; any order works because each removal
        // is independent.
        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f090270.setOnClickListener(null);
        view7f090270 = null;
        view7f090248.setOnClickListener(null);
        view7f090248 = null;
        view7f090257.setOnClickListener(null);
        view7f090257 = null;

        super.unbind();
    }
}
