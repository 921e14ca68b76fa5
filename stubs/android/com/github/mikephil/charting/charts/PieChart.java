/*
 * Stand-in for MPAndroidChart's PieChart (no registry serves MPAndroidChart), written from the app's
 * calls: draws each entry as a slice in its data-set colour, starting at the rotation angle, with
 * the gap between slices, the transparent ring and the hole, each value written on its slice, the
 * legend (colour box and label per entry) and the description. Touch is not handled.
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

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private PieData data;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    /** Percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /** Percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    /** No centre text is set, so there is none to draw. */
    public void setDrawCenterText(boolean enabled) {
    }

    /** Degrees clockwise from 3 o'clock where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /** Touch is not handled: no rotation or highlight. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no data nothing is drawn here, unlike MPAndroidChart, which writes its no-data text
        // in the middle of the view.
        if (data == null || w <= 0 || h <= 0) return;
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (PieEntry e : set.getEntries()) total += e.getValue();
        float cx = getPaddingLeft() + w / 2f, cy = getPaddingTop() + h / 2f;
        // The legend takes no room from the pie and is drawn over the chart area, unlike
        // MPAndroidChart, which by default shrinks the pie to fit a legend placed outside it.
        float r = Math.min(w, h) / 2f - dp(set.getSelectionShift());
        if (r <= 0 || total <= 0) return;
        paint.setStyle(Paint.Style.FILL);
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / r), angle = rotationAngle;
        float labelR = drawHole ? r * (1 + holeRadius / 100f) / 2f : r * 0.6f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(data.getValueTextSize()));
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = set.getEntries().get(i).getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2f, Math.max(sweep - gap, 0f), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        angle = rotationAngle;
        paint.setColor(data.getValueTextColor());
        // Only each value is written on its slice; entry labels appear only in the legend, unlike
        // MPAndroidChart, which by default also draws each entry's label on its slice.
        for (PieEntry e : set.getEntries()) {
            float sweep = e.getValue() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            canvas.drawText(data.formatValue(e.getValue()), cx + (float) (labelR * Math.cos(mid)),
                    cy + (float) (labelR * Math.sin(mid)) - (paint.descent() + paint.ascent()) / 2f, paint);
            angle += sweep;
        }
        drawLegend(canvas, set);
        if (description != null && description.getText() != null && !description.getText().isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(8));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5), paint);
        }
    }

    /** Top right, one entry a line: colour box and label. */
    private void drawLegend(Canvas canvas, PieDataSet set) {
        if (!legend.isEnabled()) return;
        paint.setTextSize(dp(10));
        paint.setTextAlign(Paint.Align.LEFT);
        float box = dp(8), space = dp(6), line = paint.getFontSpacing() + dp(2), legendW = 0;
        for (PieEntry e : set.getEntries()) legendW = Math.max(legendW, box + space + paint.measureText(label(e)));
        float x = getWidth() - getPaddingRight() - dp(5) - legendW, y = getPaddingTop() + dp(5);
        for (int i = 0; i < set.getEntries().size(); i++, y += line) {
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y + (line - box) / 2f, x + box, y + (line + box) / 2f, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(label(set.getEntries().get(i)), x + box + space, y + line / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    private static String label(PieEntry e) {
        return e.getLabel() == null ? "" : e.getLabel();
    }
}
