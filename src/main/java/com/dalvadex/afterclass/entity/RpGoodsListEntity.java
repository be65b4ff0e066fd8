/*
 * Wraps one page of GoodsBean items along with the page number and the last page number.
 */
package com.dalvadex.afterclass.entity;

import com.dalvadex.afterclass.entity.common.GoodsBean;

import java.util.List;

/**
 * 商品分页列表（接口 18）
 */
public class RpGoodsListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int currentPage;
        private int lastPage;
        /**
         * The page's items sit under goodsBeans, not under data as they do in the other page
         * types.
         */
        private List<GoodsBean> goodsBeans;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getLastPage() {
            return lastPage;
        }

        public List<GoodsBean> getGoodsBeans() {
            return goodsBeans;
        }
    }
}
