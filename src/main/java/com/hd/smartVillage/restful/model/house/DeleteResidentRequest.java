package com.hd.smartVillage.restful.model.house;

/**
 * Removes one resident (by its uuid) from a house in the given court.
 */
public class DeleteResidentRequest {
    private String courtUuid;
    private String uuid;

    public DeleteResidentRequest(String courtUuid, String uuid) {
        this.courtUuid = courtUuid;
        this.uuid = uuid;
    }
}
