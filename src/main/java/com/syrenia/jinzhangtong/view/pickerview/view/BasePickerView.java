package com.syrenia.jinzhangtong.view.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.syrenia.jinzhangtong.R;

/**
 * Bottom sheet shared by the pickers: a dialog at the bottom of the screen, full width, with a
 * top bar (取消, title, 确定) above the picker's wheels. 确定 calls onSubmit and closes the sheet;
 * 取消, back and a tap outside close it.
 */
public abstract class BasePickerView {
    protected final Context mContext;
    protected final View mContentView;
    protected final View mTopBar;
    protected final TextView mBtnCancel;
    protected final TextView mBtnSubmit;
    protected final TextView mTvTitle;
    private final Dialog mDialog;

    protected BasePickerView(Context context, int layoutId) {
        this.mContext = context;
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        mTopBar = mContentView.findViewById(R.id.picker_topbar);
        mBtnCancel = mContentView.findViewById(R.id.picker_cancel);
        mBtnSubmit = mContentView.findViewById(R.id.picker_submit);
        mTvTitle = mContentView.findViewById(R.id.picker_title);
        mBtnCancel.setOnClickListener(v -> dismiss());
        mBtnSubmit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContentView);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Called when 确定 is tapped, just before the sheet closes.
     */
    protected abstract void onSubmit(View submitView);

    public void show() {
        mDialog.show();
    }

    protected void dismiss() {
        mDialog.dismiss();
    }

    protected void setOutSideCancelable(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
    }
}
