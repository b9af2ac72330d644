/*
 * Reports each fragment's resume and pause to StatReporter as the start and end of a page;
 * overrides of onResume or onPause must call super.
 */
package com.hd.smartVillage.base;

import android.support.v4.app.Fragment;

import com.hd.smartVillage.analytics.StatReporter;

/**
 * 不带任何内容的Fragment，用于一些初级页面的创建。 建议所有Fragment都要继承此空类
 */

public class BaseEmptyFragment extends Fragment {

    private static final String TAG = "BaseEmptyFragment";

    @Override
    public void onResume() {
        super.onResume();
        StatReporter.beginFragmentPage(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatReporter.endFragmentPage(this);
    }

}
