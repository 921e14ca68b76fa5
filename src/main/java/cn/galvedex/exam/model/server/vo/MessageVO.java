/*
 * Read-only message record with no setters. createTime is a primitive long, so it is 0 until
 * assigned and never null.
 */
package cn.galvedex.exam.model.server.vo;

/**
 * 消息；template 决定点击后打开的页面，isRead 为 "Y" 表示已读，createTime 为毫秒
 */
public class MessageVO {
    private String template;
    private String isRead;
    private long createTime;
    private String title;
    private String body;

    public String getTemplate() {
        return template;
    }

    public String getIsRead() {
        return isRead;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
