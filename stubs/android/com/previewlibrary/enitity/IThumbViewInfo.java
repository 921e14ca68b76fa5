/*
 * Stand-in for ZoomPreviewPicture's IThumbViewInfo (no registry serves it): an image to preview and
 * where its thumbnail is on screen.
 */
package com.previewlibrary.enitity;

import android.graphics.Rect;

public interface IThumbViewInfo {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
