/*
 * Read-only banner record, Serializable so it can be passed whole in an Intent extra; it exposes
 * only getters for its four strings.
 */
package cn.galvedex.exam.model.server.vo.home;

import java.io.Serializable;

/**
 * 轮播图；url 为文件服务器上的图片路径，details 为空时打开 link
 */
public class BannerListVO implements Serializable {
    private String url;
    private String details;
    private String link;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getDetails() {
        return details;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
