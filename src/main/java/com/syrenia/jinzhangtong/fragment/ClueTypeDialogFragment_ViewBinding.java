/*
 * Connects a ClueTypeDialogFragment to its layout. The constructor looks up the status view, list
 * and refresh layout in source and assigns them to the fragment. It then hooks cancel and confirm
 * to the fragment's single onViewClicked(View). unbind clears those three fields and removes both
 * listeners, and it works only once.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

/**
 * Binds the list views of ClueTypeDialogFragment and routes its cancel and confirm buttons to
 * onViewClicked.
 */
public class ClueTypeDialogFragment_ViewBinding implements Unbinder {
    private ClueTypeDialogFragment target;

    private View view7f0900a7;
    private View view7f0900b2;

    public ClueTypeDialogFragment_ViewBinding(final ClueTypeDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has another
        // class, so binding fails at once instead of leaving a null field.
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view7f0900a7 = view;
        // Both buttons share one handler; onViewClicked receives the clicked View and has to
        // branch on its id.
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
        ClueTypeDialogFragment target = this.target;
        // Guards against a second unbind, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMultipleStatusView = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Dropping the listeners means the buttons no longer hold the fragment through the
        // anonymous classes.
        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
    }
}
