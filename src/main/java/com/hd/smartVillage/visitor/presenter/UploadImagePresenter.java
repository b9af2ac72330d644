/*
 * Uploads one image at a time and reports either the response's data string or an error message to
 * the view. Starting a new upload first disposes the previous subscriber, so only the latest
 * request's result can reach the view.
 */
package com.hd.smartVillage.visitor.presenter;

import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.newapi.UploadImageRequest;
import com.hd.smartVillage.restful.model.newapi.UploadImageResponse;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.visitor.contract.InviteVisitorContract;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 上传图片的presenter
 */
public class UploadImagePresenter extends BasePresenter<InviteVisitorContract.UploadImageView> {

    private UploadImageRequest uploadRequest;

    private ResourceSubscriber uploadSubscriber;

    /**
     * 上传图片
     */
    public void uploadImage(UploadImageRequest request) {

        // 先取消上次的请求
        if(uploadSubscriber !=null && !uploadSubscriber.isDisposed()){
            uploadSubscriber.dispose();
        }

        this.uploadRequest = request;
        // A fresh subscriber is kept in the field so the next call can dispose it; a
        // ResourceSubscriber can be subscribed only once.
        uploadSubscriber = new ResourceSubscriber<UploadImageResponse>() {

            @Override
            public void onNext(UploadImageResponse response) {
                handleResponse(response);
            }

            public void handleResponse(UploadImageResponse response) {
                LogUtils.debug("InviteSetPresenter", "uploadImage next" + response);
                // A null response or any message other than "success!" is reported to the view as
                // an error.
                if (response == null || !"success!".equals(response.getMessage())) {
                    // The match is exact and case-sensitive, so a message such as "success"
                    // without the exclamation mark is reported as an error carrying that message.
                    if (view != null) {
                        view.onUploadError(response == null ? null : response.getMessage());
                    }
                    return;
                }
                String imageUrl = response.getData();
                if (view != null) {
                    view.onImageUploaded(imageUrl);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.debug("InviteSetPresenter", "uploadImage error: " + throwable.getMessage());
                if (view != null) {
                    // Transport errors pass only the message, which may be null.
                    view.onUploadError(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        };

        addSubscriptionFR(ApiClient2.getSessionManager().uploadImage(request), uploadSubscriber);
    }

}
