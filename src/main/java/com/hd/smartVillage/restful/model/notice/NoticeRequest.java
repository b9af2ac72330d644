package com.hd.smartVillage.restful.model.notice;

/**
 * Paged query of a court's notices (notice/noticeList): {"courtId":"","currentPage":1,"pageSize":20}.
 * Without a current house the court id is "default".
 */
public class NoticeRequest {
    private String courtId;
    private int currentPage;
    private int pageSize;

    public NoticeRequest(String courtId, int currentPage, int pageSize) {
        this.courtId = courtId;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
