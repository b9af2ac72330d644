/*
 * Retrofit interface for phone door keys. One POST obtains a Bluetooth id and another fetches the
 * NFC id bound to an owner.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.openDoor.BluRequest;
import com.hd.smartVillage.restful.model.openDoor.BlutoothResponse;
import com.hd.smartVillage.restful.model.phoneDoor.GetNfcIdData;
import com.hd.smartVillage.restful.model.phoneDoor.GetNfcIdRequest;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 手机开门钥匙相关接口
 */
public interface DoorKeyApi {
    /**
     * Asks the server to create a Bluetooth id from the BluRequest body.
     */
    @POST("createBlueToothId")
    Flowable<HttpResult<BlutoothResponse>> createBluetoothId(@Body BluRequest request);
    /**
     * The owner is identified inside the GetNfcIdRequest body.
     */
    @POST("getNfcIdByOwnerId")
    Flowable<HttpResult<GetNfcIdData>> getNfcIdByOwnerId(@Body GetNfcIdRequest request);
}
