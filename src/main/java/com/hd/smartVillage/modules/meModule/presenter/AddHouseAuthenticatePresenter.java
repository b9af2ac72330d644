/*
 * Sends the last (IDENTITY) step of the add-house verification through the shared base request
 * builder. Separately, it fetches the owner's house list on an IO thread and, back on the main
 * thread, stores it in HouseCache.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.modules.meModule.interfaces.IAddHouseView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ResultCode;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class AddHouseAuthenticatePresenter
        extends BaseAddHousePresenter<IAddHouseView.IAuthenticateView> {


  public void authenticateHouseLastStep() {
    // The request is built from whatever HouseInfoSingle holds at this moment; only the step name
    // differs from the HOUSE and OWNER steps.
    authenticateHouse("IDENTITY");
  }

  public void getOwnerHouseList() {
    ApiClient2.getSessionManager()
        .getOwnerHouseList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResourceSubscriber<HttpResult<List<OwnerHouseListData>>>() {
          @Override
          protected void onStart() {
            super.onStart();
          }

          @Override
          public void onNext(HttpResult<List<OwnerHouseListData>> result) {
            LogUtils.d("getOwnerHouseList", "AddHouseAuthenticatePresenter-->write");
            // Only a SUCCESS code replaces the cached houses; any other code leaves HouseCache as
            // it was.
            if (result.getCode() == ResultCode.SUCCESS) {
              HouseCache.saveHouses(result.getData());
            }

          }

          @Override
          public void onError(Throwable t) {

          }

          @Override
          public void onComplete() {

          }
        });

  }
}
