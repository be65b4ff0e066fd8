/*
 * Groups four result sections into one response, each a page of its own. user reuses the user page
 * type from RpUserInfoListEntity, and kehou, guangchang and faxian reuse the archive page type
 * from RpCmsChannelIndexEntity. Each section therefore has its own currentPage and lastPage.
 */
package com.dalvadex.afterclass.entity;

/**
 * 综合搜索结果（接口 35，不带 type）：用户、课逅、广场、发现各一页
 */
public class RpSearchResultAllEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private RpUserInfoListEntity.DataBean user;
        private RpCmsChannelIndexEntity.DataBean kehou;
        private RpCmsChannelIndexEntity.DataBean guangchang;
        private RpCmsChannelIndexEntity.DataBean faxian;

        public RpUserInfoListEntity.DataBean getUser() {
            return user;
        }

        public RpCmsChannelIndexEntity.DataBean getKehou() {
            return kehou;
        }

        public RpCmsChannelIndexEntity.DataBean getGuangchang() {
            return guangchang;
        }

        public RpCmsChannelIndexEntity.DataBean getFaxian() {
            return faxian;
        }
    }
}
