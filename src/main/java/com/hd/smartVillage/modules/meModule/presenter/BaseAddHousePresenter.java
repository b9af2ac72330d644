/*
 * Builds the house-verification request shared by the add-house presenters from the
 * HouseInfoSingle singleton and the logged-in user, then sends it with the given step name. Each
 * subclass calls authenticateHouse with its own step (HOUSE, OWNER or IDENTITY). The fields sent
 * are whatever earlier screens have stored in the singleton at that moment. On success, the view's
 * authenticateSuccess is called if the view is still attached.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.modules.meModule.entity.HouseInfoSingle;
import com.hd.smartVillage.modules.meModule.interfaces.IAddHouseView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.ownerInfo.AuthenticateHouseRequest;
import com.hd.smartVillage.utils.StringUtils;

/**
 * Bounding V by IAuthenticateView lets the shared subscriber call authenticateSuccess on any
 * subclass's view.
 */
abstract class BaseAddHousePresenter<V extends IAddHouseView.IAuthenticateView>
    extends BasePresenter<V> {

  /**
   *
   * @param step 步骤 HOUSE, OWNER, IDENTITY
   */
  void authenticateHouse(String step) {
    HouseInfoSingle authenticate = HouseInfoSingle.getInstance();

    AuthenticateHouseRequest authenticateHouseRequest = new AuthenticateHouseRequest();
    // Each block copies a field only when StringUtils.isValid accepts its source, so an unset part
    // of the singleton leaves the matching request field unset.
    if (StringUtils.isValid(authenticate.getVillage())) {
      authenticateHouseRequest.setCourtUuid(authenticate.getVillage().getUuid());
      authenticateHouseRequest.setCourtName(authenticate.getVillage().getCourtName());
    }
    if (StringUtils.isValid(SmartVillageApp.getInstance().getLoginData())) {
      authenticateHouseRequest.setUserPhone(SmartVillageApp.getInstance().getLoginData().getUserId());
      if (StringUtils.isValid(SmartVillageApp.getInstance().getLoginData().getRoles())) {
        // Only the first role's code is sent as the user type, even when the login carries several
        // roles.
        authenticateHouseRequest.setUserType(
            SmartVillageApp.getInstance().getLoginData().getRoles().get(0).getCode());
      }
    }
    if (StringUtils.isValid(authenticate.getHouseNum())) {
      authenticateHouseRequest.setHouseUuid(authenticate.getHouseNum().getHouseUuid());
      authenticateHouseRequest.setHouseNum(authenticate.getHouseNum().getHouseNum());
    }
    if (StringUtils.isValid(authenticate.getUnit())) {
      authenticateHouseRequest.setUnitName(authenticate.getUnit().getName());
    }
    if (StringUtils.isValid(authenticate.getOwnerName())) {
      authenticateHouseRequest.setUserName(authenticate.getOwnerName());
    }
    if (StringUtils.isValid(authenticate.getCertificate()) && StringUtils.isValid(
        authenticate.getCertificate().getCode())) {
      authenticateHouseRequest.setIdenType(authenticate.getCertificate().getCode());
    }
    if (StringUtils.isValid(authenticate.getLastNum())) {
      authenticateHouseRequest.setLastNum(authenticate.getLastNum());
    }
    authenticateHouseRequest.setStep(step);

    addSubscription(

        ApiClient2.getSessionManager().authenticateHouse(authenticateHouseRequest),

        new BasePresenter<V>.ResultSubscriber<Object>() {
          @Override
          protected void onSuccess(Object result) {
            if (view != null) {
              view.authenticateSuccess();
            }
          }
        });
  }
}
