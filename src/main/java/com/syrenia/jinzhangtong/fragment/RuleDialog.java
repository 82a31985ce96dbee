/*
 * A cancelable dialog that shows one block of rule text and a close button. The text may arrive
 * before or after the view exists: setInfo keeps it in mInfo, and onActivityCreated copies mInfo
 * into tv_rule.
 */
package com.syrenia.jinzhangtong.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;

/**
 * Shows a rule text (the gift rule of GiftOrderActivity) with a button that closes it.
 */
public class RuleDialog extends AbsDialogFragment {

    private String mInfo;

    /**
     * Call before showing; a shown dialog takes the new text too.
     */
    public void setInfo(String info) {
        mInfo = info;
        // When tv_rule is not found yet, the text still waits in mInfo for onActivityCreated.
        TextView tv = findViewById(R.id.tv_rule);
        if (tv != null) {
            tv.setText(info);
        }
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rule;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) findViewById(R.id.tv_rule)).setText(mInfo);
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}
