/*
 * Read-only latest-version record. versionCode is a String here, so any numeric comparison needs
 * parsing by the caller.
 */
package cn.galvedex.exam.model.server.vo;

/**
 * 最新版本；isMust 为 "Y" 表示强制更新，url 为安装包地址
 */
public class VersionVO {
    private String versionCode;
    private String url;
    private String remark;
    private String isMust;

    public String getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }

    public String getIsMust() {
        return isMust;
    }
}
