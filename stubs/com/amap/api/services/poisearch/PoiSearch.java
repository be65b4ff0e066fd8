// Stand-in for AMap search (com.amap.api.services): keyword POI search, optionally within a circle, over the stand-in's POI data.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String query;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum;

        /** 关键字、类型、城市（类型与城市为空则不限） */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.category = ctgr;
            this.city = city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        /** 页码，0 与 1 都是第一页 */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /** 以 center 为圆心、radiusInMeters 米为半径 */
        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** 名称、地址、类型、省市区任一含关键字即中；有范围时只留圈内的，按距离由近到远；结果在主线程回调，码 1000 */
    public void searchPOIAsyn() {
        // Unlike AMap's real PoiSearch, which sends the query to AMap's online search service,
        // this stub only matches entries of the bundled pois.json, so a place missing from that
        // file is never found.
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem item : PoiData.all()) {
            if (matches(query.query, item.getTitle(), item.getSnippet(), item.getTypeDes(), item.getProvinceName(), item.getCityName(), item.getAdName())
                    && matches(query.category, item.getTypeDes())
                    && matches(query.city, item.getCityName(), item.getAdCode())) {
                if (bound != null) {
                    int distance = (int) Math.round(PoiData.distance(bound.center, item.getLatLonPoint()));
                    if (distance > bound.radius) {
                        continue;
                    }
                    item.setDistance(distance);
                }
                found.add(item);
            }
        }
        if (bound != null) {
            Collections.sort(found, Comparator.comparingInt(PoiItem::getDistance));
        }
        int from = Math.max(0, query.pageNum - 1) * query.pageSize;
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + query.pageSize, found.size())));
        final PoiResult result = new PoiResult(page);
        final OnPoiSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onPoiSearched(result, 1000));
        }
    }

    private static boolean matches(String key, String... values) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        for (String value : values) {
            if (value != null && value.contains(key)) {
                return true;
            }
        }
        return false;
    }
}
