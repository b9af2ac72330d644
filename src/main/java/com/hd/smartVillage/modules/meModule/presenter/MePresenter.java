/*
 * Feeds the me screen two pieces of data: how many cars the user has, and the face status for the
 * court of the current owner house. The car count comes through a ResultSubscriber whose
 * preparation and failure steps are silenced. The face status uses a plain ResourceSubscriber, so
 * its errors are only logged.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.modules.meModule.interfaces.IMeView;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.car.GetCarsData;
import com.hd.smartVillage.restful.model.newapi.face.FaceStatusRequest;
import com.hd.smartVillage.restful.model.newapi.face.FaceStatusResponse;
import com.hd.smartVillage.utils.LogUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class MePresenter extends BasePresenter<IMeView> {
    private static final String TAG = "MePresenter";

    /**
     * 当前用户的车辆列表
     */
    public void requestMyCarList() {
        addSubscription(ApiClient2.getSessionManager().getCarList(), new BasePresenter<IMeView>.ResultSubscriber<List<GetCarsData>>() {
            @Override
            protected void onSuccess(List<GetCarsData> result) {
                if (view != null) {
                    // Only the size of the list reaches the view, so result must be non-null here.
                    view.queryCarListCallBack(result.size());
                }
            }

            // Empty overrides with no super call: no preparation step runs, and a failed request
            // leaves the view untouched.
            @Override
            public void onPrepare() {

            }

            @Override
            protected void onFailure(String errMsg) {

            }
        });
    }


    public void queryFaceStatus() {

        // Returns early unless isLoggedIn() is true, so the face status is queried only in that
        // state.
        if(!SmartVillageApp.getInstance().isLoggedIn()){
            return;
        }

        // A logged-in user with no owner house also gets no query, since the court uuid comes from
        // that house.
        if(SmartVillageApp.getInstance().getOwnerHouse() == null){
            return;
        }
        String courtUuId = SmartVillageApp.getInstance().getOwnerHouse().getCourtUuid();
        LogUtils.log("530", "queryFaceStatus courtUuid: " + courtUuId);
        FaceStatusRequest faceStatusRequest = new FaceStatusRequest(courtUuId);
        // With a plain ResourceSubscriber, the raw response goes to the view with no result-code
        // check, and errors are only logged.
        addSubscription(ApiClient2.getSessionManager().fetchFaceStatus(faceStatusRequest), new ResourceSubscriber<FaceStatusResponse>() {
            @Override
            public void onNext(FaceStatusResponse faceStatusRespose) {
                LogUtils.log("530", "faceStatusResponse: " + faceStatusRespose.toString());
                if (view != null) {
                    view.queryFaceStatusCallBack(faceStatusRespose);
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.log("530", "faceStatusResponse err: " + t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
