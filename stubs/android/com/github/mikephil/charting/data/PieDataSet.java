/*
 * Stand-in for MPAndroidChart's PieDataSet (no registry serves MPAndroidChart): the slices with their
 * colours (used in turn), the gap between slices and the selection shift. The value-line lengths are
 * kept only; this chart writes values inside the slices.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace, selectionShift = 18f;
    float valueLinePart1OffsetPercentage, valueLinePart1Length, valueLinePart2Length;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setValueLinePart1OffsetPercentage(float value) {
        valueLinePart1OffsetPercentage = value;
    }

    public void setValueLinePart1Length(float value) {
        valueLinePart1Length = value;
    }

    public void setValueLinePart2Length(float value) {
        valueLinePart2Length = value;
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float value) {
        sliceSpace = value;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** Room kept around the pie for a highlighted slice, in dp. */
    public void setSelectionShift(float value) {
        selectionShift = value;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
