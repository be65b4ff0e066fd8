/*
 * Wraps the hot search list under data.hotList, where each HotListBean carries a single keywords
 * string.
 */
package com.dalvadex.afterclass.entity;

import java.util.List;

/**
 * 搜索首页（接口 33）：热搜词
 */
public class RpSearchIndexEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HotListBean> hotList;

        public List<HotListBean> getHotList() {
            return hotList;
        }

        public static class HotListBean {

            private String keywords;

            public String getKeywords() {
                return keywords;
            }
        }
    }
}
