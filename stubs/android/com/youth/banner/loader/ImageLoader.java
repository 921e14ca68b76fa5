/*
 * Stand-in for banner 1.4's ImageLoader (no registry serves banner 1.x): the app loads one banner
 * image into an ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
