/*
 * Drives the edit-resident form with the same upload-then-submit flow as the add form, but sends a
 * modify request and starts from the resident's current photo. initCurrentFacePic seeds imageUrl,
 * so an edit without a new photo keeps the old one, while removeImage clears it. A failed upload
 * is resent on submit before the edit goes out. Results reach the view through the same
 * addResidentCallback and upload callbacks as adding.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import android.support.annotation.Nullable;

import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.modules.meModule.interfaces.IHouseView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ResultCode;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.newapi.UploadImageRequest;
import com.hd.smartVillage.restful.model.newapi.UploadImageResponse;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.ModifyHouseMemberRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;
import com.hd.smartVillage.utils.LogUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class EditResidentPresenter extends BasePresenter<IHouseView.AddResident> {

  private static final String TAG = AddResidentPresenter.class.getSimpleName();


  private UploadImageRequest mUploadImageRequest;
  private boolean hasImageUploadFailure = false;
  private String imageUrl;
  private ResourceSubscriber imageSubscriber;


  /**
   * Call this before any upload; a later successful upload replaces the value and a failed one
   * clears it.
   */
  public void initCurrentFacePic(String facePic) {
    imageUrl = facePic;
  }

  public void queryCertificateList() {

    addSubscription(ApiClient2.getSessionManager().getIdTypes(),
        new BasePresenter<IHouseView.AddResident>.ResultSubscriber<List<GetIDTypeData>>() {
          @Override protected void onSuccess(List<GetIDTypeData> getIDTypeDatas) {
            if (view != null) {
              view.updateCertificateList(getIDTypeDatas);
            }
          }

          @Override protected void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
          }
        });
  }

  public void editResident(ModifyHouseMemberRequest request) {
    // Example: the resident had photo A and a new upload failed, so imageUrl is null. Submitting
    // resends the saved upload, and the edit is sent only if that reply is "success!", carrying
    // the new URL rather than A.
    if(hasImageUploadFailure){
      uploadImageAutoAddResident(mUploadImageRequest,request);
    }else {
      editResidentAfterImage(request);
    }
  }

  private void editResidentAfterImage(ModifyHouseMemberRequest request) {
    // This carries the seeded URL, the newest uploaded URL, or null after removeImage or a failed
    // upload.
    request.setFacePic(imageUrl);
    addSubscriptionEtra(ApiClient2.getSessionManager().modifyHouseMember(request),
        new ResourceSubscriber<HttpResult<Void>>() {
          @Override
          public void onNext(HttpResult<Void> result) {
            LogUtils.d(TAG, "houseMember next" + result.toString());
            if (view != null) {
              view.addResidentCallback(result.getCode().equals(ResultCode.SUCCESS),
                  result.getMessage());
            }
          }

          @Override
          public void onError(Throwable t) {
            LogUtils.d(TAG, "houseMember error: " + t.getMessage());
            if (view != null) {
              view.addResidentCallback(false, null);
            }
          }

          @Override
          public void onComplete() {

          }
        });
  }

  public void removeImage() {
    hasImageUploadFailure = false;
    imageUrl = null;
  }

  public void uploadImageAutoAddResident(UploadImageRequest uploadImageRequest,
      @Nullable ModifyHouseMemberRequest addHouseMemberRequest) {
    // Disposing the older upload keeps its late result from overwriting imageUrl or sending a
    // second edit.
    if (imageSubscriber != null && !imageSubscriber.isDisposed()) {
      imageSubscriber.dispose();
    }
    mUploadImageRequest = uploadImageRequest;
    imageSubscriber = new ResourceSubscriber<UploadImageResponse>() {
      @Override
      public void onNext(UploadImageResponse result) {
        LogUtils.d(TAG, "uploadImage next" + result);
        // Only a reply with exactly "success!" stores the URL, clears the failure flag and sends
        // the chained edit.
        if (result != null && "success!".equals(result.getMessage())) {

          hasImageUploadFailure = false;
          imageUrl = result.getData();
          if (view != null) {
            view.uploadImageSuccess(result.getData());
          }
          if (addHouseMemberRequest != null){
            editResidentAfterImage(addHouseMemberRequest);
          }
        }
      }

      @Override
      public void onError(Throwable t) {
        LogUtils.d(TAG, "uploadImage error: " + t.getMessage());
        // Marking the failure makes the next editResident retry this upload instead of sending the
        // edit at once.
        hasImageUploadFailure = true;
        imageUrl = null;
        if (view != null) {
          view.uploadImageFailure();
        }
      }

      @Override
      public void onComplete() {

      }
    };
    addSubscriptionFR(ApiClient2.getSessionManager().uploadImage(uploadImageRequest), imageSubscriber);
  }

}
