/*
 * Puts GiftOrderActivity's RecyclerView in its mRecyclerView field and sends taps on btn_rule and
 * btn_commit to onViewClicked(View), where the view tells the two apart. unbind clears the field
 * and both listeners, once only.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

/**
 * Binds the gift grid of GiftOrderActivity and routes the rule and submit buttons to onViewClicked.
 */
public class GiftOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GiftOrderActivity target;
    private View viewBtnRule;
    private View viewBtnCommit;

    public GiftOrderActivity_ViewBinding(GiftOrderActivity target) {
        // The window's decor view is the root, so recyclerView, btn_rule and btn_commit must all
        // be in the activity's layout or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public GiftOrderActivity_ViewBinding(final GiftOrderActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_rule, "method 'onViewClicked'");
        viewBtnRule = view;
        // A debounced listener, so a quick double tap on the rule or submit button runs the
        // handler once.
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
        GiftOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind finds target null and throws instead of calling setOnClickListener on
        // views already set to null.
        this.target = null;

        target.mRecyclerView = null;

        viewBtnRule.setOnClickListener(null);
        viewBtnRule = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;

        super.unbind();
    }
}
