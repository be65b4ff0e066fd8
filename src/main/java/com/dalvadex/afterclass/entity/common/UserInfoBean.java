/*
 * Read-only user profile with getters only: ids, mobile, the token and imToken strings, profile
 * text and image addresses, a gender code, a nested SchoolBean and integer counters. getSchool
 * returns the nested object itself, which is also read-only.
 */
package com.dalvadex.afterclass.entity.common;

/**
 * 用户信息
 */
public class UserInfoBean {

    private int id;
    /**
     * userId is a long and is separate from the int id; nothing in this class links the two.
     */
    private long userId;
    private String mobile;
    private String token;
    private String imToken;
    private String nickname;
    private String avatar;
    private String bio;
    private String background;
    private int gender;//0 不填 1 男 2 女
    private SchoolBean school;
    private int userfollowCount;//1 已关注
    private int isFollow;//1 已关注
    /**
     * followCount, fansCount, likesCount and collectionCount are plain totals, and each defaults
     * to 0 if it is never assigned.
     */
    private int followCount;
    private int fansCount;
    private int likesCount;
    private int collectionCount;

    public int getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getImToken() {
        return imToken;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBio() {
        return bio;
    }

    public String getBackground() {
        return background;
    }

    public int getGender() {
        return gender;
    }

    public SchoolBean getSchool() {
        return school;
    }

    public int getUserfollowCount() {
        return userfollowCount;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }
}
