package com.hd.smartVillage.restful.model;

/**
 * Body of an HTTP error reply (status 400 and up): {"message":"..."}.
 */
public class HttpExceptionRequest {
    private String message;

    public String getMessage() {
        return message;
    }
}
