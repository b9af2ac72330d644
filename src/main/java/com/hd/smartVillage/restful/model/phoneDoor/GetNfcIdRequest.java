/*
 * Requests an NFC id for an owner in a court, given by uuid, name and an integer type. Unlike the
 * other request classes here, it has getters and setters, so its values can change after
 * construction.
 */
package com.hd.smartVillage.restful.model.phoneDoor;

public class GetNfcIdRequest {
    private String ownerUuid;
    private String courtUuid;
    private String ownerName;
    private int ownerType;

    /**
     * Arguments come in the order owner uuid, court uuid, owner name, owner type, while
     * CreateResidentQrCodeRequest takes the court first.
     */
    public GetNfcIdRequest(String ownerUuid, String courtUuid,
                           String ownerName, int ownerType) {
        this.ownerUuid = ownerUuid;
        this.courtUuid = courtUuid;
        this.ownerName = ownerName;
        this.ownerType = ownerType;
    }

    public String getOwnerUuid() {
        return ownerUuid;
    }

    public void setOwnerUuid(String ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    public String getCourtUuid() {
        return courtUuid;
    }

    public void setCourtUuid(String courtUuid) {
        this.courtUuid = courtUuid;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }
}
