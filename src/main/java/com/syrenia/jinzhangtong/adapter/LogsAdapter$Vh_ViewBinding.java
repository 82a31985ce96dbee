/*
 * Looks up the single note TextView of a LogsAdapter row holder under the source view and stores
 * it in the holder. unbind nulls it and throws if it is called a second time.
 */
package com.syrenia.jinzhangtong.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;

public class LogsAdapter$Vh_ViewBinding implements Unbinder {
  private LogsAdapter.Vh target;

  @UiThread
  public LogsAdapter$Vh_ViewBinding(LogsAdapter.Vh target, View source) {
    this.target = target;

    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogsAdapter.Vh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNote = null;
  }
}
