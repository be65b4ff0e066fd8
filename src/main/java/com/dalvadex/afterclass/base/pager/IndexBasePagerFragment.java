/*
 * Base class for pager fragments that need the device position. requestLocation copies the last
 * known fix into ConfigManager, whose latitude and longitude are what list requests such as the
 * square list append to their URLs.
 */
package com.dalvadex.afterclass.base.pager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.manager.ConfigManager;

/**
 * 首页各标签页等的基类，可取当前位置
 */
public class IndexBasePagerFragment extends BasePagerFragment {

    /**
     * 取任一可用定位源最近一次的位置写入 ConfigManager；没有定位权限或没有位置时保持原值
     */
    public void requestLocation() {
        // Either the fine or the coarse permission is enough. The method returns early only when
        // both are missing.
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers. The first one with a cached fix wins,
        // and no fresh fix is requested.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // Latitude and longitude come from the same Location, so the stored pair always
                // belongs together.
                ConfigManager.getConfigManager().setCurrentLat(location.getLatitude());
                ConfigManager.getConfigManager().setCurrentLng(location.getLongitude());
                return;
            }
        }
    }
}
