/*
 * Settings actions: password change, cache size, cache clearing, app update and logout.
 */
package com.hd.smartVillage.modules.meModule.presenter;

public interface ISettingPresenter {
    void changePwd(String oldPass, String newPass);

    void getCacheSize(String catchDir);

    void cleanCache(String catchDir);

    void appUpdate();

    void logOut();
}
