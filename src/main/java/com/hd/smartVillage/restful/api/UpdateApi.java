/*
 * Retrofit interface that checks for an app update with a GET request.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.update.UpgradeResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;

/**
 * The relative path update.json resolves against the client's base URL.
 */
public interface UpdateApi {
    /**
     * 获取版本号
     */
    @GET("update.json")
    Flowable<HttpResult<UpgradeResponse>> checkUpdate();
}
