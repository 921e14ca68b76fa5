/*
 * Holds a single url value that callers read only through getUrl.
 */
package cn.galvedex.exam.model.server.vo;

/**
 * 上传文件的结果；url 为文件服务器上的路径
 */
public class FileDetailVO {
    private String url;

    public String getUrl() {
        return url;
    }
}
