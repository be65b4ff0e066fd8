// Stand-in for the Alipay share SDK (com.alipay.share.sdk): an image to share, by URL.
package com.alipay.share.sdk.openapi;

public class APImageObject {
    public String imageUrl;
}
