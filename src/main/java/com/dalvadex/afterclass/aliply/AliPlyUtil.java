/*
 * Runs Alipay payment and authorization calls on short-lived background threads and passes their
 * results back through a shared Handler. That Handler reports to whichever listener the most
 * recent pay or auth call stored. The class also builds an image share request. One instance is
 * shared through getAliPly. Its Handler binds to the Looper of the thread that first calls
 * getAliPly, so that call must come from a thread with a Looper, usually the main thread.
 */
package com.dalvadex.afterclass.aliply;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APImageObject;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;

import java.util.Map;

/**
 * 支付宝
 * 支付宝支付
 * 获得授权码
 * <p>
 * 支付宝给app分享图片
 */

public class AliPlyUtil {
    public static AliPlyUtil aliPly;

    /**
     * Message.what tags that tell the Handler which result type msg.obj holds.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private static final String APPID = "";
    /**
     * Each pay call replaces this, so if two payments overlap, both results go to the listener of
     * the later call.
     */
    private AliPayListener mAliPayListener;
    private AliAuthListener mAliAuthListener;

    /**
     * Runs on the creating thread's Looper, so listener callbacks happen there rather than on the
     * worker threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String result = payResult.getResult();
                    // Only the status "9000" counts as success. Any other status, including null,
                    // goes to aliPayCallBackFail with that status string.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        Log.d(this.getClass().getName(), "支付成功");
                        if (mAliPayListener != null) {
                            mAliPayListener.aliPayCallBackSuccess();
                        }
                    } else {
                        //支付失败
                        Log.d(this.getClass().getName(), "支付失败:" + "resultStatus:" + resultStatus + "result:" + result);
                        if (mAliPayListener != null) {
                            mAliPayListener.aliPayCallBackFail(resultStatus);
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        if (mAliAuthListener != null) {
                            mAliAuthListener.aliAuthCallBackSuccess();
                        }
                        Log.d(this.getClass().getName(), "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        Log.d(this.getClass().getName(), "授权失败\n" + String.format("authCode:%s", authResult.getAuthCode()));
                        if (mAliAuthListener != null) {
                            // The failure callback receives the result status as errCode and the
                            // auth code as the message.
                            mAliAuthListener.aliAuthCallBackFail(resultStatus, authResult.getAuthCode());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static AliPlyUtil getAliPly() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating an instance.
        if (aliPly == null) {
            synchronized (AliPlyUtil.class) {
                if (aliPly == null) {
                    aliPly = new AliPlyUtil();
                }
            }
        }
        return aliPly;
    }

    /**
     * 支付宝支付业务示例
     */
    public void aliplyPay(final Activity activity, final String payInfo, AliPayListener mAliPayListener) {
        Log.d(this.getClass().getName(), "payinfo: " + payInfo);
        // Stored before the thread starts, so the result message finds this listener unless a
        // later call replaces it.
        this.mAliPayListener = mAliPayListener;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // Blocks this worker thread until the Alipay flow ends, which is why it cannot run
                // on the calling thread.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付业务示例
     */
    public void aliplyPayV2(final Activity activity, final String orderInfo, AliPayListener mAliPayListener) {
        // 支付宝的配置信息
        final String orderInfos = orderInfo;   // 订单信息
        Log.d(this.getClass().getName(), "orderInfo: " + orderInfos);
        this.mAliPayListener = mAliPayListener;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 returns the status map that PayResult parses in the Handler's SDK_PAY_FLAG
                // branch.
                Map<String, String> result = alipay.payV2(orderInfos, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posting hands the result to the Handler's thread, where the listener is called.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 获取授权码
     * 支付宝授权业务示例
     */
    public void aliplyaAuth(final Activity activity, String signInfo, AliAuthListener mAliAuthListener) {
        // 支付宝授权的配置信息
        final String authInfo = signInfo;
        Log.d(this.getClass().getName(), "authInfo: " + authInfo);
        this.mAliAuthListener = mAliAuthListener;

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                // The map is parsed by AuthResult in the Handler's SDK_AUTH_FLAG branch.
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }


    /**
     * 支付宝分享
     */
    public void shareBitmap(Context context,String path) {

        // Builds the share API from APPID on every call rather than keeping one instance.
        IAPApi api = APAPIFactory.createZFBApi(context,APPID,false);

        APImageObject imageObject = new APImageObject();
        // Only imageUrl is set, so the share refers to the image by this path.
        imageObject.imageUrl = path;

        APMediaMessage message = new APMediaMessage();
        message.mediaObject = imageObject;

        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = message;
        // Appending the current time in milliseconds gives each share request its own transaction
        // tag.
        req.transaction = "ImageShare" + String.valueOf(System.currentTimeMillis());

        api.sendReq(req);
    }
}
