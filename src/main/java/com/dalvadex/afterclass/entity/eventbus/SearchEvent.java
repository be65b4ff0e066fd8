/*
 * Immutable event carrying the keyword for a new search; the keyword is fixed at construction and
 * read through getSearchKeyword.
 */
package com.dalvadex.afterclass.entity.eventbus;

/**
 * 重新搜索的关键字
 */
public class SearchEvent {

    private String searchKeyword;

    public SearchEvent(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }
}
