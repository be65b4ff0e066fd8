/*
 * Maps a Volley failure to the string resource of a user-facing message, taking the first error
 * class that matches and falling back to an unknown-error message.
 */
package com.example.administrator.shawbevolley.volley;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.example.administrator.shawbeframe.R;

/**
 * 把 VolleyError 转成提示文字的资源id
 */
public class VolleyErrorUtil {

    public static int getErrorStringId(VolleyError error) {
        // A null error matches no instanceof test and so yields volley_error_unknown, as does any
        // VolleyError subclass not listed here.
        if (error instanceof TimeoutError) {
            return R.string.volley_error_timeout;
        } else if (error instanceof NetworkError) { // 含 NoConnectionError
            return R.string.volley_error_network;
        } else if (error instanceof ServerError) {
            return R.string.volley_error_server;
        } else if (error instanceof ParseError) {
            return R.string.volley_error_parse;
        }
        return R.string.volley_error_unknown;
    }
}
