/*
 * Receives WeChat SDK results for payments. An intent arriving in onNewIntent goes to the shared
 * IWXAPI with this activity as the handler, and the SDK then calls onResp. onResp passes the
 * response to the currently visible fragment when that fragment implements WxApiPayListener.
 */
package com.dalvadex.afterclass.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BaseFragmentActivity;

/**
 * <p>微信支付</p>
 */
public class WXPayEntryActivity extends BaseFragmentActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        StatusBarUtil.immersive(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WxApiUtil.getWxApi(WXPayEntryActivity.this).getMsgApi().handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The visible fragment is found by the tag the base activity reports.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(getCurVisibleFrgTag());
        // If no fragment has that tag, or it does not implement the listener, the response is
        // dropped. The response is passed on without checking its result, so the listener must
        // inspect it itself.
        if (fragment != null && fragment instanceof WxApiPayListener) {
            WxApiPayListener listener = (WxApiPayListener) fragment;
            listener.wxApiPaySuccess(resp);
        }
    }

}
