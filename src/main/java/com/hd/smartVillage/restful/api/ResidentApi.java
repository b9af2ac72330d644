/*
 * Retrofit interface for an owner's houses and residents: list, delete and update, all sent as
 * POST.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.house.DeleteResidentRequest;
import com.hd.smartVillage.restful.model.house.InsertResidentRequest;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 住户相关接口
 */
public interface ResidentApi {
    /**
     * Sends no body. Returns one OwnerHouseListData per entry.
     */
    @POST("getOwnerHouseList")
    Flowable<HttpResult<List<OwnerHouseListData>>> getOwnerHouseList();
    @POST("deleteResident")
    Flowable<HttpResult<Object>> deleteResident(@Body DeleteResidentRequest request);
    /**
     * Takes an InsertResidentRequest as the body, the same type an insert would use.
     */
    @POST("updateResident")
    Flowable<HttpResult<Object>> updateResident(@Body InsertResidentRequest request);
}
