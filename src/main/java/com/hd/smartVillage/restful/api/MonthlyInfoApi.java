/*
 * Retrofit interface with a single POST call that queries monthly parking rental records.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.parking.CarportInfoData;
import com.hd.smartVillage.restful.model.parking.CarportInfoRequest;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 月租信息相关接口
 */
public interface MonthlyInfoApi {
    /**
     * The result is a list of CarportInfoData, one per record.
     */
    @POST("monthlyInfoQuery")
    Flowable<HttpResult<List<CarportInfoData>>> getMonthlyInfo(@Body CarportInfoRequest request);
}
