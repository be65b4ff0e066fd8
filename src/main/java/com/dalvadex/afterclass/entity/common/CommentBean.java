/*
 * Holds one comment: its author, date, text, like count, reply count and a liked flag. Only likes
 * and fabulousCount have setters, so the like count and the flag are the parts code can change on
 * a loaded comment, and each must be set separately.
 */
package com.dalvadex.afterclass.entity.common;

/**
 * 评论
 */
public class CommentBean {

    private int id;
    private UserInfoBean user;
    private String createDate;
    private String content;
    private int likes;
    private int comments;//回复数
    private int fabulousCount;//1 已点赞

    public int getId() {
        return id;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }

    public int getFabulousCount() {
        return fabulousCount;
    }

    public void setFabulousCount(int fabulousCount) {
        this.fabulousCount = fabulousCount;
    }
}
