/*
 * Base for banner images: each item exposes an image source of type T and loads itself into an
 * ImageView.
 */
package com.hd.smartVillage.modules.indexModule.model;

import android.content.Context;
import android.widget.ImageView;

/**
 * 画廊model
 */

public abstract class GalleryItem<T> {

    public abstract T getImgUri();

    public abstract void loadImg(Context context, ImageView imageView);
}
