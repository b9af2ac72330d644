/*
 * Loads identity-document types for the owner-info screen and sends the OWNER step of house
 * verification.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.modules.meModule.interfaces.IAddHouseView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;

import java.util.List;

public class AddHouseOwnerInfoPresenter
    extends BaseAddHousePresenter<IAddHouseView.IOwnerInfoView> {

  public void queryCertificateList() {

    addSubscription(ApiClient2.getSessionManager().getIdTypes(),
        new BasePresenter<IAddHouseView.IOwnerInfoView>.ResultSubscriber<List<GetIDTypeData>>() {
          @Override protected void onSuccess(List<GetIDTypeData> getIDTypeDatas) {
            // The view may have been detached while the request ran, so the list is passed on only
            // while it is still attached.
            if (view != null) {
              view.updateCertificateList(getIDTypeDatas);
            }
          }

          @Override protected void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
          }
        });
  }


  //步骤二 添加户主验证
  public void authenticateHouseSecondStep() {
    // Owner name and certificate code come from HouseInfoSingle and are sent only if already
    // stored there.
    authenticateHouse("OWNER");
  }

}
