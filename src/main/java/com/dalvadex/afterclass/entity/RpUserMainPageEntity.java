/*
 * Bundles a user profile with a page of that user's items. DataBean holds the UserInfoBean and an
 * ArchivesBean page, and that page adds a total count to the usual page numbers.
 */
package com.dalvadex.afterclass.entity;

import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.entity.common.UserInfoBean;

import java.util.List;

/**
 * 用户主页（接口 17）：用户信息与其文档分页
 */
public class RpUserMainPageEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserInfoBean userInfo;
        private ArchivesBean archives;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public ArchivesBean getArchives() {
            return archives;
        }

        /**
         * Resembles the RpCmsChannelIndexEntity page but adds total, so the two types cannot be
         * used in place of each other.
         */
        public static class ArchivesBean {

            private int currentPage;
            private int lastPage;
            private int total;
            private List<ArchiveBean> data;

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public int getTotal() {
                return total;
            }

            public List<ArchiveBean> getData() {
                return data;
            }
        }
    }
}
