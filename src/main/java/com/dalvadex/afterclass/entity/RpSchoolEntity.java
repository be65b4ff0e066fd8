/*
 * Wraps a flat list of schools, each with an id, a name and an address. There are no paging
 * fields, so the whole list arrives in one response.
 */
package com.dalvadex.afterclass.entity;

import java.util.List;

/**
 * 院校列表（接口 31）
 */
public class RpSchoolEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String address;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }
}
