/*
 * Lazily created process-wide holder for the current latitude and longitude; both stay 0.0 until a
 * setter is called.
 */
package com.dalvadex.afterclass.manager;

/**
 * 运行期配置：当前位置（纬度、经度），未定位时为 0
 */
public class ConfigManager {

    private static ConfigManager configManager;

    private double currentLat;
    private double currentLng;

    /**
     * synchronized so that concurrent first calls share one instance.
     */
    public static synchronized ConfigManager getConfigManager() {
        if (configManager == null) {
            configManager = new ConfigManager();
        }
        return configManager;
    }

    public double getCurrentLat() {
        return currentLat;
    }

    /**
     * Latitude and longitude are set by separate calls, so update both together.
     */
    public void setCurrentLat(double currentLat) {
        this.currentLat = currentLat;
    }

    public double getCurrentLng() {
        return currentLng;
    }

    public void setCurrentLng(double currentLng) {
        this.currentLng = currentLng;
    }
}
