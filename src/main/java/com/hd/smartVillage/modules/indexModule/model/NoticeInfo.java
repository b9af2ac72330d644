/*
 * Base type for notice entries; each subclass reports through isCorrect whether it is a valid
 * entry.
 */
package com.hd.smartVillage.modules.indexModule.model;

/**
 * 公告通知model
 */

public abstract class NoticeInfo {

    public abstract boolean isCorrect();

}
