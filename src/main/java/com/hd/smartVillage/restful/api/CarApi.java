/*
 * Retrofit interface for vehicle records, with add, list and delete calls. Each method issues a
 * POST relative to the client's base URL and returns a Flowable that runs the request when
 * subscribed.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.car.DeleteCarRequest;
import com.hd.smartVillage.restful.model.car.GetCarsData;
import com.hd.smartVillage.restful.model.car.InsertCarRequest;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 车辆相关接口
 */
public interface CarApi {
    @POST("insertCar")
    Flowable<HttpResult<Object>> insertCar(@Body InsertCarRequest request);

    @POST("getCarList")
    Flowable<HttpResult<List<GetCarsData>>> getCarList();

    /**
     * Declares a raw HttpResult, so the payload has no compile-time type.
     */
    @POST("deleteCar")
    Flowable<HttpResult> deleteCar(@Body DeleteCarRequest request);
}
