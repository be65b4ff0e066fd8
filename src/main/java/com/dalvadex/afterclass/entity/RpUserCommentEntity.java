/*
 * Wraps one page of comment rows. DataBeanX carries the page numbers and rows, and each DataBean
 * row joins the commenting user, the commented ArchiveBean, the comment text and its date.
 */
package com.dalvadex.afterclass.entity;

import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.entity.common.UserInfoBean;

import java.util.List;

/**
 * 我的评论分页列表（接口 29）
 */
public class RpUserCommentEntity {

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
         * Each row carries the full ArchiveBean, not just its id.
         */
        public static class DataBean {

            private UserInfoBean user;
            private ArchiveBean archives;
            /**
             * The comment text is a plain string here, not a CommentBean.
             */
            private String content;
            private String createDate;

            public UserInfoBean getUser() {
                return user;
            }

            public ArchiveBean getArchives() {
                return archives;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
