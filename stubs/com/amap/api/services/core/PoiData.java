// Stand-in for AMap search (com.amap.api.services): reads the POI data file pois.json from the class path; distances in metres.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PoiData {

    /** 每次给出新的 PoiItem（搜索会写入各自的距离） */
    public static List<PoiItem> all() {
        List<PoiItem> items = new ArrayList<>();
        try (InputStream in = PoiData.class.getResourceAsStream("/com/amap/api/services/pois.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray pois = new JSONObject(out.toString("UTF-8")).getJSONArray("pois");
            for (int i = 0; i < pois.length(); i++) {
                JSONObject o = pois.getJSONObject(i);
                PoiItem item = new PoiItem(o.optString("id"), new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")),
                        o.optString("name"), o.optString("address"));
                item.typeDes = o.optString("type");
                item.provinceName = o.optString("province");
                item.cityName = o.optString("cityName");
                item.adName = o.optString("adName");
                item.adCode = o.optString("adCode");
                items.add(item);
            }
        } catch (Exception e) {
            throw new IllegalStateException("pois.json", e);
        }
        return items;
    }

    /** 两点间的球面距离（米） */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b.getLongitude() - a.getLongitude()) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
