/*
 * Wraps one page of ArchiveBean items along with its page number and last page number, which a
 * caller can compare to tell whether more pages remain. RpSearchResultAllEntity reuses the
 * DataBean page type for its three content sections.
 */
package com.dalvadex.afterclass.entity;

import com.dalvadex.afterclass.entity.common.ArchiveBean;

import java.util.List;

/**
 * 文档分页列表（接口 9、16、28、34、35）
 */
public class RpCmsChannelIndexEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int currentPage;
        private int lastPage;
        private List<ArchiveBean> data;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getLastPage() {
            return lastPage;
        }

        public List<ArchiveBean> getData() {
            return data;
        }
    }
}
