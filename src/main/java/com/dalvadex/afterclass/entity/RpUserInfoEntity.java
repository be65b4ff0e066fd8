/*
 * Wraps a single UserInfoBean under data.userInfo; because it extends BaseEntity, code and msg
 * come alongside it.
 */
package com.dalvadex.afterclass.entity;

import com.dalvadex.afterclass.entity.common.UserInfoBean;

/**
 * 用户信息（接口 1、3、7、24）
 */
public class RpUserInfoEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }
    }
}
