/*
 * Callbacks for resident authentication: the ID type list to choose from, then success carrying a
 * role or failure carrying a message.
 */
package com.hd.smartVillage.modules.meModule.interfaces;

import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.restful.model.admin.RoleEnum;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;

import java.util.List;

public interface IResidentAuthenticationView extends BaseView {
    public void updateCertificateList(List<GetIDTypeData> list);

    void authenticationOwnerSuccess(RoleEnum roleEnum);

    void authenticationOwnerFail(String failMsg);
}
