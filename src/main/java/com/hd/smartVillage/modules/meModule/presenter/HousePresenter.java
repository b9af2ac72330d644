/*
 * Drives the house screen: it loads the owner's house list, marks a house as the default on the
 * server, and shows the prompt to upload a face after owner authentication. Results go to the
 * attached HouseView when one is set. A single listener held in a static field, shared by every
 * instance, is told about a new default house only after the server reports success. Whoever
 * registers that listener must clear it with removeIsChangeHouseListener when done.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import android.app.Activity;

import com.hd.smartVillage.R;
import com.hd.smartVillage.modules.indexModule.view.CommonDialog;
import com.hd.smartVillage.modules.meModule.interfaces.IHouseView;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ResultCode;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.HouseMemberListRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.SetDefaultHouseRequest;
import com.hd.smartVillage.router.RouterManager;
import com.hd.smartVillage.utils.LogUtils;

import io.reactivex.Flowable;

import java.util.List;

public class HousePresenter extends BasePresenter<IHouseView.HouseView> {
    private static final String TAG = "HousePresenter";

    /**
     * Only one listener exists across all HousePresenter instances; registering another replaces
     * it, and it stays set until removeIsChangeHouseListener runs.
     */
    private static IsChangeHouseListener isChangeHouseListener;

    /**
     * 更换默认房屋的回调
     */
    public interface IsChangeHouseListener {
        /**
         * 更换默认房屋
         * @param houseDataResponse
         */
        void setChangerHouse(GetHouseDataResponse houseDataResponse);
    }

    /**
     * A null argument is ignored, so this cannot clear the listener; removeIsChangeHouseListener
     * does that.
     */
    public static void setIsChangeHouse(IsChangeHouseListener isChangeHouse) {
        if(isChangeHouse != null) {
            isChangeHouseListener = isChangeHouse;
        }
    }

    /**
     * Private relay used by setCurrentDefaultHouse; it does nothing when no listener is
     * registered.
     */
    private static void setIsChangeHouseListener(GetHouseDataResponse houseDataResponse) {
        if(isChangeHouseListener != null) {
            isChangeHouseListener.setChangerHouse(houseDataResponse);
        }
    }

    public static void removeIsChangeHouseListener() {
        if (isChangeHouseListener != null) {
            isChangeHouseListener = null;
        }
    }

    /**
     * 设置房屋为默认
     */
    public void setCurrentDefaultHouse(final GetHouseDataResponse houseDataResponse, SetDefaultHouseRequest setDefaultHouseRequest) {
        // houseDataResponse must be non-null, since getUuid is read here when the call is built;
        // its uuid travels as the extra value beside the setDefaultHouse request, and the same
        // object is later handed to the listener.
        addSubscriptionEtra(Flowable.just(houseDataResponse.getUuid()), ApiClient2.getSessionManager().setDefaultHouse(setDefaultHouseRequest), new BasePresenter<IHouseView.HouseView>.ResultSubscriber<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                // Only a successful reply changes the default house; a failure keeps the old one.
                // The listener is only notified while a view is attached, so a result arriving
                // after detach does not report the house change at all.
                if (result.getCode() != ResultCode.SUCCESS) {
                    // Sends a non-success code into the subscriber's failure path, carrying the
                    // server message.
                    onFailure(result.getMessage());
                } else if (view != null) {
                    view.setDefaultHouseCallback(result.getMessage());
                    // Runs after the view callback; the listener receives the local house object
                    // passed in, not data from the reply.
                    HousePresenter.setIsChangeHouseListener(houseDataResponse);
                }
            }

            // Reply handling lives in the overridden onNext above, so this override has no body.
            @Override
            protected void onSuccess(HttpResult result) {

            }
        });
    }

    /**
     *查询业主公房屋列表
     */
    public void queryHouseList() {
        // Each call sends the same fixed arguments 1 and 30 to getHouseMemberList, and the
        // returned list goes to the view unchanged.
        addSubscription(ApiClient2.getSessionManager().getHouseMemberList(new HouseMemberListRequest(1, 30)), new BasePresenter<IHouseView.HouseView>.ResultSubscriber<List<GetHouseDataResponse>>() {
            @Override
            protected void onSuccess(List<GetHouseDataResponse> result) {
                LogUtils.log(TAG, " onSuccess getHouseMemberList  result: " + result);
                if (view != null) {
                    view.updateHouseList(result);
                }
            }

            @Override
            public void onError(Throwable t) {
                // super runs first, so the base error handling still happens before the message is
                // logged.
                super.onError(t);
                LogUtils.log(TAG, " onError getHouseMemberList err:  " + t.getMessage());
            }
        });
    }

    /**
     * 业主认证成功后 上传人脸的弹框
     * @param context
     */
    public void showUploadFaceDialogAfterOwnerAuthSuccess(final Activity context) {

        // context must be non-null because all four texts are read from its resources before the
        // dialog is built.
        final String title = context.getString(R.string.auth_success);
        final String content = context.getString(R.string.unlock_face_after_upload_face);
        final String cancelText = context.getString(R.string.talk_later);
        final String okText = context.getString(R.string.upload_right_now);

        final CommonDialog dialog = new CommonDialog(context, R.layout.dialog_common);

        // The ok button dismisses the dialog before routing to face upload with false; cancel only
        // dismisses.
        dialog
                .okButton(v -> {
                    dialog.dismiss();
                    RouterManager.getInstance().openUploadFace(false);
                })
                .cancelButton(v -> dialog.dismiss());

        dialog
                .title(title)
                .content(content)
                .cancelText(cancelText)
                .okText(okText)
                .setCancelable(true);

        dialog.show();
    }



}
