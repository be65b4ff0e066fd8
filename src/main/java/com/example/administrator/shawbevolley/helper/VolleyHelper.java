/*
 * Lazily created singleton that wraps one Volley RequestQueue built on the application context.
 * Each GET or POST goes through addRequest. addRequest percent-encodes the URL, adds a "token"
 * header with the current token and tags the request with owner for cancelAll. Success and error
 * are routed back to the listener together with the caller's request code. The token is loaded
 * from the default preferences once and replaced by refreshToken.
 */
package com.example.administrator.shawbevolley.helper;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.shawbevolley.listener.ResponseListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley 请求队列的单例。回调的 tag 是请求码，owner 是 cancelAll 用的取消标记；
 * 每个请求都在 "token" 头里带上已保存的 token。
 */
public class VolleyHelper {

    private static final String KEY_TOKEN = "key_token";
    private static final String HEADER_TOKEN = "token";

    private static VolleyHelper volleyHelper;
    private RequestQueue requestQueue;
    /**
     * The field is volatile because getHeaders reads it on Volley's network threads while
     * refreshToken writes it from the caller's thread.
     */
    private volatile String token;

    /**
     * 启动时取出上次保存的 token
     */
    private VolleyHelper(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        token = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_TOKEN, "");
    }

    /**
     * synchronized, so concurrent first calls create only one instance; context arguments passed
     * on later calls are ignored.
     */
    public static synchronized VolleyHelper getVolleyHelper(Context context) {
        if (volleyHelper == null) {
            volleyHelper = new VolleyHelper(context);
        }
        return volleyHelper;
    }

    /**
     * 没有 owner 时以 listener 作取消标记
     */
    public void postJsonObjectRequest(int code, String url, JSONObject jsonObject, ResponseListener listener) {
        // Passing listener as owner means cancelAll(listener) cancels these requests.
        postJsonObjectRequest(listener, code, url, jsonObject, listener);
    }

    public void postJsonObjectRequest(Object owner, int code, String url, JSONObject jsonObject, ResponseListener listener) {
        addRequest(owner, code, Request.Method.POST, url, jsonObject, listener);
    }

    public void getJsonObjectRequest(Object owner, int code, String url, ResponseListener listener) {
        addRequest(owner, code, Request.Method.GET, url, null, listener);
    }

    public void cancelAll(Object owner) {
        requestQueue.cancelAll(owner);
    }

    /**
     * 保存 token，之后的请求都带上它；传 "" 即清除
     */
    public void refreshToken(Context context, String token) {
        this.token = token;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Uri.encode leaves the listed characters as they are, including %, so a "%20" already in the
     * URL is not encoded twice. The request's tag is owner, which is what cancelAll matches.
     */
    private void addRequest(Object owner, final int code, int method, String url, JSONObject jsonObject, final ResponseListener listener) {
        // 像手机的 HTTP 栈那样把 URL 里的中文等字符按 UTF-8 百分号编码(如 &type=用户)
        url = Uri.encode(url, ":/?#[]@!$&'()*+,;=%");
        JsonObjectRequest request = new JsonObjectRequest(method, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // code is the caller's request code, which lets one listener tell its
                        // requests apart.
                        listener.responseSuccessJson(code, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.responseError(code, error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The token is read each time headers are built, so a refreshToken call affects
                // requests sent after it; an empty token still sends the header.
                headers.put(HEADER_TOKEN, token);
                return headers;
            }
        };
        request.setTag(owner);
        requestQueue.add(request);
    }
}
