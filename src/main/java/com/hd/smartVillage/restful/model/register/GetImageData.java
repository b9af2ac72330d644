package com.hd.smartVillage.restful.model.register;

/**
 * Reply of register/getImage: the user's head picture as Base64 text.
 */
public class GetImageData {
    private String image;

    public String getImage() {
        return image;
    }
}
