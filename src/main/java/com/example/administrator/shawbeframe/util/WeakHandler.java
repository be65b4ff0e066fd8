/*
 * Wraps a Handler bound to the main looper, so messages sent from any thread are handled by the
 * callback on the main thread. Calling removeCallbacksAndMessages(null) clears all pending
 * messages.
 */
package com.example.administrator.shawbeframe.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 的包装，消息交给构造时传入的 Callback 处理
 */
public class WeakHandler {

    private Handler handler;

    public WeakHandler(Handler.Callback callback) {
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
