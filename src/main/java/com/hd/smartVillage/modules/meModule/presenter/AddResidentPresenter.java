/*
 * Drives the add-resident form: it loads identity types, uploads a face photo, adds a house member
 * with that photo's URL, and updates or deletes residents. The upload subscriber and addResident
 * share state held in fields: the last good URL, a failure flag, the failed request and the
 * running subscriber. removeImage resets that state so the member is added without a photo.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import android.support.annotation.Nullable;

import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.modules.meModule.interfaces.IHouseView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ResultCode;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.house.DeleteResidentRequest;
import com.hd.smartVillage.restful.model.house.InsertResidentRequest;
import com.hd.smartVillage.restful.model.newapi.UploadImageRequest;
import com.hd.smartVillage.restful.model.newapi.UploadImageResponse;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.AddHouseMemberRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;
import com.hd.smartVillage.utils.LogUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class AddResidentPresenter extends BasePresenter<IHouseView.AddResident> {

  private static final String TAG = "AddResidentPresenter";


  /**
   * Kept so addResident can resend the same upload; it is assigned before each upload starts, so
   * it is set whenever the failure flag is true.
   */
  private UploadImageRequest mUploadImageRequest;
  private boolean hasImageUploadFailure = false;
  /**
   * Null until an upload returns "success!", and cleared again by any failed upload or by
   * removeImage; it is sent as facePic even when null.
   */
  private String imageUrl;
  private ResourceSubscriber imageSubscriber;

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

  /**
   * Example: the first upload errors, so the flag is true. Submitting resends the saved upload
   * with this request; a "success!" reply then adds the member with the new URL, while another
   * failure calls uploadImageFailure and adds nothing.
   */
  public void addResident(AddHouseMemberRequest request) {
    // Retry the failed image upload first; the resident is added once it succeeds
    if (hasImageUploadFailure) {
      uploadImageAutoAddResident(mUploadImageRequest, request);
    } else {
      addResidentAfterImage(request);
    }
  }

  private void addResidentAfterImage(AddHouseMemberRequest request) {
    // imageUrl is read at send time, so this carries the URL of the last successful upload, or
    // null when none was made or it was removed.
    request.setFacePic(imageUrl);
    addSubscriptionEtra(ApiClient2.getSessionManager().addHouseMember(request),
        new ResourceSubscriber<HttpResult<Void>>() {
          @Override
          public void onNext(HttpResult<Void> result) {
            LogUtils.d(TAG, "houseMember next" + result.toString());
            if (view != null) {
              // Success is judged by the code equalling ResultCode.SUCCESS, and the server message
              // is passed either way so the view can show it.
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

  public void updateResident(InsertResidentRequest insertResidentRequest) {

    addSubscription(ApiClient2.getSessionManager().updateResident(insertResidentRequest),
        new BasePresenter<IHouseView.AddResident>.ResultSubscriber<Object>() {
          @Override protected void onSuccess(Object o) {
            if (view != null) {
              view.updateResidentCallback();
            }
          }
        });
  }

  public void deleteResident(DeleteResidentRequest request) {
    addSubscription(ApiClient2.getSessionManager().deleteResident(request),
        new BasePresenter<IHouseView.AddResident>.ResultSubscriber<Object>() {
          @Override protected void onSuccess(Object o) {
            if (view != null) {
              view.deleteResidentCallback();
            }
          }
        });
  }

  public void removeImage() {
    hasImageUploadFailure = false;
    imageUrl = null;
  }

  public void uploadImageAutoAddResident(UploadImageRequest uploadImageRequest,
      @Nullable AddHouseMemberRequest addHouseMemberRequest) {
    // Disposing the previous subscriber stops an older upload's late result from overwriting
    // imageUrl or triggering a second add.
    if (imageSubscriber != null && !imageSubscriber.isDisposed()) {
      imageSubscriber.dispose();
    }
    mUploadImageRequest = uploadImageRequest;
    imageSubscriber = new ResourceSubscriber<UploadImageResponse>() {
      @Override
      public void onNext(UploadImageResponse result) {
        LogUtils.d(TAG, "uploadImage next" + result);
        // Only the exact message "success!" counts; any other reply is handled as a failed upload,
        // and the resident is not added.
        if (result != null && "success!".equals(result.getMessage())) {

          hasImageUploadFailure = false;
          imageUrl = result.getData();
          if (view != null) {
            view.uploadImageSuccess(result.getData());
          }
          if (addHouseMemberRequest != null) {
            // The member is added only here, after imageUrl holds the new URL; with a null member
            // request the upload only updates the photo state.
            addResidentAfterImage(addHouseMemberRequest);
          }
        } else {
          hasImageUploadFailure = true;
          imageUrl = null;
          if (view != null) {
            view.uploadImageFailure();
          }
        }
      }

      @Override
      public void onError(Throwable t) {
        LogUtils.d(TAG, "uploadImage error: " + t.getMessage());
        // This sets the same state as a rejected reply, so the next addResident retries this
        // upload.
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
