/*
 * Wraps a list of banners, each of which carries only an image string.
 */
package com.dalvadex.afterclass.entity;

import java.util.List;

/**
 * 轮播图（接口 10）
 */
public class RpBannerListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image;

        public String getImage() {
            return image;
        }
    }
}
