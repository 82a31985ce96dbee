/*
 * Looks up SecOrderFragment's order list and no-data view in source and stores them on the target;
 * unbind() nulls both fields and throws if it is called twice.
 */
package com.syrenia.jinzhangtong.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

/**
 * Binds SecOrderFragment's order list and its no-data view.
 */
public class SecOrderFragment_ViewBinding implements Unbinder {
  private SecOrderFragment target;

  public SecOrderFragment_ViewBinding(SecOrderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // This is a plain findRequiredView with no cast, so tv_nodata may be any View class; only its
    // absence throws.
    target.mNoData = Utils.findRequiredView(source, R.id.tv_nodata, "field 'mNoData'");
  }

  @Override
  public void unbind() {
    SecOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoData = null;
  }
}
