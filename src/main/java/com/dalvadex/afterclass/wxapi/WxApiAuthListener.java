/*
 * Callback through which a WeChat authorization login response is delivered.
 */
package com.dalvadex.afterclass.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信授权登录回调
 */
public interface WxApiAuthListener {
    void wxApiAuthSuccess(BaseResp resp);
}
