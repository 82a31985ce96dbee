/*
 * Binds the views of a CartGoodsSpecDialogFragment from a source view and routes clicks on four of
 * them to the fragment's onViewClicked, then undoes all of it in unbind. The constructor looks up
 * each required view by id and writes it into a field of the target. For the clickable views it
 * also keeps its own reference, so unbind can later detach the listeners. The fragment's views are
 * set only once this constructor returns, and unbind may be called at most once.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.view.flowlayout.TagFlowLayout;

public class CartGoodsSpecDialogFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null means the bindings are already cleared, and unbind
     * checks for that.
     */
    private CartGoodsSpecDialogFragment target;

    /**
     * These four fields exist only so unbind can remove the click listeners; the thumb view is the
     * only one also stored on the target.
     */
    private View view7f0903eb;
    private View view7f0900b7;
    private View view7f0900a0;
    private View view7f0900b2;

    public CartGoodsSpecDialogFragment_ViewBinding(final CartGoodsSpecDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception that findRequiredView throws when the id
        // is missing from the source. The same thumb instance is cast for mThumb and then given a
        // click listener.
        view = Utils.findRequiredView(source, R.id.thumb, "field 'mThumb' and method 'onViewClicked'");
        target.mThumb = Utils.castView(view, R.id.thumb, "field 'mThumb'", ImageView.class);
        view7f0903eb = view;
        // Every listener forwards to the same onViewClicked, so the fragment must tell the buttons
        // apart by view id. The debouncing listener drops a click that arrives before the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        target.mFlAddress = Utils.findRequiredViewAsType(source, R.id.fl_address, "field 'mFlAddress'", TagFlowLayout.class);
        target.mFlColor = Utils.findRequiredViewAsType(source, R.id.fl_color, "field 'mFlColor'", TagFlowLayout.class);
        target.mLlColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'mLlColor'", LinearLayout.class);
        target.mFlCar = Utils.findRequiredViewAsType(source, R.id.fl_car, "field 'mFlCar'", TagFlowLayout.class);
        target.mLlCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'mLlCar'", LinearLayout.class);
        target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvInventoryQuantity = Utils.findRequiredViewAsType(source, R.id.tv_inventory_quantity, "field 'mTvInventoryQuantity'", TextView.class);
        target.mTvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'mTvBg'", TextView.class);
        // The dec, add and confirm buttons are bound for clicks only and are not written into any
        // field of the target.
        view = Utils.findRequiredView(source, R.id.btn_dec, "method 'onViewClicked'");
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        view7f0900a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view7f0900b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is copied and then cleared before anything else, so a second call fails at the
        // null check instead of clearing twice.
        CartGoodsSpecDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field so the fragment no longer holds views once unbound.
        target.mThumb = null;
        target.mPrice = null;
        target.mFlAddress = null;
        target.mFlColor = null;
        target.mLlColor = null;
        target.mFlCar = null;
        target.mLlCar = null;
        target.mEtNum = null;
        target.mTvName = null;
        target.mTvInventoryQuantity = null;
        target.mTvBg = null;

        // Each listener is removed before its reference is dropped, so the views can no longer
        // call into the fragment.
        view7f0903eb.setOnClickListener(null);
        view7f0903eb = null;
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
        view7f0900a0.setOnClickListener(null);
        view7f0900a0 = null;
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
    }
}
