/*
 * Lookup runs in the constructor under the given root, after the base binding; a missing id or a
 * wrong view type fails there. The activity's fields are set directly. The two views with
 * listeners are kept here so unbind can detach them, null the activity's fields and then call the
 * base unbind, once only.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.drawview.SignatureView;

/**
 * Binds the signature pad of SignActivity and routes the title bar's back and save to
 * onViewClicked.
 */
public class SignActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SignActivity target;
    private View view7f090296;
    private View view7f090298;

    public SignActivity_ViewBinding(SignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignActivity_ViewBinding(final SignActivity target, View source) {
        super(target, source);
        // target stays set until unbind; a null target is how a repeat unbind is caught.
        this.target = target;

        View view;
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.sign_view = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'sign_view'", SignatureView.class);
        view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both listeners reach the same handler, which gets the clicked view to tell mLeftImg from
        // mRight.
        view = Utils.findRequiredView(source, R.id.mRight, "method 'onViewClicked'");
        view7f090298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.sign_view = null;

        // Removing the listeners drops the views' references to the anonymous listeners, and
        // through them to the activity.
        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        view7f090298.setOnClickListener(null);
        view7f090298 = null;

        super.unbind();
    }
}
