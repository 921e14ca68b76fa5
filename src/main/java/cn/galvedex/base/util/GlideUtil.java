/*
 * Wraps Glide loading through the generated GlideApp, optionally with a placeholder and error
 * image and circular cropping. Each method starts a new request tied to the given context's
 * lifecycle and loads straight into the view. The server and local variants differ only in what
 * the string names, since Glide accepts both URLs and paths.
 */
package cn.galvedex.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading; callers pass full URLs for server images and file paths for local ones.
 */
public class GlideUtil {

    public static void loadServerImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }

    public static void loadServerImage(Context context, String url, ImageView imageView, Integer defaultResource) {
        GlideApp.with(context).load(url).apply(defaultOptions(defaultResource)).into(imageView);
    }

    public static void loadServerCircleImage(Context context, String url, ImageView imageView, Integer defaultResource) {
        GlideApp.with(context).load(url).apply(defaultOptions(defaultResource).circleCrop()).into(imageView);
    }

    public static void loadLocalCircleImage(Context context, String path, ImageView imageView, Integer defaultResource) {
        GlideApp.with(context).load(path).apply(defaultOptions(defaultResource).circleCrop()).into(imageView);
    }

    /**
     * A null resource gives plain options with no placeholder or error image; otherwise the same
     * drawable serves as both.
     */
    private static RequestOptions defaultOptions(Integer defaultResource) {
        RequestOptions options = new RequestOptions();
        if (defaultResource != null) {
            options = options.placeholder(defaultResource).error(defaultResource);
        }
        return options;
    }
}
