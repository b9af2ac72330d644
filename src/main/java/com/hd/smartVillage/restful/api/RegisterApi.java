/*
 * Retrofit interface for account registration and upkeep, all sent as POST. It covers the
 * existence check, verification code send and check, sign-up, owner profile read and update, and
 * password update and reset. Each method posts its request object as the JSON body. Every call
 * except checkAccountExist and getOwnerInfo types its payload as Object, so callers can use only
 * the HttpResult wrapper.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.register.CheckAccountExistRequest;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoData;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoRequest;
import com.hd.smartVillage.restful.model.register.HasRegistEnum;
import com.hd.smartVillage.restful.model.register.ResetPasswordRequest;
import com.hd.smartVillage.restful.model.register.SendVerifyCodeRequest;
import com.hd.smartVillage.restful.model.register.SignUpRequest;
import com.hd.smartVillage.restful.model.register.UpdateOwnerInfoRequest;
import com.hd.smartVillage.restful.model.register.UpdatePasswordRequest;
import com.hd.smartVillage.restful.model.register.ValidVerifyCodeRequest;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 注册/登录相关接口
 */
public interface RegisterApi {
    /**
     * The payload is deserialised into HasRegistEnum, so the server's value must match one of that
     * enum's constants.
     */
    @POST("checkAccountIfExist")
    Flowable<HttpResult<HasRegistEnum>> checkAccountExist(@Body CheckAccountExistRequest request);

    /**
     * Asks the server to send a verification code as described by the request.
     */
    @POST("sendVerifyCode")
    Flowable<HttpResult<Object>> sendVerifyCode(@Body SendVerifyCodeRequest request);

    /**
     * Checks a verification code the user entered against the server.
     */
    @POST("validVerifyCode")
    Flowable<HttpResult<Object>> validVerifyCode(@Body ValidVerifyCodeRequest request);

    @POST("signup")
    Flowable<HttpResult<Object>> signUp(@Body SignUpRequest request);

    /**
     * Returns owner details as GetOwnerInfoData.
     */
    @POST("getOwnerInfo")
    Flowable<HttpResult<GetOwnerInfoData>> getOwnerInfo(@Body GetOwnerInfoRequest request);

    @POST("updateOwnerInfo")
    Flowable<HttpResult<Object>> updateOwnerInfo(@Body UpdateOwnerInfoRequest request);

    /**
     * Changes the password; the request type differs from resetPassword's.
     */
    @POST("updatePassword")
    Flowable<HttpResult<Object>> updatePassword(@Body UpdatePasswordRequest updatePwdRequest);

    /**
     * Resets the password using ResetPasswordRequest.
     */
    @POST("resetPassword")
    Flowable<HttpResult<Object>> resetPassword(@Body ResetPasswordRequest request);

}
