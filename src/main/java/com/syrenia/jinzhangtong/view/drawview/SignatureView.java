/*
 * Records finger strokes into one Path and draws it as a round-ended black line over a white
 * background. onTouchEvent extends the path on down, move and up and keeps the last point for the
 * next smoothing step. onDraw and getSignatureBitmap paint the same path with the same paint, so
 * the image matches what the screen shows. Strokes build up in the path across touches.
 */
package com.syrenia.jinzhangtong.view.drawview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: the finger draws black strokes on white; getSignatureBitmap returns the pad as
 * an image.
 */
public class SignatureView extends View {
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastX;
    private float mLastY;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Stroke width is 4 dp, e.g. 12 px at density 3.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch starts a new subpath, so separate strokes are not joined by a line.
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooth the stroke through the midpoint of the last two touch points.
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                // A straight line to the lift point fills the gap the midpoint smoothing leaves at
                // the end of the stroke.
                mPath.lineTo(x, y);
                break;
            default:
                // Other actions, such as cancel or a second finger, are not consumed and leave the
                // last point unchanged.
                return false;
        }
        // The point is kept as the control point of the next move's curve.
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    /**
     * The pad at its current size (at least 1x1 px): white with the strokes drawn so far.
     */
    public Bitmap getSignatureBitmap() {
        // Each side is at least 1 px because createBitmap rejects a zero width or height, as the
        // view has before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is filled in here because the view's background is not part of drawing the path.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        return bitmap;
    }
}
