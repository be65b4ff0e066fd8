/*
 * Wraps one page of UserInfoBean items along with the page number and the last page number.
 * RpSearchResultAllEntity reuses its DataBean type as its user section.
 */
package com.dalvadex.afterclass.entity;

import com.dalvadex.afterclass.entity.common.UserInfoBean;

import java.util.List;

/**
 * 用户分页列表（接口 35，type=用户）
 */
public class RpUserInfoListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int currentPage;
        private int lastPage;
        private List<UserInfoBean> data;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getLastPage() {
            return lastPage;
        }

        public List<UserInfoBean> getData() {
            return data;
        }
    }
}
