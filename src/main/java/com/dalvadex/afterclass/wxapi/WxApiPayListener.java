/*
 * Callback that fragments implement to receive WeChat payment responses from WXPayEntryActivity.
 */
package com.dalvadex.afterclass.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调
 */

public interface WxApiPayListener {
    void wxApiPaySuccess(BaseResp resp);
}
