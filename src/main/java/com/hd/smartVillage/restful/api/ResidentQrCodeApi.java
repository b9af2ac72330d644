/*
 * Retrofit interface with one POST call that creates a resident QR code.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.phoneDoor.CreateResidentQrCodeData;
import com.hd.smartVillage.restful.model.phoneDoor.CreateResidentQrCodeRequest;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ResidentQrCodeApi {
    /**
     * The QR code data comes back as CreateResidentQrCodeData inside HttpResult.
     */
    @POST("createResidentQrCode")
    Flowable<HttpResult<CreateResidentQrCodeData>> createResidentQrCode(@Body CreateResidentQrCodeRequest request);
}
