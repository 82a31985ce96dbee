package com.syrenia.jinzhangtong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syrenia.jinzhangtong.R;

/**
 * Container for a list with three states. The children given in the layout are the content;
 * showEmpty and showError hide them and show a centred "暂无数据" / "加载失败" text instead,
 * showContent brings them back. It starts on the content.
 */
public class MultipleStatusView extends FrameLayout {
    private View mEmptyView;
    private View mErrorView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        showOnly(null);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_multiple_status_empty, this, false);
            addView(mEmptyView);
        }
        showOnly(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(getContext()).inflate(R.layout.view_multiple_status_error, this, false);
            addView(mErrorView);
        }
        showOnly(mErrorView);
    }

    /**
     * Shows the given state view alone, or all content children when it is null.
     */
    private void showOnly(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == mEmptyView || child == mErrorView;
            boolean visible = isState ? child == stateView : stateView == null;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
