package com.hd.smartVillage.restful.model.car;

/**
 * Deletes one car of the owner, identified by its uuid.
 */
public class DeleteCarRequest {
    private String uuid;

    public DeleteCarRequest(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
