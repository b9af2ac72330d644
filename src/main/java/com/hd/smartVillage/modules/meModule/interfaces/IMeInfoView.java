/*
 * Callbacks that report saved profile changes and the outcome of loading owner info.
 */
package com.hd.smartVillage.modules.meModule.interfaces;

import com.hd.smartVillage.base.BaseView;

public interface IMeInfoView extends BaseView {
    void saveCallcack();
    void saveUserInfoSucceed(String url, int type);

    void getOwnerInfoSucceed();

    void getOwnerInfoFailure(String errMsg);
}
