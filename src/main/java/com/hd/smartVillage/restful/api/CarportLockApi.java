/*
 * Retrofit interface for parking-space locks, with a call to read a lock's state and a call to
 * send it a command.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.parking.CarportStatusResponse;
import com.hd.smartVillage.restful.model.parking.OpenOrCloseCarportRequest;
import com.hd.smartVillage.restful.model.parking.OpenOrCloseCarportResponse;
import com.hd.smartVillage.restful.model.parking.QueryLockStateRequest;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CarportLockApi {
    /**
     * Looks up a lock's current state by carport code, using the code in the request body.
     */
    @POST("selectLockStateByCarportCode")
    Flowable<HttpResult<CarportStatusResponse>> selectLockState(@Body QueryLockStateRequest request);
    /**
     * Sends an open or close command for a carport lock. The reply is typed as
     * OpenOrCloseCarportResponse.
     */
    @POST("sendLockDeviceMessageToIot")
    Flowable<HttpResult<OpenOrCloseCarportResponse>> sendLockDeviceMessage(@Body OpenOrCloseCarportRequest request);
}
