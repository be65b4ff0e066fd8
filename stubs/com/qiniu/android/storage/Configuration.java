// Stand-in for the Qiniu upload SDK: Configuration (nothing to configure: the upload URL is the system property "qiniu.upload.url").
package com.qiniu.android.storage;

public final class Configuration {

    public static class Builder {
        public Configuration build() {
            return new Configuration();
        }
    }
}
