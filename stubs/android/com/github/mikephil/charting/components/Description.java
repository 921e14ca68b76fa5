/*
 * Stand-in for MPAndroidChart's Description (no registry serves MPAndroidChart): the text PieChart
 * draws in its bottom-right corner.
 */
package com.github.mikephil.charting.components;

public class Description {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
