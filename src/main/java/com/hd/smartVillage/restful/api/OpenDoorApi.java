/*
 * Retrofit interface with one POST call that sends an open-door signal.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.aircall.OpneDoorHttpRequest;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 门禁开门相关接口
 */
public interface OpenDoorApi {
    /**
     * Success shows only in the HttpResult wrapper, since the payload is typed as Object.
     */
    @POST("openDoorSignal")
    Flowable<HttpResult<Object>> openDoorSignal(@Body OpneDoorHttpRequest request);
}
