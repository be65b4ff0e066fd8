// Stand-in for the Qiniu upload SDK: ResponseInfo, the HTTP status of an upload (-1 when the upload or its answer failed).
package com.qiniu.android.http;

public final class ResponseInfo {
    private final int statusCode;

    public ResponseInfo(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isOK() {
        return statusCode == 200;
    }
}
