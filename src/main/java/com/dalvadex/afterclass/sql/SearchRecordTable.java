/*
 * Stores search keywords in a LitePal table, one group per type. insertSearchRecord deletes any
 * earlier row with the same type and keyword before saving, so searching a keyword again moves it
 * to the newest position. getSearchRecords pages through a group in id order, and deleteTableData
 * empties a group.
 */
package com.dalvadex.afterclass.sql;

import android.content.Context;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史，按 type 分组；同组同一关键字只留最后一次
 */
public class SearchRecordTable extends LitePalSupport {

    private String keyword;
    private int type;

    /**
     * @param newestFirst true 时最新的在前
     */
    public static List<String> getSearchRecords(Context context, int type, int offset, int limit, boolean newestFirst) {
        // Ids grow with each save, so id order is insertion order. Example: inserting a, then b,
        // then a again leaves b followed by a, so newestFirst returns [a, b]; offset skips that
        // many rows before limit applies.
        List<SearchRecordTable> records = LitePal.where("type = ?", String.valueOf(type))
                .order(newestFirst ? "id desc" : "id asc")
                .limit(limit)
                .offset(offset)
                .find(SearchRecordTable.class);
        List<String> keywords = new ArrayList<>();
        for (SearchRecordTable record : records) {
            keywords.add(record.keyword);
        }
        return keywords;
    }

    public static void insertSearchRecord(Context context, String keyword, int type) {
        LitePal.deleteAll(SearchRecordTable.class, "type = ? and keyword = ?", String.valueOf(type), keyword);
        SearchRecordTable record = new SearchRecordTable();
        record.keyword = keyword;
        record.type = type;
        record.save();
    }

    /**
     * 清空一组，返回删除的条数
     */
    public static Integer deleteTableData(Context context, int type) {
        return LitePal.deleteAll(SearchRecordTable.class, "type = ?", String.valueOf(type));
    }
}
