/*
 * Reports each activity's resume and pause to StatReporter so every subclass is tracked as a page
 * while visible; overrides must call super to keep that tracking.
 */
package com.hd.smartVillage.base;

import android.support.v7.app.AppCompatActivity;

import com.hd.smartVillage.analytics.StatReporter;

/**
 * 不带任何内容的Activity，用于一些初级页面的创建。 建议所有Activity都要继承此空类
 */

public class BaseEmptyActivity extends AppCompatActivity {

    private static final String TAG = "BaseEmptyActivity";

    @Override
    protected void onResume() {
        super.onResume();
        StatReporter.resumePage(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatReporter.pausePage(this);
    }

}
