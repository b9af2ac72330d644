package com.hd.smartVillage.restful.model.newapi;

/**
 * Body of image/imageUpload: the picture as Base64 text and its file suffix ("jpg", "png").
 */
public class UploadImageRequest {
    private String image;
    private String suffix;

    public UploadImageRequest(String image, String suffix) {
        this.image = image;
        this.suffix = suffix;
    }
}
