/*
 * Wraps what an upload needs: a token, and a domain string that serves as the prefix of the
 * resulting file address.
 */
package com.dalvadex.afterclass.entity;

/**
 * 上传凭证（接口 13）
 */
public class RpQiNiuTokenEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private String domain;//文件地址前缀

        public String getToken() {
            return token;
        }

        public String getDomain() {
            return domain;
        }
    }
}
