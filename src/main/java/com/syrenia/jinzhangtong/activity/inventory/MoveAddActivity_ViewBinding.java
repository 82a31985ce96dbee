/*
 * Binds the views of the move-add screen onto fields of a MoveAddActivity and routes clicks on
 * eight views to its single onViewClicked(View) handler, which must tell them apart by id. The
 * constructor looks up each view under the given root: seven become activity fields, and the
 * clickable ones are also kept here so unbind can detach their listeners. unbind is meant to run
 * once; afterwards the activity's bound fields are null, and a second call throws.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Extending BaseActivity_ViewBinding makes the superclass binding run first in the constructor and
 * its unbind run last.
 */
public class MoveAddActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private MoveAddActivity target;

    /**
     * Clickable views held only so unbind can remove their listeners. mLeftImg, btn_scan,
     * btn_search, btn_cancel and btn_confirm have no activity field, so they are referenced only
     * here.
     */
    private View btnClearView;
    private View tvStockView;
    private View tvStock2View;
    private View mLeftImgView;
    private View btnScanView;
    private View btnSearchView;
    private View btnCancelView;
    private View btnConfirmView;

    /**
     * Uses the window's decor view as the root, so every id must be found somewhere in the
     * activity's whole view tree.
     */
    public MoveAddActivity_ViewBinding(MoveAddActivity moveAddActivity) {
        this(moveAddActivity, moveAddActivity.getWindow().getDecorView());
    }

    /**
     * If an id is missing from view, each lookup throws IllegalStateException, and the casts throw
     * if a view has another type. The description strings name the field or method in that
     * message. A layout change that drops or retypes one of these ids therefore fails here, at
     * bind time.
     */
    public MoveAddActivity_ViewBinding(final MoveAddActivity moveAddActivity, View view) {
        super(moveAddActivity, view);
        this.target = moveAddActivity;
        moveAddActivity.mEtScan = (EditText) Utils.findRequiredViewAsType(view, R.id.et_scan, "field 'mEtScan'", EditText.class);
        // btn_clear is looked up once and used both as the mBtnClear field and as a click source,
        // which is why its description names both.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
        moveAddActivity.mBtnClear = (ImageView) Utils.castView(findRequiredView, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
        this.btnClearView = findRequiredView;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main
        // thread has finished with the previous one, so a fast double tap normally reaches
        // onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                moveAddActivity.onViewClicked(view);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
        moveAddActivity.mTvStock = (TextView) Utils.castView(findRequiredView2, R.id.tv_stock, "field 'mTvStock'", TextView.class);
        this.tvStockView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                moveAddActivity.onViewClicked(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_stock2, "field 'mTvStock2' and method 'onViewClicked'");
        moveAddActivity.mTvStock2 = (TextView) Utils.castView(findRequiredView3, R.id.tv_stock2, "field 'mTvStock2'", TextView.class);
        this.tvStock2View = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                moveAddActivity.onViewClicked(view);
            }
        });
        moveAddActivity.mRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        moveAddActivity.mTvTip = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        moveAddActivity.mTvRemark = (EditText) Utils.findRequiredViewAsType(view, R.id.tv_remark, "field 'mTvRemark'", EditText.class);
        // From here on the views are click targets only; none of them is stored on the activity.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.mLeftImg, "method 'onViewClicked'");
        this.mLeftImgView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                moveAddActivity.onViewClicked(view);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.btn_scan, "method 'onViewClicked'");
        this.btnScanView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                moveAddActivity.onViewClicked(view);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.btn_search, "method 'onViewClicked'");
        this.btnSearchView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                moveAddActivity.onViewClicked(view);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onViewClicked'");
        this.btnCancelView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                moveAddActivity.onViewClicked(view);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.btn_confirm, "method 'onViewClicked'");
        this.btnConfirmView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                moveAddActivity.onViewClicked(view);
            }
        });
    }

    /**
     * Nulls the activity's fields before detaching listeners and dropping the held views, so
     * neither the activity nor this binding still references them. super.unbind runs last,
     * mirroring the constructor order.
     */
    public void unbind() {
        MoveAddActivity moveAddActivity = this.target;
        if (moveAddActivity != null) {
            this.target = null;
            moveAddActivity.mEtScan = null;
            moveAddActivity.mBtnClear = null;
            moveAddActivity.mTvStock = null;
            moveAddActivity.mTvStock2 = null;
            moveAddActivity.mRecyclerView = null;
            moveAddActivity.mTvTip = null;
            moveAddActivity.mTvRemark = null;
            this.btnClearView.setOnClickListener(null);
            this.btnClearView = null;
            this.tvStockView.setOnClickListener(null);
            this.tvStockView = null;
            this.tvStock2View.setOnClickListener(null);
            this.tvStock2View = null;
            this.mLeftImgView.setOnClickListener(null);
            this.mLeftImgView = null;
            this.btnScanView.setOnClickListener(null);
            this.btnScanView = null;
            this.btnSearchView.setOnClickListener(null);
            this.btnSearchView = null;
            this.btnCancelView.setOnClickListener(null);
            this.btnCancelView = null;
            this.btnConfirmView.setOnClickListener(null);
            this.btnConfirmView = null;
            super.unbind();
            return;
        }
        // Reached only when target is already null, that is on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
