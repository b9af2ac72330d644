/*
 * Retrofit declaration of a POST call that sends a FaceStatusRequest body and emits the response,
 * wrapped in HttpResult, through an RxJava Flowable.
 */
package com.hd.smartVillage.restful.api2;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.newapi.face.FaceStatusRequest;
import com.hd.smartVillage.restful.model.newapi.face.FaceStatusResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取人脸识别状态
 */
public interface FaceStatusApi {

    /**
     * The relative path is resolved against the base URL of the Retrofit instance that creates
     * this interface.
     */
    @POST("getOwnerImageStatus")
    Flowable<HttpResult<FaceStatusResponse>> fetchFaceStatus(@Body FaceStatusRequest request);

}
