/*
 * Resolves request codes to full endpoint URLs. Each int constant names one API call, and getUrl
 * switches on it to pick a path, then prefixes the base address. Adding an endpoint takes a new
 * unique constant and a matching case. A code with no case gets an empty path and so returns the
 * bare base.
 */
package com.dalvadex.afterclass.helper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Maps request codes to endpoint paths under the base URL (see getUrl). The same code is also
 * passed as the request tag, as in IMHelper.
 */
public class HttpUrlHelper {


    /**
     * Kept only in source, this marker documents int parameters that take these codes; it declares
     * no allowed values, so any int still compiles.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HttpUrlCode {
    }

    //请求接口
    public static final int LOGIN = 1;//用户登陆
    public static final int LOGOUT = 2;//用户注销
    public static final int MOBILE_LOGIN = 3;//验证码登陆
    public static final int SEND_SMS = 4;//发送短信
    public static final int CHANGE_PASSWORD = 5;//重置密码
    public static final int CHANGE_MOBILE = 6;//更换绑定的手机号
    /**
     * Value 7 sits among the user codes by number, though its case comes near the end of the
     * switch; case order has no effect on the result.
     */
    public static final int GET_USER_NEW_INFO = 7;//获取用户信息

    /**
     * These two codes share a trailing note but map to different paths, "/cms/common/init" and
     * "/cms/channel/index".
     */
    public static final int CMS_COMMON_INIT = 8;//获取频道集
    public static final int CMS_CHANNEL_INDEX = 9;//获取频道集
    public static final int CMS_COMMON_BANNERLIST = 10;//获取banner
    public static final int CMS_ARCHIVES_INDEX = 11;//获取频道下的文章列表
    public static final int USERINFO_USERFOLLOW = 12;//用户关注、取消关注
    public static final int QINIU_TOKEN = 13;//获取七牛token
    public static final int CMS_ARCHIVES_POST = 14;//发送文章
    public static final int CMS_ARCHIVES_VOTE = 15;//给文章点赞、取消点赞
    public static final int CMS_ARCHIVES_REWARD = 16;//领取积分奖励
    /**
     * GET_USER_INFO, GET_USER_EASY_INFO and GET_USER_NEW_INFO resolve to three separate paths
     * under /userinfo, so choose the code by the path it yields, not by its note.
     */
    public static final int GET_USER_INFO = 17;//获取用户信息
    public static final int SHOP_GOODS_LIST = 18;//商品列表
    public static final int CMS_COMMENT_VOTE = 19;//评论点赞、取消点赞
    public static final int CMS_COMMENT_INDEX = 20;//用户评论列表
    public static final int CMS_COMMENT_POST = 21;//提交评论
    public static final int CMS_ARCHIVES_COLLECTION = 22;//文章收藏、取消收藏
    public static final int USERINFO_SETSEPORTUSER = 23;//设置认证用户信息
    public static final int GET_USER_EASY_INFO = 24;//获取用户的简单信息
    public static final int GET_USER_FOLLOW = 25;//获取用户关注动态列表
    public static final int GET_USER_FOLLOW_TWO = 26;//获取用户关注动态详情
    public static final int GET_USER_FABULOUS = 27;//用户点赞列表
    public static final int GET_USER_COLLECTION = 28;//用户收藏列表
    public static final int GET_USER_COMMENT = 29;//用户文章评论列表

    public static final int USERINFO_PROFILE = 30;//我的信息编辑
    public static final int COMMON_SCHOOL = 31;//获取所有学校信息
    public static final int SET_OPINION = 32;//意见反馈

    public static final int CMS_SEARCH_INDEX = 33;//搜索页面接口
    public static final int CMS_SEARCH_GUESSLIKE = 34;//搜索热搜接口
    public static final int CMS_SEARCH_SENDSEARCH = 35;//搜索发送接口


    /**
     * getUrl reads only FORMAL_URL, as the fallback when the system property is unset; sending
     * requests to another server means setting that property.
     */
    public static final String FORMAL_URL = "https://api.server.example/api";
    public static final String TEST_FORMAL_URL = "";
    public static final String TEST_URL = "http://203.0.113.10/api";

    /**
     * 获取http地址
     */
    public static String getUrl(@HttpUrlCode int code) {

        // Starts empty so a code without a case leaves just the base; for example getUrl(99)
        // returns the base alone.
        String url = "";
        // Each case assigns one path and breaks; there is no default branch and no fall-through
        // between codes.
        switch (code) {
            case LOGIN:
                url = "/user/login";
                break;
            case LOGOUT:
                url = "/user/logout";
                break;
            case MOBILE_LOGIN:
                url = "/user/mobilelogin";
                break;
            case SEND_SMS:
                url = "/sms/send";
                break;
            case CHANGE_PASSWORD:
                url = "/user/resetpwd";
                break;
            case CHANGE_MOBILE:
                url = "/user/changemobile";
                break;
            case CMS_COMMON_INIT:
                url = "/cms/common/init";
                break;
            case CMS_CHANNEL_INDEX:
                url = "/cms/channel/index";
                break;
            case CMS_COMMON_BANNERLIST:
                url = "/cms/common/getBannerList";
                break;
            case CMS_ARCHIVES_INDEX:
                url = "/cms/archives/index";
                break;
            case USERINFO_USERFOLLOW:
                url = "/userinfo/Userfollow";
                break;
            // The constant's name and this path differ, and only the path is sent.
            case QINIU_TOKEN:
                url = "/common/upload";
                break;
            case CMS_ARCHIVES_POST:
                url = "/cms/archives/post";
                break;
            case CMS_ARCHIVES_VOTE:
                url = "/cms/archives/vote";
                break;
            case CMS_ARCHIVES_REWARD:
                url = "/cms/archives/get_reward";
                break;
            case GET_USER_INFO:
                url = "/userinfo/getUserInfo";
                break;
            case SHOP_GOODS_LIST:
                url = "/shop/goods/list";
                break;
            // Paths are sent exactly as written, including mixed-case segments such as "Comment",
            // "Search" and "Userfollow".
            case CMS_COMMENT_VOTE:
                url = "/cms/Comment/vote";
                break;
            case CMS_COMMENT_INDEX:
                url = "/cms/Comment/index";
                break;
            case CMS_COMMENT_POST:
                url = "/cms/Comment/post";
                break;
            case CMS_ARCHIVES_COLLECTION:
                url = "/cms/archives/collection";
                break;
            case USERINFO_SETSEPORTUSER:
                url = "/userinfo/setSeportUser";
                break;
            case GET_USER_EASY_INFO:
                url = "/userinfo/getUserEasyInfo";
                break;
            case GET_USER_FOLLOW:
                url = "/userinfo/getUserFollow";
                break;
            case GET_USER_FOLLOW_TWO:
                url = "/userinfo/getUserFollowTwo";
                break;
            case GET_USER_FABULOUS:
                url = "/userinfo/getUserFabulous";
                break;
            case GET_USER_COLLECTION:
                url = "/userinfo/getUserCollection";
                break;
            case GET_USER_COMMENT:
                url = "/userinfo/getUserComment";
                break;
            case GET_USER_NEW_INFO:
                url = "/userinfo/getUserNewInfo";
                break;
            case USERINFO_PROFILE:
                url = "/userinfo/profile";
                break;
            case COMMON_SCHOOL:
                url = "/common/school";
                break;
            case SET_OPINION:
                url = "/userinfo/setOpinion";
                break;
            case CMS_SEARCH_INDEX:
                url = "/cms/Search/index";
                break;
            case CMS_SEARCH_GUESSLIKE:
                url = "/cms/Search/guessLike";
                break;
            case CMS_SEARCH_SENDSEARCH:
                url = "/cms/Search/sendSearch";
                break;
        }

        // The base is the system property "afterclass.api.url" (default FORMAL_URL). It has no
        // trailing slash, so every path starts with "/". For example, getUrl(LOGIN) is
        // FORMAL_URL + "/user/login".
        return System.getProperty("afterclass.api.url", FORMAL_URL) + url;
    }


}
