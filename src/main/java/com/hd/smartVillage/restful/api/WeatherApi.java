/*
 * Retrofit interface that queries the weather with a GET request.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.weather.WeatherQueryResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 天气相关接口
 */
public interface WeatherApi {
    /**
     * The token goes in the Authorization header and the city in the query string. The response is
     * not wrapped in HttpResult.
     */
    @GET("weather/query")
    Flowable<WeatherQueryResponse> getWeather(@Header("Authorization") String token, @Query("city") String cityname);
}
