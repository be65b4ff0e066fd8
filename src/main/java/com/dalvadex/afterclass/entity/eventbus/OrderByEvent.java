/*
 * Immutable event carrying the new sort key string; it is set once in the constructor and read
 * through getOrderby.
 */
package com.dalvadex.afterclass.entity.eventbus;

/**
 * 排序方式变化
 */
public class OrderByEvent {

    private String orderby;

    public OrderByEvent(String orderby) {
        this.orderby = orderby;
    }

    public String getOrderby() {
        return orderby;
    }
}
