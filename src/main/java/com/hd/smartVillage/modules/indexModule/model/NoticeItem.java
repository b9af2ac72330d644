/*
 * One notice together with the paging info of the page it came from. equals and hashCode compare
 * notices from successive pages so that repeats can be dropped. The comparison uses noticeId when
 * either side has one, and title with timestamp otherwise.
 */
package com.hd.smartVillage.modules.indexModule.model;

/**
 * 公告通知model：一条公告，并附带所在页的分页信息。
 */
public class NoticeItem extends NoticeInfo {

    private String title;
    private String noticeSummary;
    /** 发布时间，毫秒 */
    private long timestamp;
    /** 公告缩略图地址 */
    private String noticeImg;
    private String noticeId;
    private int currentPage;
    private int pageSize;
    /** 公告总条数 */
    private int totalCount;

    @Override
    public boolean isCorrect() {
        // Every notice counts as valid, whichever fields are set.
        return true;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNoticeSummary() {
        return noticeSummary;
    }

    public void setNoticeSummary(String noticeSummary) {
        this.noticeSummary = noticeSummary;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getNoticeImg() {
        return noticeImg;
    }

    public void setNoticeImg(String noticeImg) {
        this.noticeImg = noticeImg;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 同一公告（id 相同）视为相等，用于翻页时去重；没有 id 时比较标题和时间。
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NoticeItem)) return false;
        NoticeItem other = (NoticeItem) o;
        if (noticeId != null || other.noticeId != null) {
            // If only one side has an id, the two notices are never equal, even when their title
            // and time match.
            return noticeId != null && noticeId.equals(other.noticeId);
        }
        return timestamp == other.timestamp
                && (title == null ? other.title == null : title.equals(other.title));
    }

    @Override
    public int hashCode() {
        // This must agree with equals: notices with an id hash by the id alone, and the rest by
        // title and timestamp.
        if (noticeId != null) {
            return noticeId.hashCode();
        }
        // The 64-bit timestamp is folded into 32 bits as Long.hashCode does; e.g. a null title and
        // timestamp 5 give 0 * 31 + 5 = 5.
        return (title != null ? title.hashCode() : 0) * 31 + (int) (timestamp ^ (timestamp >>> 32));
    }
}
