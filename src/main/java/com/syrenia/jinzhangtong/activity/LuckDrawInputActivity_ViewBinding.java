/*
 * Stores LuckDrawInputActivity's tv_code field as mTvCode and sends taps on mLeftImg and mRight to
 * onViewClicked(View), which tells the two apart by the view. unbind clears the field and both
 * listeners and may run only once.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Binds the code field of LuckDrawInputActivity and routes the title bar's back and submit to
 * onViewClicked.
 */
public class LuckDrawInputActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LuckDrawInputActivity target;
    private View view7f090296;
    private View viewMRight;

    public LuckDrawInputActivity_ViewBinding(LuckDrawInputActivity target) {
        // The window's decor view is the root, so tv_code, mLeftImg and mRight must be in the
        // activity's layout or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public LuckDrawInputActivity_ViewBinding(final LuckDrawInputActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The type is checked here, so tv_code must be an EditText or a subclass in the layout.
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
        view7f090296 = view;
        // Debounced, so a quick double tap on either view runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRight, "method 'onViewClicked'");
        viewMRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LuckDrawInputActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw before it reaches the views already
        // set to null.
        this.target = null;

        target.mTvCode = null;

        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        viewMRight.setOnClickListener(null);
        viewMRight = null;

        super.unbind();
    }
}
