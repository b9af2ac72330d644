/*
 * Retrofit declaration of a POST call that sends a ResidentAuthRequest body and emits the wrapped
 * ResidentAuthResponse through an RxJava Flowable.
 */
package com.hd.smartVillage.restful.api2;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.newapi.ownerconfiger.ResidentAuthRequest;
import com.hd.smartVillage.restful.model.newapi.ownerconfiger.ResidentAuthResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 居民认证页接口；
 */
public interface ResidentAuthApi {

    /**
     * The relative path is appended to the base URL of the Retrofit instance that creates this
     * interface.
     */
    @POST("authIden")
    Flowable<HttpResult<ResidentAuthResponse>> authenticateResident(@Body ResidentAuthRequest request);
}
