/*
 * Handles resident authentication: it loads the accepted ID types, submits an ID type code and
 * number for verification, and fetches the owner's house list into HouseCache. Verification shows
 * a loading dialog before sending and reports either the first returned role or the failure
 * message to the view. The house list fetch ignores the view entirely and only writes the cache.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import com.hd.smartVillage.R;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.modules.meModule.interfaces.IResidentAuthenticationView;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.admin.RoleEnum;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.restful.model.newapi.ownerconfiger.ResidentAuthRequest;
import com.hd.smartVillage.restful.model.newapi.ownerconfiger.ResidentAuthResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;
import com.hd.smartVillage.utils.AppContext;
import com.hd.smartVillage.utils.LogUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ResidentAuthenticationPresenter extends BasePresenter<IResidentAuthenticationView> {

    public void queryCertificateList() {
        addSubscription(ApiClient2.getSessionManager().getIdTypes(), new BasePresenter<IResidentAuthenticationView>.ResultSubscriber<List<GetIDTypeData>>(){
            @Override
            protected void onSuccess(List<GetIDTypeData> result) {
                if (view != null) {
                    view.updateCertificateList(result);
                }
            }
            @Override
            protected void onFailure(String errMsg){
                super.onFailure(errMsg);
            }
        });
    }

    /**
     * 请求居民认证
     * @param code 证件类型
     * @param pre_name 证件号码
     */
    public void requestResidentAuthentication(String code, String pre_name) {
        // The parameter pre_name carries the ID number, paired with code, the ID type.
        addSubscription(ApiClient2.getSessionManager().authenticateResident(new ResidentAuthRequest(code, pre_name)), new BasePresenter<IResidentAuthenticationView>.ResultSubscriber<ResidentAuthResponse>(){
            @Override
            public void onPrepare() {
                // Shows the loading text before the request is sent; the base preparation step is
                // replaced, not extended.
                if(view != null) {
                    view.showLoadingDialog(AppContext.getContext().getString(R.string.certificate_verification));
                }
            }
            @Override
            protected void onSuccess(ResidentAuthResponse result) {
                if (view != null) {
                    // Only the first role is passed on, so getRoles() must hold at least one
                    // element or get(0) throws; that element is cast to RoleEnum.
                    view.authenticationOwnerSuccess((RoleEnum) result.getRoles().get(0));
                }
            }
            @Override
            protected void onFailure(String errMsg){
                // super is not called, so the view alone reports the failure.
                if(view != null) {
                    view.authenticationOwnerFail(errMsg);
                }
            }
        });
    }

    public void getOwnerHouseList() {
        // Unlike the other requests here, this one goes through addSubscriptionWithoutDispose with
        // a plain ResourceSubscriber. The list is cached whether or not a view is attached.
        addSubscriptionWithoutDispose(ApiClient2.getSessionManager().getOwnerHouseList(), new ResourceSubscriber<List<OwnerHouseListData>>() {
            @Override
            public void onNext(List<OwnerHouseListData> ownerHouseListDataList) {
                LogUtils.log("getOwnerHouseList","AddHouseAuthenticatePresenter-->write");
                HouseCache.saveHouses(ownerHouseListDataList);
            }

            // Errors are swallowed, leaving whatever HouseCache held before.
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
