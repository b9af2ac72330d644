/*
 * Shows the resident's door-opening QR code on the phone door screen. A code in the shared
 * QrCodeCache is reused while it is under five minutes old; otherwise a new one is requested from
 * the server. A freshly fetched code is stored in the cache, which starts the expiry timer, and
 * the presenter registers itself as the cache's listener so the view can show the expired state.
 * onResume re-arms the timer with the remaining lifetime. detachView unregisters the listener
 * because the cache is a single shared instance that would otherwise keep calling this presenter
 * after its view is gone.
 */
package com.hd.smartVillage.opendoor.phone.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.opendoor.R;
import com.hd.smartVillage.opendoor.phone.view.PhoneDoorView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.phoneDoor.CreateResidentQrCodeData;
import com.hd.smartVillage.restful.model.phoneDoor.CreateResidentQrCodeRequest;
import com.hd.smartVillage.utils.AppContext;

public class PhoneDoorPresenter extends BasePresenter<PhoneDoorView> implements QrCodeCache.ExpireListener{
    /**
     * 缓存二维码
     */
    String qrCode;
    /**
     * The cache is checked first, so a code shown within the last five minutes is shown again
     * without a network call; the arguments are passed unchanged into the request otherwise.
     */
    public void createQrCode(String houseId,String houseName,String communityId, int os){
        String validQrCode = QrCodeCache.getInstance().getValidQrCode(System.currentTimeMillis());
        if (!TextUtils.isEmpty(validQrCode)){
            if (view != null) {
                // The cache keeps no password, so this path shows an empty one; it also leaves the
                // qrCode field untouched, so onResume re-arms the timer only for a code fetched by
                // this presenter.
                view.showQrCode(validQrCode, "");
                QrCodeCache.getInstance().setListener(this);
            }
            return;
        }
        CreateResidentQrCodeRequest request = new CreateResidentQrCodeRequest(houseId,houseName ,communityId, os);

        addSubscription(ApiClient2.getSessionManager().createResidentQrCode(request), new ViewSubscriber<CreateResidentQrCodeData>() {

            @Override
            protected void onSuccess(CreateResidentQrCodeData o) {
                onDataLoaded(o);
            }

            @Override
            public void onPrepare() {
                if (view != null) {
                    view.showLoadingDialog(AppContext.getContext().getString(R.string.loading));
                }
            }

            protected void onDataLoaded(CreateResidentQrCodeData data) {
                StatReporter.onEvent("openDoor_phoneOk");
                if (view != null) {
                    // Kept here so onResume can re-arm the timer for this code; store with false
                    // resets the cache timestamp to now and restarts the full five-minute timer.
                    qrCode = data.getQrCode();
                    view.showQrCode(data.getQrCode(),data.getPassWord());
                    QrCodeCache.getInstance().store(data.getQrCode(),System.currentTimeMillis(),false);
                    QrCodeCache.getInstance().setListener(PhoneDoorPresenter.this);
                }
            }

            @Override
            protected void onFailure(String errMsg) {
                EventBuilder.create().
                        setEventId("openDoor_phoneFail").
                        putParam("KEY_ERROR_MSG", errMsg).send();
                if (view != null) {
                    view.hideLoadingDialog();
                    view.showFailure();
                }
            }
        });
    }

    public void onResume() {
        Log.i("sz",qrCode+" resume ");
        if (!TextUtils.isEmpty(qrCode)) {
            // Passing true keeps the stored timestamp: a code created at t and resumed at t+2 min
            // gets a 3 min timer, and one older than five minutes fires expiry after 300 ms.
            QrCodeCache.getInstance().store(qrCode,System.currentTimeMillis(),true);
            QrCodeCache.getInstance().setListener(this);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        QrCodeCache.getInstance().clearListener();
    }

    @Override
    public void onExpired() {
        if (view != null) {
            view.showExpired();
        }
    }
    public void clearCachedQrCode(){
        QrCodeCache.getInstance().clearQrCode();
        // Both copies are cleared so neither createQrCode nor onResume reuses the old code.
        qrCode = null;
    }
}
