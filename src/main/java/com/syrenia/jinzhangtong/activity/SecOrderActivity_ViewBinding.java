/*
 * Connects SecOrderActivity's annotated fields and click handler to its views. The constructor
 * looks up each required view by id, casts it and stores it on the activity. Six clickable views
 * get listeners that forward to onViewClicked. Those views are kept so unbind can detach the
 * listeners; unbind also nulls every bound field and can run only once.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MyViewPager;

public class SecOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null until unbind; null marks the bindings as cleared, so a second unbind throws.
     */
    private SecOrderActivity target;
    /**
     * Clickable views kept so unbind can remove their listeners.
     */
    private View mRightView;
    private View settleView;
    private View deleteView;
    private View leftImgView;
    private View rootView;
    private View cbView;

    public SecOrderActivity_ViewBinding(SecOrderActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SecOrderActivity_ViewBinding(SecOrderActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if the id is missing or the view has another type; the description string names
        // the field in that error.
        target.mTableLayout = Utils.findRequiredViewAsType(source,
                R.id.tableLayout, "field 'mTableLayout'",
                SlidingTabLayout.class);
        View view = Utils
                .findRequiredView(source, R.id.mRight,
                        "field 'mMRight' and method 'onViewClicked'");
        target.mMRight = Utils.castView(view, R.id.mRight, "field 'mMRight'",
                TextView.class);
        mRightView = view;
        // The debouncing listener ignores a click that arrives while another is still being
        // handled, so a double tap dispatches once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top,
                "field 'mRlTop'", RelativeLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source,
                R.id.viewPager, "field 'mViewPager'", MyViewPager.class);
        target.mCbSel = Utils.findRequiredViewAsType(source, R.id.cb_sela,
                "field 'mCbSel'", CheckBox.class);
        target.mTvSel = Utils.findRequiredViewAsType(source, R.id.tv_sel,
                "field 'mTvSel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_settle,
                "field 'mBtnSettle' and method 'onViewClicked'");
        target.mBtnSettle = Utils.castView(view, R.id.btn_settle,
                "field 'mBtnSettle'", TextView.class);
        settleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price,
                "field 'mTvPrice'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num,
                "field 'mTvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_delete,
                "field 'mBtnDelete' and method 'onViewClicked'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete,
                "field 'mBtnDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price,
                "field 'mLlPrice'", LinearLayout.class);
        target.mLlNum = Utils.findRequiredViewAsType(source, R.id.ll_num,
                "field 'mLlNum'", LinearLayout.class);
        // mLeftImg, root and btn_cb are bound only for clicks and set no field.
        view = Utils.findRequiredView(source, R.id.mLeftImg,
                "method 'onViewClicked'");
        leftImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cb, "method 'onViewClicked'");
        cbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SecOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call fails fast instead of nulling fields again.
        this.target = null;
        target.mTableLayout = null;
        target.mMRight = null;
        target.mRlTop = null;
        target.mViewPager = null;
        target.mCbSel = null;
        target.mTvSel = null;
        target.mBtnSettle = null;
        target.mTvPrice = null;
        target.mTvNum = null;
        target.mBtnDelete = null;
        target.mLlPrice = null;
        target.mLlNum = null;
        // Removing the listeners stops these views from holding a reference to the activity.
        mRightView.setOnClickListener(null);
        mRightView = null;
        settleView.setOnClickListener(null);
        settleView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        leftImgView.setOnClickListener(null);
        leftImgView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        cbView.setOnClickListener(null);
        cbView = null;
        super.unbind();
    }
}
