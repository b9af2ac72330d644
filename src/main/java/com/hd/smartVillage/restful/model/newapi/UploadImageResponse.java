package com.hd.smartVillage.restful.model.newapi;

/**
 * Reply of image/imageUpload. It is not wrapped in HttpResult: the upload succeeded when message
 * is "success!", and data then holds the URL of the stored picture.
 */
public class UploadImageResponse {
    private String message;
    private String data;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "UploadImageResponse{" +
                "message='" + message + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
