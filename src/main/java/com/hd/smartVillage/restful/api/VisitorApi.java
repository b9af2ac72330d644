/*
 * Retrofit interface for visitors: history list, adding a visitor, and two delete calls, all sent
 * as POST with a JSON body.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.visitor.AddVisitorNewData;
import com.hd.smartVillage.restful.model.visitor.AddVisitorNewRequest;
import com.hd.smartVillage.restful.model.visitor.DeleteRequest;
import com.hd.smartVillage.restful.model.visitor.GetVisitListRequest;
import com.hd.smartVillage.restful.model.visitor.GetVisitorInfoRequest;
import com.hd.smartVillage.restful.model.visitor.InviteModelResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VisitorApi {
    /**
     * Paging or filter data goes in GetVisitListRequest. Returns an InviteModelResponse.
     */
    @POST("getVisitHistoryList")
    Flowable<HttpResult<InviteModelResponse>> getVisitHistoryList(
            @Body GetVisitListRequest request);
    /**
     * Returns AddVisitorNewData for the visitor just created.
     */
    @POST("addVisitor")
    Flowable<HttpResult<AddVisitorNewData>> addVisitor(@Body  AddVisitorNewRequest request);
    /**
     * Deletes a visitor record identified through a GetVisitorInfoRequest. The path string must
     * match the server exactly as written.
     */
    @POST("deleteVisitorRecorde")
    Flowable<HttpResult<Object>> deleteVisitorRecord(@Body GetVisitorInfoRequest request);
    /**
     * Deletes by a DeleteRequest body, a separate path and request type from deleteVisitorRecord.
     */
    @POST("deleteRecordeByUuid")
    Flowable<HttpResult<Object>> deleteVisitRecord(@Body DeleteRequest request);
}
