/*
 * Stand-in for NineGridImageView's adapter (no registry serves NineGridImageView): loads one item
 * into one grid ImageView.
 */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

public abstract class NineGridImageViewAdapter<T> {
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);
}
