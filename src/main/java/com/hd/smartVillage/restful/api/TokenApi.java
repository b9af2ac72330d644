/*
 * Retrofit interface with one POST call that refreshes the token.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.token.TokenRequest;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * token相关接口
 */
public interface TokenApi {
    @POST("refreshtoken")
    Flowable<HttpResult<Void>> refreshToken(@HeaderMap Map<String, String> headers, @Body TokenRequest request);
}
