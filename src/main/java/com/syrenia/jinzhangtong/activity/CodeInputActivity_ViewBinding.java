/*
 * Looks up CodeInputActivity's phone and code fields and its send-code and login buttons under the
 * window, stores them on the activity, and sends taps on those buttons and on mLeftImg to
 * onViewClicked(View). unbind nulls those activity fields, detaches the three listeners, and
 * throws if called a second time.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Binds CodeInputActivity's fields and click handlers. unbind undoes both and may run only once.
 */
public class CodeInputActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CodeInputActivity target;

    private View viewBtnCode;
    private View viewBtnLogin;
    private View view7f090296;

    public CodeInputActivity_ViewBinding(CodeInputActivity target) {
        // The window's decor view is the root; every id below must exist in the activity's layout
        // or the lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public CodeInputActivity_ViewBinding(final CodeInputActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onViewClicked'");
        // One view serves as both the mBtnCode field, cast to TextView, and the click source, so
        // the layout element must be a TextView or a subclass.
        target.mBtnCode = Utils.castView(view, R.id.btn_code, "field 'mBtnCode'", TextView.class);
        viewBtnCode = view;
        // A debounced listener, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mLeftImg is kept in view7f090296 only so unbind can detach its listener; no activity
        // field gets it.
        view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CodeInputActivity target = this.target;
        // target is cleared before anything else, so a repeated unbind fails here rather than on
        // the null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhone = null;
        target.mEtCode = null;
        target.mBtnCode = null;
        target.mBtnLogin = null;

        viewBtnCode.setOnClickListener(null);
        viewBtnCode = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        view7f090296.setOnClickListener(null);
        view7f090296 = null;

        super.unbind();
    }
}
