/*
 * Read-only goods record with an id, title, image, and the profit and deposit amounts kept as
 * strings; it exposes getters only.
 */
package com.dalvadex.afterclass.entity.common;

/**
 * 商品
 */
public class GoodsBean {

    private int id;
    private String title;
    /**
     * Kept as a string, like deposit, so parse it before any arithmetic.
     */
    private String profit;//报酬
    private String deposit;//押金
    private String image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getProfit() {
        return profit;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getImage() {
        return image;
    }
}
