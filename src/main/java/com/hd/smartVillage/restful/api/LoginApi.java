/*
 * Retrofit interface for logging in, logging out, and posting to an arbitrary address outside the
 * base URL.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.freeInternet.OnekeyInternetRequest;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 登录相关接口
 */
public interface LoginApi {
    /**
     * Sends the three arguments as a form-encoded body, under the field names username, password
     * and verifycode.
     */
    @FormUrlEncoded
    @POST("login")
    Flowable<HttpResult<LoginData>> login(@Field("username") String username,
                                          @Field("password") String pwd,
                                          @Field("verifycode") String verifyCode);

    @POST("logout")
    Flowable<HttpResult<Object>> logout();
    @POST
    Flowable<ResponseBody> postToUrl(@Url String url, @Body OnekeyInternetRequest request);


}
