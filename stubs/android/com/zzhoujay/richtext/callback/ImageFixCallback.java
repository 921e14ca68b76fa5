/*
 * Stand-in for RichText's image size callback (no registry serves RichText): the app may set the
 * shown size of each image on its ImageHolder.
 */
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public interface ImageFixCallback {
    void onInit(ImageHolder holder);

    void onLoading(ImageHolder holder);

    void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder);

    void onImageReady(ImageHolder holder, int imageWidth, int imageHeight);

    void onFailure(ImageHolder holder, Exception e);
}
