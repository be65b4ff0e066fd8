/*
 * Builds the JSON request bodies for the app's HTTP calls, one static factory per request, each
 * returning a fresh org.json JSONObject. Some optional fields are left out by a sentinel check
 * (negative ids, non-positive gender or pid, empty strings), so the server only gets values the
 * caller set. A JSONException is printed and swallowed, and the object comes back with whatever
 * keys were added before the failure.
 */
package com.dalvadex.afterclass.helper;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpJSonHelper {
    /**
     * With org.json, putting a null value removes the key instead of storing JSON null, so a null
     * mobile or event is simply absent from the body.
     */
    public static JSONObject getSendSmsJson(String mobile, String event) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("event", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject getMobileLoginJson(String mobile, String captcha) {
        // Passes a null type, which TextUtils.isEmpty treats as empty, so the body holds only
        // mobile and captcha.
        return getMobileLoginJson(mobile, captcha, null);
    }


    public static JSONObject getMobileLoginJson(String mobile, String captcha, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("captcha", captcha);
            if(!TextUtils.isEmpty(type)) {
                jsonObject.put("type", type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public static JSONObject getLoginJson(String account, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public static JSONObject getChangePasswordJson(String mobile, String newPassword, String captcha) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            // type is fixed to "mobile" here; callers cannot choose it.
            jsonObject.put("type", "mobile");
            jsonObject.put("newpassword", newPassword);
            jsonObject.put("captcha", captcha);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject getUserFollowJson(int followed_id, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("followed_id", followed_id);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject getCmsVote(int id, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject getArchivesPostJson(String title, String content, int channel_id, double longitude, double latitude, String address_info, int goods_id, String images, String voice, int voice_length, String video, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("channel_id", channel_id);
            // put(String, double) throws JSONException for NaN or infinite values; the catch then
            // leaves out this field and every later one, such as images and video.
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
            jsonObject.put("address_info", address_info);
            // goods_id is sent when zero or more and left out when negative, so a caller passes a
            // negative value such as -1 to omit it; 0 is still sent.
            if(goods_id >= 0) {
                jsonObject.put("goods_id", goods_id);
            }
            jsonObject.put("images", images);
            jsonObject.put("voice", voice);
            jsonObject.put("voice_length", voice_length);
            jsonObject.put("video", video);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject getCommentPost(int aid, int pid, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("aid", aid);
            // A pid of 0 or less leaves the key out; for example getCommentPost(7, 0, "hi") yields
            // {"aid":7,"content":"hi"}.
            if (pid > 0) {
                jsonObject.put("pid", pid);
            }
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * type is an int here, while getUserFollowJson and getCmsVote take a String type.
     */
    public static JSONObject getReportUser(int user_id, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public static JSONObject getProfilePostJson(String avatar, String nickname, String bio, String background, int gender, int school_id, String college, String major, String year) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(avatar)) {
                jsonObject.put("avatar", avatar);
            }
            if (!TextUtils.isEmpty(nickname)) {
                jsonObject.put("nickname", nickname);
            }
            // bio has no empty check, so "" is sent as an empty string while null leaves the key
            // out.
            jsonObject.put("bio", bio);
            if (!TextUtils.isEmpty(background)) {
                jsonObject.put("background", background);
            }
            // gender is sent only when above 0, unlike school_id, which is also sent when 0.
            if (gender > 0) {
                jsonObject.put("gender", gender);
            }
            if (school_id >= 0) {
                jsonObject.put("school_id", school_id);
            }
            if (!TextUtils.isEmpty(college)) {
                jsonObject.put("college", college);
            }
            if (!TextUtils.isEmpty(major)) {
                jsonObject.put("major", major);
            }
            if (!TextUtils.isEmpty(year)) {
                jsonObject.put("year", year);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Sends background even when empty, unlike getProfilePostJson, which skips an empty
     * background.
     */
    public static JSONObject getProfileBgPostJson(String background) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("background", background);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject getOpinionPostJson(int type, String content, String images) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("content", content);
            jsonObject.put("images", images);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
