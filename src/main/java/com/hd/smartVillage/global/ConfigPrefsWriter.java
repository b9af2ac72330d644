/*
 * Holds a debug flag and two base URLs from construction and writes all three to the private
 * preferences file sp_configinfo.
 */
package com.hd.smartVillage.global;

import android.content.Context;

public class ConfigPrefsWriter {

    private boolean debugMode; //写入的值
    private Context context;
    private String baseUrl;
    private String baseH5Url;

    public ConfigPrefsWriter(Context context, boolean debugMode, String baseUrl, String
            baseH5Url) {
        this.context = context;
        this.debugMode = debugMode;
        this.baseUrl = baseUrl;
        this.baseH5Url = baseH5Url;
    }

    //保存数据
    public void save() {
        // commit writes synchronously on the calling thread, so the values are on disk when save
        // returns.
        context.getSharedPreferences("sp_configinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("isDebug", debugMode)
                .putString("baseUrl", baseUrl)
                .putString("baseH5Url", baseH5Url)
                .commit();
    }
}
