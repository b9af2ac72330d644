/*
 * Retrofit interface with one POST call that registers push information.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.jpush.JPushPullBean;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 推送相关接口
 */
public interface PushApi {
    /**
     * The JPushPullBean is posted as the body. No payload is expected back.
     */
    @POST("insertPushInfo")
    Flowable<HttpResult<Void>> insertPushInfo(@Body JPushPullBean jpushPullBean);
}
