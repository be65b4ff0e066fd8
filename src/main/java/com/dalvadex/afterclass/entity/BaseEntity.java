/*
 * Holds the status code and message shared by responses; both can only be read through getters.
 */
package com.dalvadex.afterclass.entity;

/**
 * 接口返回的公共部分 {code, msg}
 */
public class BaseEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
