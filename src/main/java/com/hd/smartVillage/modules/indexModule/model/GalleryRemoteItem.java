/*
 * Gallery item backed by an image URL string. The same string is returned by getImgUri and is the
 * source Glide loads.
 */
package com.hd.smartVillage.modules.indexModule.model;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hd.smartVillage.R;
import com.hd.smartVillage.kernel.transform.RoundedTransformation;

/**
 * 网络资源画廊model
 */

public class GalleryRemoteItem extends GalleryItem<String> {


    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    @Override
    public void loadImg(Context context, ImageView imageView) {
        // The corner radius of the rounded transformation is read from the common_corners
        // dimension resource on each load.
        Glide.with(context).load(imgUrl).bitmapTransform(new RoundedTransformation(context, context.getResources().getDimension(R.dimen.common_corners))).into(imageView);
    }

    @Override
    public String getImgUri() {
        return imgUrl;
    }
}
