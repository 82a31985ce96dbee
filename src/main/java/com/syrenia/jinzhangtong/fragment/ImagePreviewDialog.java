/*
 * Shows mCount pages in a ViewPager that fills the window. Each page is a new ImageView that is
 * filled by the listener's loadImage. setImageInfo has to come before the view is created, because
 * onViewCreated reads the count, start position and delete flag to build the adapter, show or hide
 * the delete button and pick the first page. A page-change listener keeps the "n/count" label in
 * step with the pager. Delete only reports the current index to the listener and closes the
 * dialog; the pictures themselves are left to the caller.
 */
package com.syrenia.jinzhangtong.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;

/**
 * Full-screen picture viewer: swipes through count pictures, starting at startPos. The caller
 * loads each picture into the ImageView it is handed. A tap on a picture closes the viewer.
 */
public class ImagePreviewDialog extends AbsDialogFragment {

    /**
     * Page count; it also drives the counter label, which is blank when the count is zero.
     */
    private int mCount;
    private int mStartPos;
    private boolean mCanDelete;
    private ActionListener mActionListener;

    private ViewPager mViewPager;
    private TextView mTvCount;

    /**
     * Call before showing. canDelete shows a delete button that reports the current index.
     */
    public void setImageInfo(int count, int startPos, boolean canDelete, ActionListener listener) {
        mCount = count;
        mStartPos = startPos;
        mCanDelete = canDelete;
        mActionListener = listener;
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
        return R.layout.dialog_image_preview;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Width and height are both MATCH_PARENT so the pager covers the whole window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = findViewById(R.id.viewPager);
        mTvCount = findViewById(R.id.tv_count);
        View btnDelete = findViewById(R.id.btn_delete);
        // GONE rather than INVISIBLE, so the hidden button takes no room in the layout.
        btnDelete.setVisibility(mCanDelete ? View.VISIBLE : View.GONE);
        // The index is read from the pager at click time, so it is the page on screen, not
        // mStartPos; the dialog closes even when no listener is set.
        btnDelete.setOnClickListener(v -> {
            if (mActionListener != null) {
                mActionListener.onDeleteClick(mViewPager.getCurrentItem());
            }
            dismiss();
        });
        mViewPager.setAdapter(new PreviewAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }
        });
        // An out-of-range start falls back to page 0: with count 3 and startPos 5, start is 0 and
        // the label reads "1/3"; with count 0 the label is empty.
        int start = mStartPos >= 0 && mStartPos < mCount ? mStartPos : 0;
        // showCount is called directly because moving to the page the pager already holds, such as
        // 0, fires no onPageSelected.
        mViewPager.setCurrentItem(start, false);
        showCount(start);
    }

    private void showCount(int position) {
        // Positions are 0-based, so position 0 of 5 shows "1/5".
        mTvCount.setText(mCount > 0 ? (position + 1) + "/" + mCount : "");
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key is its ImageView, since instantiateItem returns the view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap on any page closes the whole dialog, not just that page.
            imageView.setOnClickListener(v -> dismiss());
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mActionListener != null) {
                // Without a listener the page stays an empty ImageView.
                mActionListener.loadImage(imageView, position);
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are not reused; going back to a removed page creates a fresh ImageView and
            // calls loadImage again.
            container.removeView((View) object);
        }
    }

    public interface ActionListener {
        /**
         * index is the 0-based pager position of the page being filled.
         */
        void loadImage(ImageView imageView, int index);

        void onDeleteClick(int index);
    }
}
