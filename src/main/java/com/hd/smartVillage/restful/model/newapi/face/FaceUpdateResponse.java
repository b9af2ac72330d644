/*
 * Reply to a face update: an approval identifier and a face picture string, with getters, setters
 * and toString.
 */
package com.hd.smartVillage.restful.model.newapi.face;

public class FaceUpdateResponse {
    private String approveUuid;
    private String facePic;

    /**
     * Unset fields print as 'null', e.g. FaceUpdateResponse{approveUuid='null', facePic='null'}.
     */
    @Override
    public String toString() {
        return "FaceUpdateResponse{" +
                "approveUuid='" + approveUuid + '\'' +
                ", facePic='" + facePic + '\'' +
                '}';
    }

    public String getApproveUuid() {
        return approveUuid;
    }

    public void setApproveUuid(String approveUuid) {
        this.approveUuid = approveUuid;
    }

    public String getFacePic() {
        return facePic;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }
}
