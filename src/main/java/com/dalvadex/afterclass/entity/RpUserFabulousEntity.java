/*
 * Wraps one page of received likes. DataBeanX carries the page numbers and rows, and each DataBean
 * row pairs the liking user and the date with the liked ArchiveBean.
 */
package com.dalvadex.afterclass.entity;

import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.entity.common.UserInfoBean;

import java.util.List;

/**
 * 收到的赞分页列表（接口 27）
 */
public class RpUserFabulousEntity {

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

        /**
         * Has the same shape as a row of RpUserCommentEntity, except that it has no content text.
         */
        public static class DataBean {

            private UserInfoBean user;
            private String createDate;
            /**
             * The full liked item is nested here, not just its id.
             */
            private ArchiveBean archives;

            public UserInfoBean getUser() {
                return user;
            }

            public String getCreateDate() {
                return createDate;
            }

            public ArchiveBean getArchives() {
                return archives;
            }
        }
    }
}
