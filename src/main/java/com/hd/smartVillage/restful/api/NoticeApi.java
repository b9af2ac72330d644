/*
 * Retrofit interface with one POST call that fetches the notice list.
 */
package com.hd.smartVillage.restful.api;

import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.notice.NoticeRequest;
import com.hd.smartVillage.restful.model.notice.NoticeResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 通知相关接口
 */
public interface NoticeApi {
    /**
     * Paging or filter data goes in the NoticeRequest body.
     */
    @POST("noticeList")
    Flowable<HttpResult<NoticeResponse>> getNoticeList(@Body NoticeRequest request);
}
