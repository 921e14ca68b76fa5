/*
 * Adapts PictureSelector's ImageEngine interface to the app's Glide helper. Every picker image,
 * whether a single preview, long image, folder cover or grid cell, is loaded through
 * GlideUtil.loadServerImage into the given ImageView. No placeholder or error image is used, and
 * the same call serves both remote addresses and local paths, since Glide accepts either.
 */
package cn.galvedex.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The image loader PictureSelector 2.7 requires before it opens the gallery.
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        GlideUtil.loadServerImage(context, url, imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        GlideUtil.loadServerImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        GlideUtil.loadServerImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        GlideUtil.loadServerImage(context, url, imageView);
    }
}
