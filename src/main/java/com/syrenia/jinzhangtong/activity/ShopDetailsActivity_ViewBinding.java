/*
 * Binds ShopDetailsActivity's views for ButterKnife. The constructor looks up each required view
 * under a root view and stores it in the activity's fields. Every clickable view is routed to the
 * activity's single onViewClicked(View) through a DebouncingOnClickListener. Each view that gets a
 * listener is also kept in a view7f0901dd-style field of its own so that unbind() can detach it
 * later. unbind() may run only once: it nulls the activity's fields, removes the listeners and
 * then hands over to BaseActivity_ViewBinding.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ShopDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity whose fields are filled in. unbind() sets it to null, and that null is how a second
     * unbind() call is detected.
     */
    private ShopDetailsActivity target;

    /**
     * These views are kept only so unbind() can clear their click listeners, one per clickable
     * view. They include the four clickable views that have no matching field in the activity.
     */
    private View view7f0901dd;
    private View view7f090331;
    private View view7f090334;
    private View view7f090333;
    private View view7f090332;
    private View view7f0900b6;
    private View view7f0900e2;
    private View view7f0900cc;
    private View view7f090296;
    private View view7f0900bb;
    private View view7f0900b0;
    private View view7f090203;

    /**
     * Uses the window's decor view as the lookup root, so the activity's layout must already be
     * inflated before this binding is created.
     */
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * super runs first, before any field here is set. source is the root searched for every id
     * below.
     */
    public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws, naming the description string, when the id is absent under
        // source. A layout missing any of these ids makes construction fail instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.img_ad, "field 'mImgAd' and method 'onViewClicked'");
        // castView checks the found view against ImageView and reports the same field description
        // if it is of another type.
        target.mImgAd = Utils.castView(view, R.id.img_ad, "field 'mImgAd'", ImageView.class);
        view7f0901dd = view;
        // Every listener forwards to the same onViewClicked, so the activity tells the views apart
        // by the clicked view's id. The debouncing base class suppresses a burst of repeated
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are found and type-checked in one step.
        target.mRlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'mRlAd'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'mRvComment'", RecyclerView.class);
        target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
        target.mLlWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mLlWeb'", LinearLayout.class);
        // The four radio buttons share onViewClicked, so switching between them is handled there
        // by id rather than by a checked-change listener.
        view = Utils.findRequiredView(source, R.id.rb_all, "field 'mRbAll' and method 'onViewClicked'");
        target.mRbAll = Utils.castView(view, R.id.rb_all, "field 'mRbAll'", RadioButton.class);
        view7f090331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_good, "field 'mRbGood' and method 'onViewClicked'");
        target.mRbGood = Utils.castView(view, R.id.rb_good, "field 'mRbGood'", RadioButton.class);
        view7f090334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_center, "field 'mRbCenter' and method 'onViewClicked'");
        target.mRbCenter = Utils.castView(view, R.id.rb_center, "field 'mRbCenter'", RadioButton.class);
        view7f090333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_bad, "field 'mRbBad' and method 'onViewClicked'");
        target.mRbBad = Utils.castView(view, R.id.rb_bad, "field 'mRbBad'", RadioButton.class);
        view7f090332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // mIvPlay, mBtnCustomer and mBtnShop are stored as plain View with no type check, so any
        // widget type under these ids is accepted.
        target.mIvPlay = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay'");
        view = Utils.findRequiredView(source, R.id.btn_customer, "field 'mBtnCustomer' and method 'onViewClicked'");
        target.mBtnCustomer = view;
        view7f0900b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_shop, "field 'mBtnShop' and method 'onViewClicked'");
        target.mBtnShop = view;
        view7f0900e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order, "field 'mBtnOrder' and method 'onViewClicked'");
        target.mBtnOrder = Utils.castView(view, R.id.btn_order, "field 'mBtnOrder'", TextView.class);
        view7f0900cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The next four views get a click handler but no activity field. Their view7f fields are
        // the only references this binding keeps to them.
        view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_details, "method 'onViewClicked'");
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onViewClicked'");
        view7f0900b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view7f090203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call because target is already null. It clears
     * target first, then the activity's fields, and then detaches each listener so the views no
     * longer hold listeners that reference the activity.
     */
    @Override
    public void unbind() {
        ShopDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgAd = null;
        target.mRlAd = null;
        target.mRefreshLayout = null;
        target.mBanner = null;
        target.mTvMoney = null;
        target.mTvName = null;
        target.mTvType = null;
        target.mRvComment = null;
        target.mLlComment = null;
        target.mLlWeb = null;
        target.mRbAll = null;
        target.mRbGood = null;
        target.mRbCenter = null;
        target.mRbBad = null;
        target.mIvPlay = null;
        target.mBtnCustomer = null;
        target.mBtnShop = null;
        target.mBtnOrder = null;

        // Each listener is removed before its field is nulled; reversing the pair would call
        // setOnClickListener on null.
        view7f0901dd.setOnClickListener(null);
        view7f0901dd = null;
        view7f090331.setOnClickListener(null);
        view7f090331 = null;
        view7f090334.setOnClickListener(null);
        view7f090334 = null;
        view7f090333.setOnClickListener(null);
        view7f090333 = null;
        view7f090332.setOnClickListener(null);
        view7f090332 = null;
        view7f0900b6.setOnClickListener(null);
        view7f0900b6 = null;
        view7f0900e2.setOnClickListener(null);
        view7f0900e2 = null;
        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
        view7f0900b0.setOnClickListener(null);
        view7f0900b0 = null;
        view7f090203.setOnClickListener(null);
        view7f090203 = null;

        // The base binding is released last, after this class's own references.
        super.unbind();
    }
}
