package com.hd.smartVillage.restful.model.visitor;

/**
 * Deletes one visitor record by its uuid (visitor/deleteRecordeByUuid).
 */
public class DeleteRequest {
    private String uuid;

    public DeleteRequest(String uuid) {
        this.uuid = uuid;
    }
}
