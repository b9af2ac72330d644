package com.hd.smartVillage.modules.faceModule.presenter;

import android.text.TextUtils;

import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.modules.faceModule.interfaces.IFaceUploadView;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ApiException;
import com.hd.smartVillage.restful.ApiSubscriber;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.restful.model.newapi.face.FaceStatusRequest;
import com.hd.smartVillage.restful.model.newapi.face.FaceStatusResponse;
import com.hd.smartVillage.restful.model.newapi.face.FaceUpdateRequest;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.SpUtils;

import io.reactivex.Flowable;

/**
 * Queries the face review status in the owner house's court and uploads a new face picture
 * (ownerInfo/getOwnerImageStatus and ownerInfo/setImageToCourt).
 */
public class UploadFacePresenter extends BasePresenter<IFaceUploadView> {

    private static final String TAG = "UploadFacePresenter";
    /**
     * Status of a court where no face was uploaded yet.
     */
    private static final String STATUS_NONE = "3";
    /**
     * Status of a picture under review.
     */
    private static final int STATUS_IN_REVIEW = 2;

    /**
     * Asks for the review status in the owner house's court, with the loading dialog; the answer
     * goes to queryFaceStatusCallBack. A court without a record (no data, or no status) is
     * reported as status "3". Without an owner house nothing is asked and the view is told.
     */
    public void queryFaceStatus() {
        OwnerHouseListData ownerHouse = SmartVillageApp.getInstance().getOwnerHouse();
        if (ownerHouse == null) {
            if (view != null) {
                view.promptExceptionTip("请设置默认房屋");
            }
            return;
        }
        FaceStatusRequest request = new FaceStatusRequest(ownerHouse.getCourtUuid());
        addSubscription(untyped(ApiClient2.getSessionManager().fetchFaceStatus(request)), new ViewSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                FaceStatusResponse response = data instanceof FaceStatusResponse
                        ? (FaceStatusResponse) data : new FaceStatusResponse();
                if (TextUtils.isEmpty(response.getStatus())) {
                    response.setStatus(STATUS_NONE);
                }
                LogUtils.log(TAG, "face status: " + response);
                if (view != null) {
                    view.queryFaceStatusCallBack(response);
                }
            }
        });
    }

    /**
     * Sends the face picture. The view shows its own progress (faceUploading) and result
     * (faceUploadSucceed / faceUploadFailure); on success the cached status becomes "in review".
     */
    public void updateFace(FaceUpdateRequest request) {
        addSubscription(untyped(ApiClient2.getSessionManager().updateFace(request)), new ApiSubscriber<Object>() {
            @Override
            public void onPrepare() {
                if (view != null) {
                    view.faceUploading();
                }
            }

            @Override
            protected void onSuccess(Object data) {
                SpUtils.getSp("sp_me_module").putInt("FACE_VERIFY_STATE", STATUS_IN_REVIEW);
                if (view != null) {
                    view.faceUploadSucceed();
                }
            }

            @Override
            protected void onFailure(ApiException apiException) {
                super.onFailure(apiException);
                if (apiException.code == 401 || apiException.code == 499) {
                    // Handled by tokenFailure.
                    return;
                }
                if (view != null) {
                    String message = apiException.getMessage();
                    view.faceUploadFailure(message == null ? "" : message);
                }
            }

            @Override
            protected void tokenFailure() {
                if (view != null) {
                    view.hideLoadingDialog();
                    view.tokenFailure();
                }
            }
        });
    }

    /**
     * The same stream with an untyped result: a success without data arrives as
     * Singleton.INSTANCE (see BasePresenter), which a typed subscriber would fail to cast.
     */
    @SuppressWarnings("unchecked")
    private static <T> Flowable<HttpResult<Object>> untyped(Flowable<HttpResult<T>> flowable) {
        return (Flowable<HttpResult<Object>>) (Flowable<?>) flowable;
    }
}
