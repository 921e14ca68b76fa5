/*
 * Image entry for the preview library's IThumbViewInfo. The url comes from the constructor, bounds
 * stays null until setBounds is called, and getVideoUrl returns null for every instance.
 */
package cn.galvedex.exam.model.server.vo;

import android.graphics.Rect;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 预览图片：地址和缩略图在屏幕上的位置
 */
public class ImageInfoVO implements IThumbViewInfo {
    private String url;
    private Rect bounds;

    public ImageInfoVO(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }
}
