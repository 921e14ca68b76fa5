/*
 * Loads banner images into ImageViews with Glide, drawing each one center-cropped with 5dp rounded
 * corners. The same default banner drawable is shown while loading, on error and for a null path.
 */
package cn.galvedex.exam.util;

import android.content.Context;
import android.widget.ImageView;

import cn.galvedex.base.util.GlideApp;
import cn.galvedex.exam.R;
import cn.galvedex.exam.view.widget.CenterCropRoundCornerTransform;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    /**
     * Built once per loader and reused for every image it displays; the corner radius is converted
     * from dp to pixels when the loader is created.
     */
    RequestOptions myOptions = new RequestOptions()
            .transform(new CenterCropRoundCornerTransform(SizeUtils.dp2px(5)));

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on
        // disk, so redisplaying a banner needs no new download or transform.
        GlideApp.with(context).load(path)
                .placeholder(R.drawable.e_banner_default)
                .error(R.drawable.e_banner_default)
                .fallback(R.drawable.e_banner_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(myOptions)
                .into(imageView);
    }
}
