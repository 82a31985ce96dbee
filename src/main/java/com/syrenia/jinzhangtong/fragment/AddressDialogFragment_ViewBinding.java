/*
 * Ties an AddressDialogFragment to its layout. The constructor finds the list view and three
 * buttons in source, stores the list on the fragment and gives each button a debouncing listener
 * that forwards the clicked View. Because all three buttons share one handler, onViewClicked must
 * tell them apart by id. unbind reverses this once, clearing the fragment field and the listeners.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

/**
 * Binds AddressDialogFragment's list and routes its cancel, confirm and add-address buttons to
 * onViewClicked.
 */
public class AddressDialogFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is why a second unbind hits the IllegalStateException check.
     */
    private AddressDialogFragment target;

    private View view7f0900a7;
    private View view7f0900b2;
    private View viewBtnAddAddress;

    public AddressDialogFragment_ViewBinding(final AddressDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // findRequiredView throws if btn_cancel is absent from source, so the layout must contain
        // all three button ids.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view7f0900a7 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, so a
        // quick double tap reaches onViewClicked once.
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
        view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'onViewClicked'");
        viewBtnAddAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Listeners are removed before the fields are nulled, because the stored view references
        // are needed to reach them.
        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
        viewBtnAddAddress.setOnClickListener(null);
        viewBtnAddAddress = null;
    }
}
