/*
 * Attaches ModuleActivity's view fields and click handlers to the inflated layout, and undoes that
 * in unbind. The constructor looks up each required view under source and stores it in the
 * activity's fields. It routes clicks on btn_clear, mLeftImg and btn_search through debouncing
 * listeners to onViewClicked, and keeps those three views so their listeners can later be removed.
 * unbind drops the target first, so a second call throws, then nulls the fields and listeners
 * before the base class unbinds.
 */
package com.syrenia.jinzhangtong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

public class ModuleActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ModuleActivity target;

    private View view7f0900ab;
    private View view7f090296;
    private View view7f0900db;

    public ModuleActivity_ViewBinding(ModuleActivity target) {
        // With no explicit root, views are searched from the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ModuleActivity_ViewBinding(final ModuleActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        View view;
        // btn_clear is looked up once and serves as both the mBtnClear field and a click source,
        // so its failure message names both uses.
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
        target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
        view7f0900ab = view;
        // The debouncing listener ignores rapid repeat taps, so onViewClicked is not run twice for
        // one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // mLeftImg has no field, only a click handler, so this view is kept only to detach its
        // listener later.
        view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        view7f0900db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModuleActivity target = this.target;
        // Because target is nulled on the first call, this check makes any second unbind fail
        // fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mBtnClear = null;
        target.mRecyclerView = null;

        // Listeners are removed before the references are dropped, so the released views no longer
        // hold the activity through their click handlers.
        view7f0900ab.setOnClickListener(null);
        view7f0900ab = null;
        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        view7f0900db.setOnClickListener(null);
        view7f0900db = null;

        super.unbind();
    }
}
