// Stand-in for the Alipay share SDK (com.alipay.share.sdk): the message carrying the shared object.
package com.alipay.share.sdk.openapi;

public class APMediaMessage {
    public Object mediaObject;
}
