/*
 * Wraps one page of follow relations. DataBeanX carries the page numbers and rows, and each
 * DataBean row pairs a UserInfoBean with a creation date and a mutual flag.
 */
package com.dalvadex.afterclass.entity;

import com.dalvadex.afterclass.entity.common.UserInfoBean;

import java.util.List;

/**
 * 关注与粉丝分页列表（接口 25、26）
 */
public class RpFollowOrFanEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int currentPage;
        private int lastPage;
        private List<DataBean> data;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getLastPage() {
            return lastPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Read this as a flag: 1 means mutual, so compare it against 1 instead of treating it
             * as a count.
             */
            private int islike;//1 互相关注
            private UserInfoBean user;
            private String createDate;

            public int getIslike() {
                return islike;
            }

            public UserInfoBean getUser() {
                return user;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
