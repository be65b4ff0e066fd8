/*
 * Mutable pair of an upload result's URL and the index the file had when it was chosen, so each
 * URL can be put back at its position in the selection.
 */
package com.dalvadex.afterclass.entity.common;

/**
 * 一次上传的结果：选择时的序号与文件地址
 */
public class QiNiuRpBean {

    private int index;
    private String url;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
