/*
 * Backs the personal-info screen: it uploads a new avatar, saves the owner's name and sex, and
 * fetches owner details. Each request runs through addSubscription with a ResultSubscriber whose
 * callbacks reach the IMeInfoView only when one is attached. Saving profile data also rewrites the
 * copies held in LoginCache. Each avatar or profile save reports a success or failure analytics
 * event.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.meModule.interfaces.IMeInfoView;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ApiException;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoData;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoRequest;
import com.hd.smartVillage.restful.model.register.SetImageRequest;
import com.hd.smartVillage.restful.model.register.UpdateOwnerInfoRequest;

public class MeInfoPresenter extends BasePresenter<IMeInfoView> {

    /**
     * 设置头像
     *
     * @param setImageRequest
     */

    public void setImage(SetImageRequest setImageRequest) {
        // The success event is sent even when no view is attached, since it sits outside the view
        // check.
        addSubscription(ApiClient2.getSessionManager().setImage(setImageRequest), new BasePresenter<IMeInfoView>.ResultSubscriber<Object>() {
            @Override
            protected void onSuccess(Object result) {
                if (view != null) {
                    view.saveCallcack();
                }

                StatReporter.onEvent("myPage_changeAvatarSuccess");
            }

            @Override
            protected void onFailure(String errMsg) {
                // super keeps the base failure handling; the failure event then carries only the
                // message text.
                super.onFailure(errMsg);

                EventBuilder.create()
                        .setEventId("myPage_changeAvatarFail")
                        .putParam("KEY_ERROR_MSG", errMsg)
                        .send();
            }

            @Override
            protected void onFailure(ApiException apiException) {
                // This overload also records the exception's numeric code under KEY_ERROR_CODE.
                super.onFailure(apiException);

                EventBuilder.create()
                        .setEventId("myPage_changeAvatarFail")
                        .putParam("KEY_ERROR_MSG", apiException.getMessage())
                        .putIntParam("KEY_ERROR_CODE", apiException.getCode())
                        .send();
            }
        });
    }

    /**
     * 保存用户信息
     *
     * @param name
     * @param sex
     */
    public void saveUserInfo(final String name, final int sex) {
        // name and sex are captured so onSuccess can write them into the caches once the server
        // accepts them; nothing is cached on failure.
        addSubscription(ApiClient2.getSessionManager().updateOwnerInfo(new UpdateOwnerInfoRequest("", name, sex)), new BasePresenter<IMeInfoView>.ResultSubscriber<Object>() {
            @Override
            protected void onSuccess(Object result) {
                // The cached owner info is updated only if one was stored before; a missing entry
                // stays missing rather than being created.
                GetOwnerInfoData ownerInfoData = LoginCache.loadOwnerInfo();
                if (ownerInfoData != null) {
                    ownerInfoData.setName(name);
                    ownerInfoData.setSexCode(sex);
                    LoginCache.saveOwnerInfo(ownerInfoData);
                }

                // Login data takes only the user name, so sex is not written here.
                LoginData loginData = LoginCache.loadLogin();
                if (loginData != null) {
                    loginData.setUserName(name);
                    LoginCache.saveLogin(loginData);
                }

                // Caches are written before the view is notified, so they change even if the view
                // has detached.
                if (view != null) {
                    view.saveUserInfoSucceed(name, sex);
                }

                StatReporter.onEvent("myPage_changeSexSuccess");
            }

            @Override
            protected void onFailure(ApiException apiException) {
                // As in setImage, both failure overloads call super and send the same event id,
                // and the ApiException one adds the code.
                super.onFailure(apiException);
                EventBuilder.create()
                        .setEventId("myPage_changeSexFail")
                        .putParam("KEY_ERROR_MSG", apiException.getMessage())
                        .putIntParam("KEY_ERROR_CODE", apiException.getCode())
                        .send();
            }

            @Override
            protected void onFailure(String errMsg) {
                super.onFailure(errMsg);
                EventBuilder.create()
                        .setEventId("myPage_changeSexFail")
                        .putParam("KEY_ERROR_MSG", errMsg)
                        .send();
            }
        });
    }


    public void getOwnerInfo() {
        addSubscription(ApiClient2.getSessionManager().getOwnerInfo(new GetOwnerInfoRequest()), new BasePresenter<IMeInfoView>.ResultSubscriber<GetOwnerInfoData>() {
            @Override
            protected void onSuccess(GetOwnerInfoData result) {
                // The result is saved to LoginCache only while a view is attached; a reply
                // arriving after detach is dropped.
                if (view != null) {
                    LoginCache.saveOwnerInfo(result);
                    view.getOwnerInfoSucceed();
                }
            }

            @Override
            protected void onFailure(String errMsg) {
                // super runs before the view sees the message, so the base failure handling
                // happens first.
                super.onFailure(errMsg);
                if (view != null) {
                    view.getOwnerInfoFailure(errMsg);
                }
            }

            // Overridden with an empty body and no super call, so the base preparation step is
            // skipped for this request.
            @Override
            public void onPrepare() {

            }
        });
    }

}
