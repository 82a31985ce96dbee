package com.syrenia.jinzhangtong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrenia.jinzhangtong.R;

/**
 * Read-only form row: a grey label and its value beside it (workflow detail).
 */
public class CTextView extends FrameLayout {
    private final TextView mTvLabel;
    private final TextView mTvValue;

    public CTextView(Context context) {
        this(context, null);
    }

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_ctext, this, false);
        mTvLabel = view.findViewById(R.id.ctext_label);
        mTvValue = view.findViewById(R.id.ctext_value);
        addView(view);
    }

    /**
     * A null value shows as an empty row.
     */
    public void setData(String label, String value) {
        mTvLabel.setText(label);
        mTvValue.setText(value);
    }
}
