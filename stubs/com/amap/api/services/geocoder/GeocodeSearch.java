// Stand-in for AMap search (com.amap.api.services): reverse geocode to the province, city and district of the nearest place in the POI data.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** 结果在主线程回调，码 1000（数据里没有地点时码 -1） */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // AMap's real reverse geocode asks its online service; here the answer is the nearest
        // pois.json entry's district, at any distance.
        PoiItem nearest = null;
        double best = Double.MAX_VALUE;
        for (PoiItem item : PoiData.all()) {
            double distance = PoiData.distance(query.getPoint(), item.getLatLonPoint());
            if (distance < best) {
                best = distance;
                nearest = item;
            }
        }
        final RegeocodeResult result = nearest == null ? null
                : new RegeocodeResult(query, new RegeocodeAddress(nearest.getProvinceName(), nearest.getCityName(), nearest.getAdName()));
        final OnGeocodeSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onRegeocodeSearched(result, result == null ? -1 : 1000));
        }
    }
}
