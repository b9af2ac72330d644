package com.hd.smartVillage.restful.model.notice;

import java.util.List;

/**
 * One page of notices (notice/noticeList) with the paging numbers the home page uses to decide
 * whether more pages can be loaded.
 */
public class NoticeResponse {
    private int currentPage;
    private int pageSize;
    private int totalCount;
    private List<ResultBean> result;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One notice. createTime is the publishing time in milliseconds; noticeZoomPicId is the
     * address of its thumbnail.
     */
    public static class ResultBean {
        private String uuid;
        private String noticeTitle;
        private String noticeSummary;
        private String noticeZoomPicId;
        private long createTime;

        public String getUuid() {
            return uuid;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getNoticeSummary() {
            return noticeSummary;
        }

        public String getNoticeZoomPicId() {
            return noticeZoomPicId;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
