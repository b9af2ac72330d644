/*
 * Immutable pair of a drawable resource id and a string resource id, giving the icon and the label
 * text of one function entry.
 */
package com.hd.smartVillage.modules.indexModule.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * 首页功能model
 */

public class IndexFunctionModel {

    @DrawableRes
    private int icon;

    @StringRes
    private int text;

    public IndexFunctionModel(@DrawableRes int icon,int text) {
        this.icon = icon;
        this.text = text;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    @StringRes
    public int getText() {
        return text;
    }
}
