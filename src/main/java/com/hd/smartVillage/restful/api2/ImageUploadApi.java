/*
 * Retrofit declaration of a POST call that sends an UploadImageRequest body and emits an
 * UploadImageResponse through an RxJava Flowable.
 */
package com.hd.smartVillage.restful.api2;

import com.hd.smartVillage.restful.model.newapi.UploadImageRequest;
import com.hd.smartVillage.restful.model.newapi.UploadImageResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 新的图片上传接口
 */
public interface ImageUploadApi {

    /**
     * Unlike the other calls, the response is not wrapped in HttpResult.
     */
    @POST("imageUpload")
    Flowable<UploadImageResponse> uploadImage(@Body UploadImageRequest request);

}
