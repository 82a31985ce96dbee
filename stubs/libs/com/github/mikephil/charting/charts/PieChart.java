/*
 * Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting), which Maven Central does
 * not serve. A plain View that holds the data and settings and draws a simple pie: one arc per
 * entry in the data set's colours, the hole if any, and each entry's label beside its slice.
 * Without data it shows the no-data text.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private PieData data;
    private String noDataText = "No chart data available.";
    private Description description = new Description();
    private final Legend legend = new Legend();
    private int entryLabelColor = Color.WHITE;
    private float holeRadius = 50f;
    /**
     * Kept but never drawn here, while MPAndroidChart paints a translucent ring of this radius
     * around the hole.
     */
    private float transparentCircleRadius = 55f;
    private boolean usePercentValues;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setEntryLabelColor(int entryLabelColor) {
        this.entryLabelColor = entryLabelColor;
    }

    /** Hole radius in percent of the pie's radius; 0 draws a solid pie. */
    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    public void setTransparentCircleRadius(float transparentCircleRadius) {
        this.transparentCircleRadius = transparentCircleRadius;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    /**
     * Unlike MPAndroidChart, this draws no slice values, legend or description, so the value
     * formatter and the legend and description switches have no visible effect.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        List<PieEntry> entries = data == null || data.getDataSet() == null ? null : data.getDataSet().getEntries();
        float total = 0;
        if (entries != null) {
            for (PieEntry entry : entries) {
                total += entry.getValue();
            }
        }
        if (total <= 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, cx, cy, paint);
            return;
        }

        // Room is left around the pie for the labels.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.65f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        PieDataSet dataSet = data.getDataSet();
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getValue() / total * 360f;
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);

            if (entry.getLabel() != null && sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2);
                // Labels sit just outside the pie at 1.1 times the radius, whereas MPAndroidChart
                // by default draws entry labels inside their slices.
                float lx = cx + (float) Math.cos(mid) * radius * 1.1f;
                float ly = cy + (float) Math.sin(mid) * radius * 1.1f;
                paint.setColor(entryLabelColor);
                paint.setTextAlign(lx >= cx ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(entry.getLabel(), lx, ly, paint);
            }
            angle += sweep;
        }
        if (holeRadius > 0) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
    }
}
