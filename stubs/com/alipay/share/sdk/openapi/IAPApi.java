// Stand-in for the Alipay share SDK (com.alipay.share.sdk): the share API; sendReq answers whether the request went to the Alipay app.
package com.alipay.share.sdk.openapi;

public interface IAPApi {
    boolean sendReq(SendMessageToZFB.Req req);
}
