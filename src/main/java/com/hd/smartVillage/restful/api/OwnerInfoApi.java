/*
 * Retrofit interface for owner and household data, all sent as POST. It covers city, court,
 * building and unit lookups, ID types, house authentication, resident lists, the default house,
 * and adding or editing house members. Methods with no parameter send no body. The rest post a
 * request object as the JSON body and return an HttpResult-wrapped Flowable.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.AddHouseMemberRequest;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.HouseMemberListRequest;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.ModifyHouseMemberRequest;
import com.hd.smartVillage.restful.model.ownerInfo.AuthenticateHouseRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetCourtsByCityData;
import com.hd.smartVillage.restful.model.ownerInfo.GetCourtsByCityRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseNumListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseNumListRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseUnitListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseUnitListRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;
import com.hd.smartVillage.restful.model.ownerInfo.SetDefaultHouseRequest;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 业主信息相关接口
 */
public interface OwnerInfoApi {
    /**
     * Sends no body. Each city arrives as a plain string.
     */
    @POST("getCityList")
    Flowable<HttpResult<List<String>>> getCityList();

    /**
     * Fetches the courts for the city named in the request.
     */
    @POST("getCourtList")
    Flowable<HttpResult<GetCourtsByCityData>> getCourtList(@Body GetCourtsByCityRequest request);

    @POST("getHouseNumList")
    Flowable<HttpResult<GetHouseNumListData>> getHouseNumList(@Body GetHouseNumListRequest request);

    /**
     * Fetches unit data for the house chosen in GetHouseUnitListRequest.
     */
    @POST("getHouseUnitList")
    Flowable<HttpResult<GetHouseUnitListData>> getHouseUnitList(@Body GetHouseUnitListRequest request);

    /**
     * Sends no body. Returns the list of identity-document types.
     */
    @POST("getIDType")
    Flowable<HttpResult<List<GetIDTypeData>>> getIdTypes();

    /**
     * The payload is typed as Object, so only the wrapper tells the caller anything.
     */
    @POST("authHouse")
    Flowable<HttpResult<Object>> authenticateHouse(@Body AuthenticateHouseRequest request);

    /**
     * Sends no body. Returns the same element type as getHouseMemberList.
     */
    @POST("getResidentList")
    Flowable<HttpResult<List<GetHouseDataResponse>>> getResidentList();

    /**
     * Uses a raw HttpResult, so the payload has no compile-time type.
     */
    @POST("setDefaultHouse")
    Flowable<HttpResult> setDefaultHouse(@Body SetDefaultHouseRequest request);//设置默认住户信息

    /**
     * Fetches the members of the house given in the request, as GetHouseDataResponse items.
     */
    @POST("getHouseMemberList")
    Flowable<HttpResult<List<GetHouseDataResponse>>> getHouseMemberList(@Body HouseMemberListRequest request);


    /**
     * HttpResult<Void> means no payload is expected, only the wrapper.
     */
    @POST("modHouseMember")
    Flowable<HttpResult<Void>> modifyHouseMember(@Body ModifyHouseMemberRequest request);

    /**
     * Like modifyHouseMember, this returns HttpResult<Void>.
     */
    @POST("addHouseMember")
    Flowable<HttpResult<Void>> addHouseMember(@Body AddHouseMemberRequest request);
}
