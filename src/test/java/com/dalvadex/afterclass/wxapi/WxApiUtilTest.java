/*
 * Replaces the IWXAPI held in WxApiUtil's msgApi field with a dynamic proxy that records each
 * sendReq argument. It then taps the share icon of KeHouDetailFragment and checks the recorded
 * request: a valid message for the chat scene with title, description, webpage link and thumbnail.
 * The real api object is put back in finally, so later tests get it whatever happens.
 */
package com.dalvadex.afterclass.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.kehou.frg.KeHouDetailFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WxApiUtilTest extends AppTest {

    /** J22: a post's share button builds a webpage message for a chat and hands it to the WeChat SDK's sendReq. */
    @Test
    public void shareHandsWebpageToWeChat() throws Exception {
        List<BaseReq> sent = new ArrayList<>();
        Field api = WxApiUtil.class.getDeclaredField("msgApi"); // WeChat is not installed here: record what reaches the SDK
        api.setAccessible(true);
        // The proxy is set on the instance getWxApi returns, so the share code must reach this
        // same instance for the swap to take effect.
        WxApiUtil wx = WxApiUtil.getWxApi(context());
        Object sdk = api.get(wx);
        api.set(wx, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((BaseReq) args[0])));
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("id", 1);
            Activity detail = start(new Intent(context(), OtherActivity.class)
                    .putExtra("keyFragmentName", KeHouDetailFragment.class.getName()).putExtra("keyBundle", bundle));
            detail.findViewById(R.id.imv_inc_head_right).performClick();
        } finally {
            api.set(wx, sdk);
        }
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // checkArgs is the SDK's own check of the request and its message, so passing it means the
        // SDK would accept the request.
        assertTrue(req.checkArgs());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("课逅", req.message.title);
        assertEquals("课逅----", req.message.description);
        assertEquals("https://www.baidu.com", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }
}
