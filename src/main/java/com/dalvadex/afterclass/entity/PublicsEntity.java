/*
 * Models one visibility row: a title, which is reported back on confirm, and a hint line.
 */
package com.dalvadex.afterclass.entity;

import java.util.List;

/**
 * 发布时的可见范围选项
 */
public class PublicsEntity {

    private String title;
    private String hint;
    /**
     * The constructor leaves this unset, so getChildEntities returns null for rows built with it.
     */
    private List<PublicsEntity> childEntities;

    public PublicsEntity(String title, String hint) {
        this.title = title;
        this.hint = hint;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public List<PublicsEntity> getChildEntities() {
        return childEntities;
    }
}
