/*
 * Binds BaseActivity's six title-bar fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view. Each lookup is
 * optional, so a missing id leaves its field null instead of failing.
 */
package com.syrenia.jinzhangtong.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when a view with that id
        // exists but is not of the expected type.
        target.mTitle = Utils.findOptionalViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mLeft = Utils.findOptionalViewAsType(source, R.id.mLeft, "field 'mLeft'", TextView.class);
        target.mRight = Utils.findOptionalViewAsType(source, R.id.mRight, "field 'mRight'", TextView.class);
        target.mLeftImg = Utils.findOptionalViewAsType(source, R.id.mLeftImg, "field 'mLeftImg'", ImageView.class);
        target.mRightImg = Utils.findOptionalViewAsType(source, R.id.mRightImg, "field 'mRightImg'", ImageView.class);
        target.mTitleRl = Utils.findOptionalViewAsType(source, R.id.mTitleRl, "field 'mTitleRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mLeft = null;
        target.mRight = null;
        target.mLeftImg = null;
        target.mRightImg = null;
        target.mTitleRl = null;
    }
}
