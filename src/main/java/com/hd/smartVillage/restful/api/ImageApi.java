/*
 * Retrofit interface for uploading and fetching the user's image, both as POST calls.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.register.GetImageData;
import com.hd.smartVillage.restful.model.register.SetImageRequest;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 图片相关接口
 */
public interface ImageApi {
    /**
     * The response payload is typed as Object, so it carries no typed data.
     */
    @POST("setImage")
    Flowable<HttpResult<Object>> setImage(@Body SetImageRequest request);
    /**
     * Sends no body.
     */
    @POST("getImage")
    Flowable<HttpResult<GetImageData>> getImage();
}
