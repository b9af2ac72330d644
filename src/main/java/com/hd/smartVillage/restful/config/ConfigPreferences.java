/*
 * Reads the debug flag and two base addresses from the private shared preferences file
 * sp_configinfo when the object is constructed, and exposes them read-only. A missing key gives
 * false or null, and ServerUrlConfig supplies its own defaults when it gets a null.
 */
package com.hd.smartVillage.restful.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置管理类
 */
public class ConfigPreferences {

    private Context context;
    private boolean debug;
    private String baseUrl;
    private String baseH5Url;

    public ConfigPreferences(Context context) {
        this.context = context;

        // The values are copied into fields here, so later changes to the preferences file do not
        // reach an existing instance.
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_configinfo", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            debug = sharedPreferences.getBoolean("isDebug", false);
            baseUrl = sharedPreferences.getString("baseUrl", null);
            baseH5Url = sharedPreferences.getString("baseH5Url", null);
        } else {
            debug = false;
            baseUrl = null;
            baseH5Url = null;
        }
    }

    public boolean isDebug() {
        return debug;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseH5Url() {
        return baseH5Url;
    }
}
