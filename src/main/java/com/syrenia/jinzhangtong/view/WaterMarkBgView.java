/*
 * Draws a list of text lines as a faint, tilted grid that repeats over the drawable's bounds. The
 * constructor fixes the colour and turns the sp size into pixels once. draw derives the tile size
 * from that text size and the widest label, rotates the canvas about the centre of the bounds and
 * stamps every label in each tile. setAlpha and setColorFilter change the one shared paint and ask
 * for a redraw, so each of them affects the whole watermark.
 */
package com.syrenia.jinzhangtong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Watermark background: the labels drawn in faint grey, tilted and repeated over the whole area.
 */
public class WaterMarkBgView extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mLabels;
    private final int mDegrees;

    /**
     * @param labels   lines of text, drawn one under the other in each tile
     * @param degrees  tilt of the text, counter-clockwise, in degrees
     * @param fontSize text size in sp
     */
    public WaterMarkBgView(Context context, List<String> labels, int degrees, int fontSize) {
        this.mLabels = labels;
        this.mDegrees = degrees;
        mPaint.setColor(Color.parseColor("#1A000000"));
        // The size is converted with the display metrics of the given context, so fontSize 14
        // becomes 14 sp in pixels on that screen, fixed from then on.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // A null or empty label list, or bounds with no width or height, draws nothing.
        if (mLabels == null || mLabels.isEmpty() || width == 0 || height == 0) {
            return;
        }
        float textSize = mPaint.getTextSize();
        float textWidth = 0;
        for (String label : mLabels) {
            // The tile width comes from the widest label; null entries count as empty strings,
            // here and when drawn.
            textWidth = Math.max(textWidth, mPaint.measureText(label == null ? "" : label));
        }
        float lineHeight = textSize * 1.5f;
        float stepX = textWidth + textSize * 3;
        float stepY = lineHeight * mLabels.size() + textSize * 3;
        // The tilted grid covers the diagonal, so no corner stays blank after rotating.
        float half = (float) Math.sqrt((double) width * width + (double) height * height) / 2;
        // The pivot is the centre of the bounds, not the canvas origin, so a drawable placed at an
        // offset still turns about its own middle.
        float cx = bounds.left + width / 2f;
        float cy = bounds.top + height / 2f;
        canvas.save();
        // Clipping after save keeps the grid, which reaches past the bounds, inside them until
        // restore.
        canvas.clipRect(bounds);
        // The angle is negated because a positive Canvas.rotate turns clockwise, so the text tilts
        // counter-clockwise as the constructor documents.
        canvas.rotate(-mDegrees, cx, cy);
        // The grid spans a square as wide as the diagonal around the centre; bounds of 300x400
        // give half = 250, so rows run from cy - 250 to cy + 250.
        for (float y = cy - half; y < cy + half; y += stepY) {
            for (float x = cx - half; x < cx + half; x += stepX) {
                for (int i = 0; i < mLabels.size(); i++) {
                    String label = mLabels.get(i);
                    canvas.drawText(label == null ? "" : label, x, y + i * lineHeight, mPaint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the paint colour is partly transparent and most of the area stays
        // unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
