/*
 * Carries the court, resident id, name and integer type for a QR code creation request; the fields
 * are set once in the constructor and have no accessors here.
 */
package com.hd.smartVillage.restful.model.phoneDoor;

public class CreateResidentQrCodeRequest {
    private String courtUuid;
    private String residentId;
    private String residentName;
    private int residentType;

    public CreateResidentQrCodeRequest(String courtUuid, String residentId,
                                       String residentName, int residentType) {
        this.courtUuid = courtUuid;
        this.residentId = residentId;
        this.residentName = residentName;
        this.residentType = residentType;
    }
}
