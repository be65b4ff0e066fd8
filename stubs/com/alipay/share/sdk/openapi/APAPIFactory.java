// Stand-in for the Alipay share SDK (com.alipay.share.sdk): plain, the Alipay app is not here, so nothing is sent.
package com.alipay.share.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class APAPIFactory {

    public static IAPApi createZFBApi(Context context, String appId, boolean checkSignature) {
        return req -> {
            Log.i("APAPIFactory", "no Alipay app here, not sent: " + req.transaction);
            return false;
        };
    }
}
