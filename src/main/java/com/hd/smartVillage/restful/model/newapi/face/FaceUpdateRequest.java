package com.hd.smartVillage.restful.model.newapi.face;

/**
 * Body of ownerInfo/setImageToCourt: the face picture as Base64 text, its type ("jpg") and the
 * name it is stored under.
 */
public class FaceUpdateRequest {
    private String fileUrl;
    private String fileType;
    private String fileName;

    public FaceUpdateRequest(String fileUrl, String fileType, String fileName) {
        this.fileUrl = fileUrl;
        this.fileType = fileType;
        this.fileName = fileName;
    }
}
