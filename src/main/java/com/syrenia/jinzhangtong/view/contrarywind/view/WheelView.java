/*
 * Draws the adapter's items as a vertical column and tracks which one sits between the two divider
 * lines. Every position comes from mScrollY and mItemHeight: item i is centred when mScrollY
 * equals i * mItemHeight, so text size, spacing and setCurrentItem all rewrite mScrollY from an
 * index. Drags change mScrollY directly; flings and taps run the OverScroller, whose position
 * computeScroll copies into mScrollY each frame. A drag, fling, tap or cancel each ends in settle,
 * which lines up the nearest row and only then calls the listener if the index changed.
 */
package com.syrenia.jinzhangtong.view.contrarywind.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.syrenia.jinzhangtong.view.contrarywind.adapter.WheelAdapter;
import com.syrenia.jinzhangtong.view.contrarywind.interfaces.IPickerViewData;
import com.syrenia.jinzhangtong.view.contrarywind.listener.OnItemSelectedListener;

/**
 * A scroll wheel: the adapter's items in a vertical column, the one between the two divider lines
 * being the current item. Drag or fling to scroll, tap an item to bring it to the centre. Items
 * show IPickerViewData.getPickerViewText(), anything else its toString().
 */
public class WheelView extends View {
    private WheelAdapter<?> mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private final Paint mPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rows shown at once; the count only enters onMeasure.
     */
    private int mVisibleCount = 7;
    /**
     * Row height is the text size times this, so 16 sp text gives 32 sp rows.
     */
    private float mLineSpacingMultiplier = 2.0f;
    /**
     * Pixel height of one row; every conversion between an index and an offset multiplies or
     * divides by it.
     */
    private float mItemHeight;
    // Distance scrolled from item 0 sitting at the centre, in px.
    private float mScrollY;
    // Last index reported to the listener (or set by setCurrentItem).
    private int mSelected;

    /**
     * Runs flings and animated snaps; its y position is in the same pixels as mScrollY.
     */
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * Drag threshold and fling velocity bounds come from the system configuration, scaled to the
     * screen.
     */
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private float mDownY;
    private float mLastY;
    /**
     * Set only once the finger has moved more than the touch slop from where it went down; until
     * then a lift counts as a tap.
     */
    private boolean mDragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFling = configuration.getScaledMinimumFlingVelocity();
        mMaxFling = configuration.getScaledMaximumFlingVelocity();
        mPaintOuter.setTextAlign(Paint.Align.CENTER);
        mPaintCenter.setTextAlign(Paint.Align.CENTER);
        mPaintOuter.setColor(Color.parseColor("#A8A8A8"));
        mPaintCenter.setColor(Color.parseColor("#2A2A2A"));
        mPaintDivider.setColor(Color.parseColor("#D5D5D5"));
        mPaintDivider.setStrokeWidth(getResources().getDisplayMetrics().density);
        // This first call sets the row height; inside it getCurrentItem still sees a zero height
        // and returns mSelected, 0.
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.mAdapter = adapter;
        // Any running animation is stopped and the wheel goes back to item 0, so a fling over the
        // old list cannot carry its offset into the new one.
        mScroller.forceFinished(true);
        mSelected = 0;
        mScrollY = 0;
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    /**
     * Moves the wheel to index at once, without calling the listener.
     */
    public void setCurrentItem(int index) {
        mScroller.forceFinished(true);
        mSelected = clampIndex(index);
        // The index is clamped first, so -1 lands on 0 and a too-large index on the last item;
        // with 40 px rows, index 3 gives mScrollY 120.
        mScrollY = mSelected * mItemHeight;
        invalidate();
    }

    /**
     * The item nearest the centre, 0 for an empty wheel.
     */
    public int getCurrentItem() {
        // Without a row height the offset cannot be turned into an index, so the stored one is
        // returned.
        if (mItemHeight <= 0) {
            return mSelected;
        }
        // Rounds to the nearest row: with 40 px rows, mScrollY 130 gives 3.25, so 3, and 150 gives
        // 3.75, so 4.
        return clampIndex(Math.round(mScrollY / mItemHeight));
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float sizeSp) {
        // The index is read before the height changes so updateItemHeight can put the same item
        // back in the centre at the new size.
        int current = getCurrentItem();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics());
        mPaintOuter.setTextSize(px);
        mPaintCenter.setTextSize(px);
        updateItemHeight(current);
    }

    public void setTextColorOut(int color) {
        mPaintOuter.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mPaintCenter.setColor(color);
        invalidate();
    }

    /**
     * Number of rows shown, the current one in the middle.
     */
    public void setItemsVisibleCount(int count) {
        this.mVisibleCount = count;
        // Only the measured height depends on the count, so a new layout pass is requested.
        requestLayout();
    }

    /**
     * Row height as a multiple of the text size.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        int current = getCurrentItem();
        this.mLineSpacingMultiplier = multiplier;
        updateItemHeight(current);
    }

    /**
     * Rebuilds the row height from the centre paint and re-centres the given item, then asks for
     * both layout and redraw since size and drawing both change.
     */
    private void updateItemHeight(int current) {
        mItemHeight = mPaintCenter.getTextSize() * mLineSpacingMultiplier;
        mScrollY = current * mItemHeight;
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int clampIndex(int index) {
        int max = getItemsCount() - 1;
        // Keeps the index in 0 to count - 1; for an empty wheel max is -1 and the result is 0.
        return Math.max(0, Math.min(index, Math.max(max, 0)));
    }

    private float maxScroll() {
        // Largest offset, with the last item centred; 0 when there are no items or one.
        return Math.max(getItemsCount() - 1, 0) * mItemHeight;
    }

    private String getItemText(int index) {
        Object item = mAdapter.getItem(index);
        // Items implementing IPickerViewData give their own label; a null item shows as an empty
        // string.
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the visible rows plus padding, e.g. 7 rows of 32 px give 224 px; width
        // defaults to three row heights, and resolveSize lets the parent's limits win.
        int height = (int) (mItemHeight * mVisibleCount) + getPaddingTop() + getPaddingBottom();
        int width = (int) (mItemHeight * 3);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float half = mItemHeight / 2f;
        // The dividers sit half a row above and below the centre and are drawn even for an empty
        // wheel.
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mPaintDivider);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mPaintDivider);
        int count = getItemsCount();
        if (count == 0 || mItemHeight <= 0) {
            return;
        }
        // Only rows that can reach the view are drawn. Example: centerY 112, rows 32 px, mScrollY
        // 96 give first floor(-16 / 32) = -1, raised to 0, and last ceil(208 / 32) = 7, capped at
        // count - 1.
        int first = Math.max(0, (int) Math.floor((mScrollY - centerY) / mItemHeight));
        int last = Math.min(count - 1, (int) Math.ceil((mScrollY + centerY) / mItemHeight));
        float maxTextWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = first; i <= last; i++) {
            // Item i is centred when mScrollY equals i * mItemHeight.
            float itemCenter = centerY + i * mItemHeight - mScrollY;
            // The row whose centre lies within half a row of the middle, i.e. between the
            // dividers, gets the dark paint; the others the grey one.
            Paint paint = Math.abs(itemCenter - centerY) < half ? mPaintCenter : mPaintOuter;
            String text = getItemText(i);
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyphs are centred on itemCenter.
            float baseline = itemCenter - (paint.descent() + paint.ascent()) / 2;
            float textWidth = paint.measureText(text);
            canvas.save();
            // Text wider than the column is squeezed to fit.
            if (textWidth > maxTextWidth && maxTextWidth > 0) {
                // Scales only horizontally about the text's centre; a 300 px label in a 200 px
                // column is drawn at 2/3 width.
                canvas.scale(maxTextWidth / textWidth, 1, centerX, baseline);
            }
            canvas.drawText(text, centerX, baseline, paint);
            canvas.restore();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel consumes touches without scrolling.
        if (getItemsCount() == 0) {
            return true;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDownY = y;
                mLastY = y;
                mDragging = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the vertical moves away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Moving the finger up raises mScrollY and brings later items to the centre;
                    // the clamp to 0 to maxScroll() allows no overscroll.
                    mScrollY = Math.max(0, Math.min(mScrollY + mLastY - y, maxScroll()));
                    invalidate();
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Velocity in pixels per second, capped at the system maximum.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    float velocity = mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFling) {
                        // Velocity is negated because an upward fling has negative y velocity but
                        // must raise the offset; the scroller is bounded to 0 to maxScroll() and
                        // followed in computeScroll.
                        mScroller.fling(0, (int) mScrollY, 0, (int) -velocity, 0, 0, 0, (int) maxScroll());
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                } else {
                    // A tap brings the tapped row to the centre.
                    int target = getCurrentItem() + Math.round((y - getHeight() / 2f) / mItemHeight);
                    // Example: a view 224 px tall with 32 px rows and a tap at y = 180 gives (180
                    // - 112) / 32 = 2.125, so the item two rows below the current one.
                    scrollToIndex(clampIndex(target));
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps to the nearest row without a fling.
                settle();
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            // The tracker is recycled after each gesture and obtained again on the next touch.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // The scroller works in whole pixels, so mScrollY holds integers while it animates.
            mScrollY = mScroller.getCurrY();
            postInvalidateOnAnimation();
            if (mScroller.isFinished()) {
                // Once the animation ends, settle checks the alignment and reports the row.
                settle();
            }
        }
    }

    private void scrollToIndex(int index) {
        float target = index * mItemHeight;
        // A 200 ms animation from the current offset, cut to whole pixels, toward the row, with
        // the distance rounded.
        mScroller.startScroll(0, (int) mScrollY, 0, Math.round(target - mScrollY), 200);
        postInvalidateOnAnimation();
    }

    /**
     * Lines the nearest row up with the centre; once it is there, reports it if it changed.
     */
    private void settle() {
        int index = getCurrentItem();
        float target = index * mItemHeight;
        // A gap of 1 px or more is animated; a smaller one, as left by the scroller's whole pixels
        // when rows are fractional, is snapped at once so settle does not keep starting
        // animations.
        if (Math.abs(target - mScrollY) >= 1) {
            scrollToIndex(index);
            return;
        }
        mScrollY = target;
        invalidate();
        // The listener hears only changes; setCurrentItem also writes mSelected, so a later settle
        // on that index stays silent.
        if (index != mSelected) {
            mSelected = index;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(index);
            }
        }
    }
}
