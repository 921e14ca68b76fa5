/*
 * Stand-in for RichText's ImageHolder (no registry serves RichText): the size, in px, one image of
 * the text is shown at.
 */
package com.zzhoujay.richtext;

public class ImageHolder {
    public enum ScaleType { fit_center }

    /** Passed to ImageFixCallback.onSizeReady; nothing in it is read. */
    public static class SizeHolder {
    }

    private int width, height;

    ImageHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
