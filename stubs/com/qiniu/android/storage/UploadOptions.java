// Stand-in for the Qiniu upload SDK: UploadOptions, the "x:" params and MIME type of an upload (CRC check, progress and cancellation are not served).
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    final Map<String, String> params;
    final String mimeType;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc, Object progressHandler, Object cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
    }
}
