/*
 * Retrofit declaration of a POST call that sends a GetHouseListRequest body and emits a list of
 * CourtHouseDataResponse entries, wrapped in HttpResult.
 */
package com.hd.smartVillage.restful.api2;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.ownerInfo.CourtHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseListRequest;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取用户关联房屋列表
 */
public interface HouseListApi {
    /**
     * The list type is kept as the generic argument so the converter can build the whole list from
     * the response.
     */
    @POST("getHouseList")
    Flowable<HttpResult<List<CourtHouseDataResponse>>> fetchHouseList(@Body GetHouseListRequest getHouseListRequest);
}
