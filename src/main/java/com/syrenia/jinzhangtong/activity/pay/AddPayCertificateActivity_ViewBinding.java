/*
 * Binds AddPayCertificateActivity's views in the Butter Knife style. The constructor looks up each
 * view by id in source and assigns it to a field of the activity. It routes the clicks of ten
 * views to the activity's single onViewClicked method through DebouncingOnClickListener. The
 * clickable views are also kept in this object's view fields so that unbind can detach their
 * listeners. unbind then nulls the activity's fields, detaches the listeners and finally runs the
 * base class's unbind, and it may be called only once.
 */
package com.syrenia.jinzhangtong.activity.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MyGridView;

public class AddPayCertificateActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the bindings as already cleared.
     */
    private AddPayCertificateActivity target;

    /**
     * The ten views with click listeners, kept only so unbind can remove those listeners.
     */
    private View viewTvTime;
    private View viewTvPayway;
    private View viewTvNameSk;
    private View viewTvAccountSk;
    private View viewTvBill;
    private View viewTvFactory;
    private View viewLeftImg;
    private View viewTvSel;
    private View viewTvSelS;
    private View viewBtnCommit;

    /**
     * Uses the activity window's decor view as the root, so ids are searched across the whole
     * window content.
     */
    public AddPayCertificateActivity_ViewBinding(AddPayCertificateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddPayCertificateActivity_ViewBinding(final AddPayCertificateActivity target, View source) {
        // The base binding runs first, with the same target and source, before this class binds
        // its own fields.
        super(target, source);

        this.target = target;

        // Each lookup finds the view by id and casts it to the given type. The quoted description
        // names the field in the exception thrown when the view is missing or of another type.
        target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", MyGridView.class);
        target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
        // One local is reused for each clickable view: it is found, cast into its field when it
        // has one, stored for unbind, and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        viewTvTime = view;
        // Butter Knife's debouncing listener ignores a click that arrives while an earlier click
        // is still being handled. Every view forwards to the same onViewClicked, which must tell
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_payway, "field 'mTvPayway' and method 'onViewClicked'");
        target.mTvPayway = Utils.castView(view, R.id.tv_payway, "field 'mTvPayway'", TextView.class);
        viewTvPayway = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlPayway = Utils.findRequiredViewAsType(source, R.id.ll_payway, "field 'mLlPayway'", LinearLayout.class);
        target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mLlBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
        target.mTvSf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'mTvSf'", TextView.class);
        target.mTvAccountSf = Utils.findRequiredViewAsType(source, R.id.tv_account_sf, "field 'mTvAccountSf'", TextView.class);
        target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
        target.mLlSf = Utils.findRequiredViewAsType(source, R.id.ll_sf, "field 'mLlSf'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_name_sk, "field 'mTvNameSk' and method 'onViewClicked'");
        target.mTvNameSk = Utils.castView(view, R.id.tv_name_sk, "field 'mTvNameSk'", TextView.class);
        viewTvNameSk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_sk, "field 'mTvAccountSk' and method 'onViewClicked'");
        target.mTvAccountSk = Utils.castView(view, R.id.tv_account_sk, "field 'mTvAccountSk'", TextView.class);
        viewTvAccountSk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bill, "field 'mTvBill' and method 'onViewClicked'");
        target.mTvBill = Utils.castView(view, R.id.tv_bill, "field 'mTvBill'", TextView.class);
        viewTvBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_factory, "field 'mTvFactory' and method 'onViewClicked'");
        target.mTvFactory = Utils.castView(view, R.id.tv_factory, "field 'mTvFactory'", TextView.class);
        viewTvFactory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views are bound for clicks only and have no activity field, so they are found
        // without a cast.
        view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
        viewLeftImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sel, "method 'onViewClicked'");
        viewTvSel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sel_s, "method 'onViewClicked'");
        viewTvSelS = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddPayCertificateActivity target = this.target;
        // A second call to unbind fails here instead of nulling fields twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the target is dropped even if a later step in unbind throws.
        this.target = null;

        // Nulls all 17 bound fields so the activity no longer references views from this layout.
        target.mGridview = null;
        target.mEtMoney = null;
        target.mTvTime = null;
        target.mTvPayway = null;
        target.mLlPayway = null;
        target.mTvBank = null;
        target.mTvName = null;
        target.mTvAccount = null;
        target.mLlBank = null;
        target.mTvSf = null;
        target.mTvAccountSf = null;
        target.mTvRealName = null;
        target.mLlSf = null;
        target.mTvNameSk = null;
        target.mTvAccountSk = null;
        target.mTvBill = null;
        target.mTvFactory = null;

        // Each listener captures target, so it is removed before the stored view is dropped;
        // otherwise a retained view could still call into the activity.
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewTvPayway.setOnClickListener(null);
        viewTvPayway = null;
        viewTvNameSk.setOnClickListener(null);
        viewTvNameSk = null;
        viewTvAccountSk.setOnClickListener(null);
        viewTvAccountSk = null;
        viewTvBill.setOnClickListener(null);
        viewTvBill = null;
        viewTvFactory.setOnClickListener(null);
        viewTvFactory = null;
        viewLeftImg.setOnClickListener(null);
        viewLeftImg = null;
        viewTvSel.setOnClickListener(null);
        viewTvSel = null;
        viewTvSelS.setOnClickListener(null);
        viewTvSelS = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;

        // The base class unbinds its own fields last, after this class has cleared its own.
        super.unbind();
    }
}
