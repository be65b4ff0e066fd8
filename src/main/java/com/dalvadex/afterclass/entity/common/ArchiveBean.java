/*
 * Holds one content item as read from a response: its text, media references, counts, per-user
 * flags, author, and the users who liked or rewarded it. Only the like, collection and follow
 * fields have setters. Those are the parts code can change on an item that is already loaded;
 * everything else stays as received.
 */
package com.dalvadex.afterclass.entity.common;

import java.util.List;

/**
 * 文档（课逅、广场、即刻、发现的一条内容）
 */
public class ArchiveBean {

    private int id;
    private String title;
    private String content;
    private String createDate;
    private String video;
    private String videoImg;
    private String image;
    /**
     * image and images are separate fields, one a single string and the other a list, and nothing
     * here keeps them in step.
     */
    private List<String> images;
    private String voice;
    private int voiceLength;//秒
    private double distance;//米
    private int likes;
    private int comments;
    /**
     * islikes and fabulousCount both carry the liked flag, and each has its own setter, so
     * updating one leaves the other unchanged.
     */
    private int islikes;//1 已点赞
    private int fabulousCount;//1 已点赞
    private int iscollection;//1 已收藏
    private int userfollowCount;//1 已关注作者
    private int islikesuser;
    private int rewardCount;
    /**
     * Only the three values listed are documented; any other number passes through unchecked.
     */
    private int channelType;//1 课逅 2 广场 3 发现
    private UserInfoBean user;
    /**
     * fabulous and reward are lists held apart from the likes and rewardCount numbers, so a list's
     * size need not match its count.
     */
    private List<UserInfoBean> fabulous;//点赞的人
    private List<UserInfoBean> reward;//打赏的人

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public String getVoice() {
        return voice;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public double getDistance() {
        return distance;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Changing likes does not touch islikes or fabulousCount, so callers must set the count and
     * the flag separately.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }

    public int getIslikes() {
        return islikes;
    }

    public void setIslikes(int islikes) {
        this.islikes = islikes;
    }

    public int getFabulousCount() {
        return fabulousCount;
    }

    public void setFabulousCount(int fabulousCount) {
        this.fabulousCount = fabulousCount;
    }

    public int getIscollection() {
        return iscollection;
    }

    public void setIscollection(int iscollection) {
        this.iscollection = iscollection;
    }

    public int getUserfollowCount() {
        return userfollowCount;
    }

    public void setUserfollowCount(int userfollowCount) {
        this.userfollowCount = userfollowCount;
    }

    public int getIslikesuser() {
        return islikesuser;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getChannelType() {
        return channelType;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public List<UserInfoBean> getFabulous() {
        return fabulous;
    }

    public List<UserInfoBean> getReward() {
        return reward;
    }
}
