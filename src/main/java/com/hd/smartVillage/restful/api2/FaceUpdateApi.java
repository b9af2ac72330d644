/*
 * Retrofit declaration of a POST call that sends a FaceUpdateRequest body and emits the wrapped
 * FaceUpdateResponse through an RxJava Flowable.
 */
package com.hd.smartVillage.restful.api2;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.newapi.face.FaceUpdateRequest;
import com.hd.smartVillage.restful.model.newapi.face.FaceUpdateResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 人脸更新接口
 */
public interface FaceUpdateApi {

    /**
     * The path has no leading slash, so it is appended to the Retrofit base URL.
     */
    @POST("setImageToCourt")
    Flowable<HttpResult<FaceUpdateResponse>> updateFace(@Body FaceUpdateRequest request);
}
