/*
 * Callback contract for network requests: each request reports its outcome as a string, a JSON
 * array, a JSON object or a Volley error, keyed by its tag.
 */
package com.example.administrator.shawbevolley.listener;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求回调，tag 为请求码(Integer)
 */
public interface ResponseListener {

    void responseSuccessString(Object tag, String response);

    void responseSuccessJsonArray(Object tag, JSONArray jsonArray);

    void responseSuccessJson(Object tag, JSONObject jsonObject);

    void responseError(Object tag, VolleyError error);
}
