/*
 * Binds AddressActivity to its layout in the ButterKnife style. The constructor finds the four
 * input views by id and stores them in the activity's fields, then routes clicks on tv_area,
 * mLeftImg, mRight and root to onViewClicked through debouncing listeners. It keeps a reference to
 * each clickable view so that unbind can detach the listeners. unbind also clears the fields, and
 * a second call throws.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

public class AddressActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private AddressActivity target;

    private View tvAreaView;
    private View mLeftImgView;
    private View mRightView;
    private View rootView;

    public AddressActivity_ViewBinding(AddressActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if the id is absent or the view has the wrong type, so a missing
        // layout view fails at binding time.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        // tv_area is both a bound field and a click target, so it is looked up once and then cast
        // for the field.
        View view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
        target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked (p0);
            }
        });
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mEtAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
        mLeftImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked (p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRight, "method 'onViewClicked'");
        mRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked (p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked (p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressActivity target = this.target;
        // Guards against a second unbind after the bindings are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtPhone = null;
        target.mTvArea = null;
        target.mEtAddress = null;

        // Listeners are removed before the view references are dropped, so no view keeps calling
        // the activity.
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        mLeftImgView.setOnClickListener(null);
        mLeftImgView = null;
        mRightView.setOnClickListener(null);
        mRightView = null;
        rootView.setOnClickListener(null);
        rootView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
