/*
 * Holds one titled entry of preview material, with a flag for whether it must be tapped to open.
 * The title and content getters return "" instead of null, and the flag starts false.
 */
package cn.galvedex.exam.model.server.vo.enroll;

/**
 * 预览资料中的，每一条信息
 */
public class EnrollItemVO {
    /**
     * -- GETTER --
     *  标题
     */
    private String title;
    /**
     * -- GETTER --
     *  具体的内容.
     */
    private String content;
    /**
     * -- GETTER --
     *  是否需要点击查看
     */
    private boolean isFocus = false;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The getter is isFocus and the setter is setFocus, so bean-style tools see a property named
     * focus, not isFocus.
     */
    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }
}
