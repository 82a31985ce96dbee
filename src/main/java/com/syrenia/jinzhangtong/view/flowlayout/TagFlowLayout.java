package com.syrenia.jinzhangtong.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of selectable tags built from a TagAdapter. A tap selects (or unselects) a tag and
 * then reports it to the OnTagClickListener. A selected tag view gets setSelected(true), and
 * setChecked(true) too when it is Checkable, so its background selector can use either state.
 */
public class TagFlowLayout extends FlowLayout {
    private int mSelectedMax = -1;
    private final Set<Integer> mSelected = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 1 makes the tags single choice; a value of 0 or less means no limit.
     */
    public void setMaxSelectCount(int count) {
        this.mSelectedMax = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.mOnTagClickListener = listener;
    }

    /**
     * Rebuilds all tags from the adapter's current items, with nothing selected.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(v -> onTagTap(position));
            addView(tagView);
        }
    }

    /**
     * Selects the tag at position as a tap would, including the call to the OnTagClickListener.
     */
    public void setChecked(int position) {
        if (position >= 0 && position < getChildCount()) {
            onTagTap(position);
        }
    }

    private void onTagTap(int position) {
        if (mSelectedMax == 1) {
            for (Integer old : mSelected) {
                markTag(old, false);
            }
            mSelected.clear();
            mSelected.add(position);
            markTag(position, true);
        } else if (mSelected.contains(position)) {
            mSelected.remove(position);
            markTag(position, false);
        } else if (mSelectedMax <= 0 || mSelected.size() < mSelectedMax) {
            mSelected.add(position);
            markTag(position, true);
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(getChildAt(position), position, this);
        }
    }

    private void markTag(int position, boolean selected) {
        View tagView = getChildAt(position);
        if (tagView == null) {
            return;
        }
        tagView.setSelected(selected);
        if (tagView instanceof Checkable) {
            ((Checkable) tagView).setChecked(selected);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
