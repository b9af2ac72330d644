/*
 * Loads the choices for the next steps of adding a house: the units or buildings within a court,
 * then the house numbers within a chosen building and unit. Each query sends the fixed values 100
 * and 1 with its identifiers. It passes getResult() of the reply to the view if one is attached.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import com.hd.smartVillage.modules.meModule.interfaces.IAddHouseView;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseNumListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseNumListRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseUnitListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseUnitListRequest;

/**
 * 业主认证---》添加小区---》选择组团/楼宇
 */

public class QueryUniBuildingPresenter extends BasePresenter<IAddHouseView.IQueryUnitBuildingView> {

    public void queryUnitBuildingList(String courtUuid) {
        addSubscription(ApiClient2.getSessionManager().getHouseUnitList(new GetHouseUnitListRequest(courtUuid, 100, 1)), new BasePresenter<IAddHouseView.IQueryUnitBuildingView>.ResultSubscriber<GetHouseUnitListData>(){
            @Override
            protected void onSuccess(GetHouseUnitListData result) {
                if (view != null) {
                    view.updateUnitList(result.getResult());
                }
            }
            @Override
            protected void onFailure(String errMsg){
                // This override only calls super, so failure handling is left to the base class,
                // as in queryHouseNum.
                super.onFailure(errMsg);
            }
        });
    }

    public void queryHouseNum(String houseUuid, String unitUuid) {
        // Both identifiers go into one request, and the reply's getResult() list feeds
        // updateHouseNumList.
        addSubscription(ApiClient2.getSessionManager().getHouseNumList(new GetHouseNumListRequest(houseUuid, unitUuid, 100, 1)), new BasePresenter<IAddHouseView.IQueryUnitBuildingView>.ResultSubscriber<GetHouseNumListData>(){
            @Override
            protected void onSuccess(GetHouseNumListData result) {
                if (view != null) {
                    view.updateHouseNumList(result.getResult());
                }
            }
            @Override
            protected void onFailure(String errMsg){
                super.onFailure(errMsg);
            }
        });
    }








}
