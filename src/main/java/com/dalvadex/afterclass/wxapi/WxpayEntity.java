/*
 * Read-only set of WeChat Pay request fields (app id, partner id, prepay id, package, nonce,
 * timestamp and sign), all kept as strings.
 */
package com.dalvadex.afterclass.wxapi;

/**
 * 微信支付参数（服务端下单后返回）
 */
public class WxpayEntity {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field is named mPackage and read through getmPackage.
     */
    private String mPackage;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getmPackage() {
        return mPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
