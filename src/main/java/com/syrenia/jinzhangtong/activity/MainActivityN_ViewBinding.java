/*
 * Stores MainActivityN's tab_group and viewPager views on its mTabGroup and mViewPager fields; no
 * click handlers are bound here. unbind clears both fields.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MyViewPager;
import com.syrenia.jinzhangtong.view.TabButtonGroup;

/**
 * Binds MainActivityN's tab bar and pager. unbind may run only once.
 */
public class MainActivityN_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivityN target;

    public MainActivityN_ViewBinding(MainActivityN target) {
        // The window's decor view is the root, so both ids must be in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivityN_ViewBinding(MainActivityN target, View source) {
        super(target, source);

        this.target = target;

        target.mTabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'mTabGroup'", TabButtonGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyViewPager.class);
    }

    @Override
    public void unbind() {
        MainActivityN target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind finds target null and throws instead of running again.
        this.target = null;

        target.mTabGroup = null;
        target.mViewPager = null;

        super.unbind();
    }
}
