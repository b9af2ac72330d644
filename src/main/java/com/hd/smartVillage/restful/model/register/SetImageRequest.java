/*
 * Wraps image bytes as Base64 text along with a file name.
 */
package com.hd.smartVillage.restful.model.register;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class SetImageRequest {

    private String image;
    private String fileName;

    public SetImageRequest(byte[] image, String fileName) throws UnsupportedEncodingException {
        if (image != null) {
            // URL_SAFE uses - and _ instead of + and /, and without NO_WRAP the output contains
            // line breaks. A null image leaves the field null.
            this.image = new String(Base64.encode(image, Base64.URL_SAFE), "UTF-8");
        }
        this.fileName = fileName;
    }
}
