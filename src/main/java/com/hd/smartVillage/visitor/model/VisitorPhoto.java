package com.hd.smartVillage.visitor.model;

import android.net.Uri;

/**
 * One entry of a photo grid (InviteVisitorPhotoAdapter): a chosen photo by its Uri. An entry made
 * with the no-argument constructor has no Uri; the grids keep one such entry last as the add slot.
 */
public class VisitorPhoto {

    /**
     * Label given with the photo; callers pass "".
     */
    private final String name;
    private final Uri uri;

    /**
     * The add slot: no photo.
     */
    public VisitorPhoto() {
        this("", null);
    }

    public VisitorPhoto(String name, Uri uri) {
        this.name = name;
        this.uri = uri;
    }

    /**
     * Where the photo is: a content/file Uri of a clipped picture, or its address on the server.
     */
    public Uri getUri() {
        return uri;
    }
}
