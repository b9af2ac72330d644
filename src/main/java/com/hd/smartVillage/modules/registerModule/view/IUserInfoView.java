/*
 * View callback signalled once the user info has been saved.
 */
package com.hd.smartVillage.modules.registerModule.view;

import com.hd.smartVillage.base.BaseView;

public interface IUserInfoView extends BaseView{
    void saveInfoSuccess();
}
