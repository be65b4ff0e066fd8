/*
 * Wraps one shared IWXAPI, which is created and registered with APP_ID on the first getWxApi call,
 * and builds WeChat SDK requests from it: payment from a WxpayEntity, authorization login, and
 * shares of text, image, webpage, music, video and mini-program. Each share method fills a media
 * object, wraps it in a WXMediaMessage, can add a 150x150 thumbnail encoded by bmpToByteArray,
 * tags the request with a transaction string from buildTransaction and sends it. sendReq gives no
 * result here; responses come back through the IWXAPIEventHandler passed to handleIntent. The
 * check methods compare the app's supported API value against one threshold, and two of them show
 * a toast on failure.
 */
package com.dalvadex.afterclass.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.administrator.shawbeframe.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>微信工具类</p>
 */
public class WxApiUtil {
    /**
     * Side length in pixels of every bitmap thumbnail; the scaling ignores aspect ratio, so a
     * 300x100 image becomes a 150x150 thumbnail.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Used both to create the API and to register the app; payment requests take their appId from
     * the entity instead.
     */
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";

    /**
     * Set once by getWxApi and then reused.
     */
    private static WxApiUtil wxApi;



    private IWXAPI msgApi;
    /**
     * This is public, so callers can make instances beside the shared one, and each creates and
     * registers its own IWXAPI.
     */
    public WxApiUtil(Context context) {
        msgApi= WXAPIFactory.createWXAPI(context, APP_ID, true);
        msgApi.registerApp(APP_ID);
    }

    /**
     * Only the first caller's context is used; later calls return the same instance whatever
     * context they pass.
     */
    public static WxApiUtil getWxApi(Context context) {
        if (wxApi == null) {
            synchronized (WxApiUtil.class) {
                if (wxApi == null) {
                    wxApi = new WxApiUtil(context);
                }
            }
        }
        return wxApi;
    }

    public IWXAPI getMsgApi() {
        return msgApi;
    }

    /**
     * 微信支付
     */
    public void wxapiPay(WxpayEntity wxpayBean) {
        // Every field is copied as-is from the entity, because sign has to match these exact
        // values.
        PayReq request = new PayReq();
        request.appId = wxpayBean.getAppid();
        request.partnerId = wxpayBean.getPartnerid();
        request.prepayId = wxpayBean.getPrepayid();
        request.packageValue = wxpayBean.getmPackage();
        request.nonceStr = wxpayBean.getNoncestr();
        request.timeStamp = wxpayBean.getTimestamp();
        request.sign = wxpayBean.getSign();
        msgApi.sendReq(request);
    }

    /**
     * 微信授权登录
     */
    public void wxApiLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        // The SDK returns state unchanged in the auth response, so a handler can compare it.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        msgApi.sendReq(req);
    }

    /**
     * 微信文本分享
     *
     * @param text  分享的文本
     * @param scene 分享的场景（出友圈还是微信好友等）
     */
    public void wxApiShareText(String text, int scene) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "textshare" followed by the current millisecond clock.
        req.transaction = buildTransaction("textshare");
        req.message = msg;
        req.scene = scene;
        msgApi.sendReq(req);
    }

    /**
     * 微信分享单张图片
     */
    public void wxApiShareBitmap(Bitmap bitmap, int scene) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The scaled copy must be taken before the source is recycled; a bitmap already at the
        // thumb size comes back as itself and is recycled after compressing. Callers must not use
        // the passed bitmap after this call.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        if (thumbBmp != bitmap) bitmap.recycle();
        // The thumbnail is recycled inside bmpToByteArray once it has been encoded.
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        msgApi.sendReq(req);
    }

    /**
     * 微信分享网页
     *
     * @param webpageUrl  网页链接地址
     * @param title       网页标题
     * @param description 网页描述
     * @param thumbBmp    网页缩略图 bitmap对象
     * @param scene       分享场景（发送到朋友圈或微信聊天等）
     */
    public void wxApiShareWebpage(String webpageUrl, String title, String description, Bitmap thumbBmp, int scene) {
        // This overload recycles both the source bitmap and the scaled thumbnail.
        wxApiShareWebpage(webpageUrl, title, description, thumbBmp, scene, true, true);
    }

    /**
     * 微信分享网页
     *
     * @param webpageUrl      网页链接地址
     * @param title           网页标题
     * @param description     网页描述
     * @param thumbBmp        网页缩略图 bitmap对象
     * @param scene           分享场景（发送到朋友圈或微信聊天等）
     * @param isRecycleBitmap 是否回收原bitmap
     * @param isRecycleThumb  是否回收缩略bitmap
     */
    public void wxApiShareWebpage(String webpageUrl, String title, String description, Bitmap thumbBmp, int scene, boolean isRecycleBitmap, boolean isRecycleThumb) {
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = webpageUrl;
        WXMediaMessage mediaMsg = new WXMediaMessage(webpageObj);
        mediaMsg.title = title;
        mediaMsg.description = description;
        if (thumbBmp != null) {
            // Passing false for isRecycleBitmap lets the caller keep using thumbBmp after the
            // share.
            Bitmap tbMp = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
            if (isRecycleBitmap)
                thumbBmp.recycle();
            mediaMsg.thumbData = bmpToByteArray(tbMp, isRecycleThumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = mediaMsg;
        req.scene = scene;
        msgApi.sendReq(req);
    }

    /**
     * 微信分享网页
     *
     * @param webpageUrl  网页链接地址
     * @param title       网页标题
     * @param description 网页描述
     * @param thumbFile   网页缩略图文件
     * @param scene       分享场景（发送到朋友圈或微信聊天等）
     */
    public void wxApiShareWebpageAndFile(String webpageUrl, String title, String description, File thumbFile, int scene) {
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title;
        msg.description = description;
        // The file's bytes are sent unscaled. A missing file leaves thumbData unset, and a read
        // failure sets it to null; the share is sent either way.
        if (thumbFile != null && thumbFile.exists()) {
            try (FileInputStream in = new FileInputStream(thumbFile)) {
                msg.thumbData = inputStreamToByte(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        msgApi.sendReq(req);
    }

    /**
     * 微信分享音乐
     *
     * @param musicLowBandUrl 音乐链接地址
     * @param title           音乐标题
     * @param description     音乐描述
     * @param thumbBmp        音乐缩略图
     * @param scene           分享场景（发送到朋友圈或微信聊天等）
     */
    public void wxApiShargeMusic(String musicLowBandUrl, String title, String description, Bitmap thumbBmp, int scene) {
        WXMusicObject musicObj = new WXMusicObject();
        // Only the low-band URL is set on the music object.
        musicObj.musicLowBandUrl = musicLowBandUrl;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = musicObj;
        msg.title = title;
        msg.description = description;

        if (thumbBmp != null) {
            Bitmap tbMp = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
            // The source is always recycled here, so callers must not draw it again.
            thumbBmp.recycle();
            msg.thumbData = bmpToByteArray(tbMp, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = scene;
        msgApi.sendReq(req);
    }

    /**
     * 微信分享视频
     *
     * @param videoUrl    视频链接
     * @param title       视频标题
     * @param description 视频描述
     * @param thumbBmp    视频缩略图 bitmap对象
     * @param scene       分享场景（发送到朋友圈或微信聊天等）
     */
    public void wxApiShareVideo(String videoUrl, String title, String description, Bitmap thumbBmp, int scene) {
        WXVideoObject videoObj = new WXVideoObject();
        videoObj.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(videoObj);
        msg.title = title;
        msg.description = description;
        if (thumbBmp != null) {
            Bitmap tbMp = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
            // As with music, the caller's bitmap is recycled unconditionally.
            thumbBmp.recycle();
            msg.thumbData = bmpToByteArray(tbMp, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = scene;
        msgApi.sendReq(req);
    }


    /**
     * 微信分享小程序
     *
     * @param webpageUrl      网页链接地址
     * @param userName        小程序id
     * @param path            小程序地址
     * @param title           网页标题
     * @param description     网页描述
     * @param thumbBmp        网页缩略图 bitmap对象
     */
    public void wxApiShareMiniProgram(String webpageUrl,String userName,String path, String title, String description, Bitmap thumbBmp) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl;
        miniProgramObj.userName = userName;
        miniProgramObj.path = path;
        WXMediaMessage mediaMsg = new WXMediaMessage(miniProgramObj);
        mediaMsg.title = title;
        mediaMsg.description = description;

        if (thumbBmp != null) {
            Bitmap tbMp = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
            thumbBmp.recycle();
            mediaMsg.thumbData = bmpToByteArray(tbMp, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = mediaMsg;
        // Unlike the other share methods this takes no scene and always sends to WXSceneTimeline.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        msgApi.sendReq(req);
    }

    /**
     * 判断微信是否安装和是否支持微信登录
     */
    public boolean isWXAppInstalledAndSupported(Context context) {
        // Installation is checked first, so a missing app gets the install message rather than the
        // version message.
        if (!msgApi.isWXAppInstalled()) {
            ToastUtil.showShort(context, "您还没有安装微信");
            return false;
        }
        // This is the same threshold used by isWxSupportedLogin, isWxAppSupportedPay and
        // isWXAppPaySupported, so all four checks agree.
        if (msgApi.getWXAppSupportAPI() < 0x22000001) {
            ToastUtil.showShort(context, "当前微信版本不支持微信登录");
            return false;
        }
        return true;
    }

    /**
     * 判断微信是否安装
     */
    public boolean isWXAppInstalled() {
        return msgApi.isWXAppInstalled();
    }

    /**
     * 判断微信是否支持微信登录
     */
    public boolean isWxSupportedLogin() {
        // Shows no toast and does no separate install check; the result depends only on
        // getWXAppSupportAPI.
        return msgApi.getWXAppSupportAPI() >= 0x22000001;
    }

    /**
     * 微信是否支持微信支付
     *
     * @return true 支持微信支付
     */
    public boolean isWxAppSupportedPay() {
        return msgApi.getWXAppSupportAPI() >= 0x22000001;
    }

    /**
     * 微信是否支持微信支付
     *
     * @return true 支持微信支付
     */
    public boolean isWXAppPaySupported(Context context){
        // Same steps as isWXAppInstalledAndSupported; only the second toast's text differs.
        if (!msgApi.isWXAppInstalled()) {
            ToastUtil.showShort(context,"您还没有安装微信");
            return false;
        }
        if (msgApi.getWXAppSupportAPI() < 0x22000001) {
            ToastUtil.showShort(context,"当前微信版本不支持微信支付");
            return false;
        }
        return true;
    }


    /**
     * A null type gives the bare millisecond value, and "img" gives "img" followed by it. Two
     * calls in the same millisecond with the same type give equal strings.
     */
    private String buildTransaction(String type) {
        if (type == null)
            return String.valueOf(System.currentTimeMillis());
        else
            return type + System.currentTimeMillis();
    }


    /**
     * Encodes to PNG first. While the output exceeds 32 KB, it re-encodes as JPEG at quality
     * 100, 90, … down to 20, at most nine passes. The last encoding is returned even if it is
     * still larger.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

        int options = 100;
        // The loop ends when the output fits in 32 KB or when options reaches 10 after the
        // quality-20 pass. For example, a JPEG that first fits at quality 80 stops the loop with
        // options at 70.
        while (output.toByteArray().length > 32 * 1024 && options != 10) {
            output.reset(); //清空output
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中
            options -= 10;
        }

        // Recycling waits until the loop ends, because every pass encodes again from this bitmap.
        if (needRecycle) {
            bitmap.recycle();
        }
        // The bytes are copied out before close, which has no effect on a ByteArrayOutputStream.
        byte[] result = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    //获取InputStream的byte[]
    public static byte[] inputStreamToByte(InputStream is) {
        // Reads one byte per call until end of stream and leaves the caller's stream open. Any
        // exception returns null instead of partial data.
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


}
