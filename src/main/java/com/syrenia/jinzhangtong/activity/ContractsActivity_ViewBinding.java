/*
 * Stores ContractsActivity's status view, RecyclerView and SmartRefreshLayout from the window on
 * the activity, and sends taps on mLeftImg to its no-argument onViewClicked. unbind reverses this
 * and may run only once.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

/**
 * Binds the list views of ContractsActivity; the title bar's back calls the no-argument
 * onViewClicked.
 */
public class ContractsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ContractsActivity target;
    private View view7f090296;

    public ContractsActivity_ViewBinding(ContractsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContractsActivity_ViewBinding(final ContractsActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each lookup also checks the type, so a layout element of another class fails here with
        // the field's name in the message, not later with a cast error.
        target.mMMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMMultipleStatusView'", MultipleStatusView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the handler takes no argument; with one
                // button there is nothing to tell apart.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ContractsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw; the activity fields are then cleared
        // so the activity no longer holds these views.
        this.target = null;

        target.mMMultipleStatusView = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        view7f090296.setOnClickListener(null);
        view7f090296 = null;

        super.unbind();
    }
}
