package com.hd.smartVillage.modules.faceModule.interfaces;

import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.restful.model.newapi.face.FaceStatusResponse;

/**
 * The face upload screen: face review status and the upload of a new face picture.
 */
public interface IFaceUploadView extends BaseView {

    /**
     * The avatar was saved.
     */
    void saveCallback();

    /**
     * The face picture was accepted for review.
     */
    void faceUploadSucceed();

    /**
     * The face picture is being sent.
     */
    void faceUploading();

    /**
     * Sending the face picture failed, with the server's or the network's message.
     */
    void faceUploadFailure(String message);

    /**
     * A problem to show before or instead of a request.
     */
    void promptExceptionTip(String message);

    void getFaceSuccess(String faceUrl, int faceStatus);

    /**
     * The current review status; status "0" verified, "1" failed, "2" in review, "3" nothing
     * uploaded.
     */
    void queryFaceStatusCallBack(FaceStatusResponse mFaceStatusResponse);
}
