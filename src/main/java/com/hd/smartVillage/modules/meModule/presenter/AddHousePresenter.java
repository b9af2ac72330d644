/*
 * Backs the first add-house screen: it looks up the units of a chosen village, then the house
 * numbers of a chosen unit, and hands each list to the view. It also sends the HOUSE step of
 * verification. Both lookups go through addSubscription and report to the view only while it is
 * attached.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.modules.meModule.entity.City;
import com.hd.smartVillage.modules.meModule.interfaces.IAddHouseView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseNumListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseNumListRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseUnitListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseUnitListRequest;

import java.util.Comparator;

public class AddHousePresenter
    extends BaseAddHousePresenter<IAddHouseView.IAddHouse> {

  // Orders cities by the first letter of their pinyin
  Comparator comparator = new Comparator<City>() {

    @Override
    public int compare(City city, City t1) {
      // Only the first pinyin letter counts: for "beijing" and "shanghai", "b".compareTo("s")
      // gives 98 - 115 = -17, so Beijing sorts first. An empty pinyin makes substring throw
      // StringIndexOutOfBoundsException.
      String list1pre = city.getPinyin().substring(0, 1);
      String list2pre = t1.getPinyin().substring(0, 1);
      // Cities with the same first letter compare as 0, so their order relative to each other is
      // left to the sort that uses this comparator.
      int result = list1pre.compareTo(list2pre);
      result = result == 0 ? list1pre.compareTo(list2pre) : result;
      return result;
    }
  };

  public void queryUnitBuildindList(String villageUuid) {

    addSubscription(
        ApiClient2.getSessionManager().getHouseUnitList(new GetHouseUnitListRequest(villageUuid, 1000, 1)),
        new BasePresenter<IAddHouseView.IAddHouse>.ResultSubscriber<GetHouseUnitListData>() {
          @Override
          protected void onSuccess(GetHouseUnitListData getUnitListData) {
            if (view != null) {
              view.updateUnitList(getUnitListData.getResult());
            }
          }

          @Override
          protected void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
          }
        });

  }

  /**
   * Needs both the unit code and the village code; only the result's inner list is passed to
   * updateHouseNumList.
   */
  public void queryHouseNum(String unitCode, String villageCode) {

    addSubscription(
        ApiClient2.getSessionManager().getHouseNumList(new GetHouseNumListRequest(unitCode, villageCode, 1000, 1)),
        new BasePresenter<IAddHouseView.IAddHouse>.ResultSubscriber<GetHouseNumListData>() {
          @Override
          protected void onSuccess(GetHouseNumListData getHouseNumListData) {
            if (view != null) {
              view.updateHouseNumList(getHouseNumListData.getResult());
            }
          }

          @Override
          protected void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
          }
        });

  }


  public void authenticateHouseFirstStep() {
    authenticateHouse("HOUSE");
  }
}
