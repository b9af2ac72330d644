/*
 * Request carrying one court identifier, which can be changed after construction and is printed by
 * toString.
 */
package com.hd.smartVillage.restful.model.newapi.face;

public class FaceStatusRequest {
    private String courtUuid;

    public FaceStatusRequest(String courtUuid) {
        this.courtUuid = courtUuid;
    }

    /**
     * Prints the identifier quoted, e.g. FaceStatusRequest{courtUuid='c'}.
     */
    @Override
    public String toString() {
        return "FaceStatusRequest{" +
                "courtUuid='" + courtUuid + '\'' +
                '}';
    }

    public String getCourtUuid() {
        return courtUuid;
    }

    public void setCourtUuid(String courtUuid) {
        this.courtUuid = courtUuid;
    }
}
