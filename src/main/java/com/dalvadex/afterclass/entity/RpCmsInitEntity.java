/*
 * Models a two-level channel tree in which each top-level DataBean has an id, a name and its child
 * entries. CategoryDialogFragment lists the child names and reports the id and name of the child
 * that was chosen.
 */
package com.dalvadex.afterclass.entity;

import java.util.List;

/**
 * 频道树（接口 8）：顶级频道及其子频道
 */
public class RpCmsInitEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private List<ChildrenBean> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Every field has a setter, so an entry can be built or edited in code as well as read
         * from a response.
         */
        public static class ChildrenBean {

            private int id;
            private String name;
            /**
             * orderby and where are kept as plain strings, and nothing here checks what they
             * contain.
             */
            private String orderby;
            private String where;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrderby() {
                return orderby;
            }

            public void setOrderby(String orderby) {
                this.orderby = orderby;
            }

            public String getWhere() {
                return where;
            }

            public void setWhere(String where) {
                this.where = where;
            }
        }
    }
}
