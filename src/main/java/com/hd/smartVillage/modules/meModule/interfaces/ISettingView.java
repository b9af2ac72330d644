/*
 * Callbacks for the settings screen, covering password change, logout, cache size and clearing,
 * app update, and operation errors.
 */
package com.hd.smartVillage.modules.meModule.interfaces;

import com.hd.smartVillage.base.BaseView;

public interface ISettingView extends BaseView {
    void changePwdSucceed();

    void operationErr(String msg);

    void logOutSucceed();

    void logOutErr(String msg);

    void getCacheSize(long size);

    void clearCacheSucceed();

    void appUpdateSucceed();
}
