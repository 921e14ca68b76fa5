/*
 * Read-only help-center record used for both the type list and its entries; it is Serializable, so
 * it can travel whole in an Intent or Bundle extra.
 */
package cn.galvedex.exam.model.server.vo;

import java.io.Serializable;

/**
 * 帮助中心：类型列表用 name，类型下的条目用 title 和 content
 */
public class HelpCenterVO implements Serializable {
    private Long id;
    private String name;
    private String title;
    private String content;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
