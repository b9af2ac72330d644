/*
 * Carries a court id and a visit record id, both set once by the constructor and never exposed
 * through accessors.
 */
package com.hd.smartVillage.restful.model.visitor;

/**
 * 删除访客访问记录
 */

public class DeleteVisitRecordRequest  {
    private String uuid;
    private String courtUuid;

    public DeleteVisitRecordRequest(String courtUuid, String uuid) {
        this.courtUuid = courtUuid;
        this.uuid = uuid;
    }
}
