/*
 * Wraps StatService page tracking and custom key-value events, logging each call under the tag
 * HdMobAnalytics. beginPage and endPage match a page by name, while resumePage and pausePage go by
 * the context and log its class name. The fragment helpers and the event shortcuts all route
 * through these base methods.
 */
package com.hd.smartVillage.analytics;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hd.smartVillage.base.SmartVillageApp;
import com.tencent.stat.StatService;

import java.util.Properties;

public class StatReporter {
    /*************************手动调用页面统计方法 start ***********************************************/
    /** 页面启动开始 */
    public static void beginPage(Context context, String pageName){
        StatService.trackBeginPage(context, pageName);
        Log.d("HdMobAnalytics", String.format("page start : %s", pageName));
    }
    /** 页面重回前台 */
    public static void resumePage(Context context){
        StatService.onResume(context);
        // A null context is only covered in the log text; it is still passed to StatService
        // unchanged.
        Log.d("HdMobAnalytics", String.format("page start : %s", null ==  context ? "unknown page" : context.getClass().getSimpleName()));
    }
    /** 页面结束 */
    public static void endPage(Context context, String pageName){
        StatService.trackEndPage(context, pageName);
        Log.d("HdMobAnalytics", String.format("page end : %s", pageName));
    }
    /**
     * Counterpart of resumePage; it logs the same class name so the two lines can be matched.
     */
    public static void pausePage(Context context){
        StatService.onPause(context);
        Log.d("HdMobAnalytics", String.format("page end : %s", null == context ? "unknown page" : context.getClass().getSimpleName()));
    }
    public static void beginFragmentPage(Fragment fragment) {
        // A null fragment is skipped. The page name is the class's simple name, so
        // beginFragmentPage and endFragmentPage calls on the same fragment class pair up.
        if (null != fragment) {
            beginPage(fragment.getContext(), fragment.getClass().getSimpleName());
        }
    }
    public static void endFragmentPage(Fragment fragment) {
        if (null != fragment) {
            // Uses the same simple name as beginFragmentPage, so both calls must come from the
            // same fragment class.
            endPage(fragment.getContext(), fragment.getClass().getSimpleName());
        }
    }
    /*************************手动调用页面统计方法 end ***********************************************/

    /*************************手动调用UI事件统计方法 start ***********************************************/
    public static void reportEvent(Context context, String eventId, Properties param) {
        StatService.trackCustomKVEvent(context, eventId, param);
        // The parameters are logged as JSON through fastjson; a null map is logged as null.
        Log.d("HdMobAnalytics", String.format("UI event report : eventId = %s, params = %s", eventId, JSON.toJSONString(param)));
    }
    public static void onEvent(String eventId) {
        // Reports the event with no parameters, using the application context.
        reportEvent(SmartVillageApp.getAppContext(), eventId, null);
    }
    public static void onEventWithParams(String eventId, Properties params) {
        reportEvent(SmartVillageApp.getAppContext(), eventId, params);
    }
    /*************************手动调用UI事件统计方法 end ***********************************************/

}
