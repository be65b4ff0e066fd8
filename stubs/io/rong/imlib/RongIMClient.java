// Stand-in for the RongCloud IM SDK: RongIMClient.connect (no IM server here: any token connects).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

public class RongIMClient {

    /**
     * 像真的连接一样在主线程异步回调：先打开本地库，再连接成功。
     * 没有 IM 服务器来解析 token，所以 onSuccess 报回的用户 id 就是 token 本身。
     */
    public static void connect(final String token, final ConnectCallbackEx callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.OnDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(token);
            }
        });
    }

    public static abstract class ConnectCallbackEx {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void OnDatabaseOpened(DatabaseOpenStatus status);
    }

    /** 本替身从不报错，没有错误码 */
    public enum ErrorCode {
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }
}
