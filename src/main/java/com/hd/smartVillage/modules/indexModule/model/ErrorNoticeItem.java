/*
 * A notice entry whose isCorrect always reports false.
 */
package com.hd.smartVillage.modules.indexModule.model;

/**
 * 公告通知model
 */

public class ErrorNoticeItem extends NoticeInfo {
    @Override
    public boolean isCorrect() {
        return false;
    }
}
