/*
 * Wraps one page of CommentBean items along with the page number, the last page number and a total
 * count.
 */
package com.dalvadex.afterclass.entity;

import com.dalvadex.afterclass.entity.common.CommentBean;

import java.util.List;

/**
 * 评论分页列表（接口 20）
 */
public class RpCommentIndexEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int currentPage;
        private int lastPage;
        /**
         * total comes with every page, so the full count is available from the first page alone.
         */
        private int total;
        private List<CommentBean> data;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getLastPage() {
            return lastPage;
        }

        public int getTotal() {
            return total;
        }

        public List<CommentBean> getData() {
            return data;
        }
    }
}
