/*
 * Wraps the NFC capability checks and the fetch of the resident's NFC id for an NfcView.
 * fetchNfcId loads the resident list and picks the logged-in user's uuid from the default house.
 * It then requests the NFC id and hands the payload to NfcIdSubscriber, which stores it under
 * NFC_UUID, the key getSavedNfcUuid reads back. startApduServices passes a code to both HCE
 * services.
 */
package com.hd.smartVillage.opendoor.nfc.presenter;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.opendoor.R;
import com.hd.smartVillage.opendoor.nfc.LocalHostApduPayService;
import com.hd.smartVillage.opendoor.nfc.LocalHostApduService;
import com.hd.smartVillage.opendoor.nfc.adapter.NfcAdapterHelper;
import com.hd.smartVillage.opendoor.nfc.view.NfcView;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.RetryWithDelay;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.restful.model.phoneDoor.GetNfcIdData;
import com.hd.smartVillage.restful.model.phoneDoor.GetNfcIdRequest;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.SpUtils;
import com.hd.smartVillage.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NfcPresenter extends BasePresenter<NfcView> {

    private NfcAdapterHelper nfcHelper;

    public NfcPresenter(Context context) {
        nfcHelper = new NfcAdapterHelper(context);
    }

    /**
     * 检查NFC是否可用
     */
    public boolean isNfcAvailable() {
        // Both NFC support and the HCE feature are required; if either is missing this is false,
        // even when NFC is switched on.
        return nfcHelper.isNfcSupported() && nfcHelper.hasHceFeature();
    }

    /**
     * 检查NFC是否已开启
     */
    public boolean isNfcEnabled() {
        return nfcHelper.isNfcEnabled();
    }

    /**
     * 获取NFC ID
     */
    public void fetchNfcId() {
        LoginData loginData = SmartVillageApp.getInstance().getLoginData();
        // With no login data no request is made and only a toast is shown, so the view gets
        // neither a code nor an error callback.
        if (loginData == null) {
            ToastUtils.showMessage(SmartVillageApp.getInstance().getString(R.string.user_not_login));
            return;
        }

        // Only the resident-list request is retried through RetryWithDelay(3, 500), because
        // retryWhen sits above flatMap and NFC id errors pass straight through. Work runs on the
        // io scheduler, and results arrive on the main thread, where the subscriber touches the
        // view.
        addToCompositeDisposable(ApiClient2.getSessionManager().getResidentList()
                .retryWhen(new RetryWithDelay(3, 500))
                .flatMap(new Function<HttpResult<List<GetHouseDataResponse>>, Flowable<HttpResult<GetNfcIdData>>>() {
                    @Override
                    public Flowable<HttpResult<GetNfcIdData>> apply(HttpResult<List<GetHouseDataResponse>> listHttpResult) {
                        List<GetHouseDataResponse> data = listHttpResult.getData();
                        String defaultUserUuid = null;
                        String defaultCourtUuid;
                        // A null list, null resident list or null phone throws here and ends the
                        // chain through onFailure without sending the request.
                        try {
                            for (GetHouseDataResponse getHouseDataResponse : data) {
                                // Only houses flagged 1 are searched, and a resident matches when
                                // its phone equals the login user id. If several residents match,
                                // the last one wins.
                                if (getHouseDataResponse.getDefaultFlag() == 1) {
                                    for (GetHouseDataResponse.Resident resident : getHouseDataResponse.getResidentList()) {
                                        if (resident.getPhone().equals(SmartVillageApp.getInstance().getLoginData().getUserId())) {
                                            defaultUserUuid = resident.getUserUuid();
                                            LogUtils.log("yyy-userUuid", defaultUserUuid);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return Flowable.error(e);
                        }
                        // An empty uuid only triggers a toast; the request is still built and sent
                        // with it.
                        if (TextUtils.isEmpty(defaultUserUuid)) {
                            ToastUtils.show("请设置默认房屋");
                        }
                        // The first role's code must be numeric. parseInt throws otherwise, and
                        // because this is outside the try, RxJava routes the error to onFailure.
                        String rolecode = loginData.getRoles().get(0).getCode();
                        // The court uuid falls back to an empty string when no current house is
                        // cached.
                        if (HouseCache.getCurrentHouse() != null) {
                            defaultCourtUuid = HouseCache.getCurrentHouse().getCourtUuid();
                        } else {
                            defaultCourtUuid = "";
                        }
                        GetNfcIdRequest getNfcIdRequest = new GetNfcIdRequest(defaultUserUuid, defaultCourtUuid, loginData.getUserName(), Integer.parseInt(rolecode));
                        return ApiClient2.getSessionManager().getNfcIdByOwnerId(getNfcIdRequest);
                    }
                })
                .map(new Function<HttpResult<GetNfcIdData>, GetNfcIdData>() {
                    @Override
                    public GetNfcIdData apply(HttpResult<GetNfcIdData> result) {
                        // Unwraps the HttpResult so the subscriber receives only the payload.
                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NfcIdSubscriber(this)));
    }

    /**
     * 打开NFC设置
     */
    public void openNfcSettings(Context context) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, and this intent does not set it.
        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * 从SP获取保存的NFC UUID
     */
    public String getSavedNfcUuid() {
        // Returns what NfcIdSubscriber stored on its last success.
        return SpUtils.getInstance().getString("NFC_UUID");
    }

    /**
     * 启动NFC服务（HCE服务）
     */
    public void startApduServices(Context context, String nfcUuid) {
        // Both services get the same uuid, but each timestamp is read separately at start time, so
        // the two may differ slightly.
        Intent intentHce = new Intent(context, LocalHostApduService.class);
        intentHce.putExtra("extra_nfc_uuid", nfcUuid);
        intentHce.putExtra("extra_report_time", System.currentTimeMillis());
        context.startService(intentHce);

        Intent intentHcePay = new Intent(context, LocalHostApduPayService.class);
        intentHcePay.putExtra("extra_nfc_uuid", nfcUuid);
        intentHcePay.putExtra("extra_report_time", System.currentTimeMillis());
        context.startService(intentHcePay);
    }
}
