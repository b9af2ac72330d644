/*
 * Gallery item backed by a bundled drawable: getImgUri returns its resource id, and loadImg has
 * Glide draw it into the view, rounded by the common_corners dimension.
 */
package com.hd.smartVillage.modules.indexModule.model;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hd.smartVillage.R;
import com.hd.smartVillage.kernel.transform.RoundedTransformation;

/**
 * 本地资源画廊model：图片来自应用内的 drawable / mipmap。
 */
public class GalleryLocalItem extends GalleryItem<Integer> {

    @DrawableRes
    private int drawableId;

    /** 点击后跳转的链接；本地图片没有链接时为 null */
    private String targetUrl;

    public void setDrawableId(@DrawableRes int drawableId) {
        this.drawableId = drawableId;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /**
     * 返回图片的资源 id。
     */
    @Override
    public Integer getImgUri() {
        // The int is autoboxed to fit GalleryItem's Integer type parameter.
        return drawableId;
    }

    /**
     * getDimension returns the size in pixels for the current screen density, so the corner radius
     * scales with the device.
     */
    @Override
    public void loadImg(Context context, ImageView imageView) {
        // 与网络图片一致，按 common_corners 圆角显示
        Glide.with(context).load(drawableId)
                .bitmapTransform(new RoundedTransformation(context, context.getResources().getDimension(R.dimen.common_corners)))
                .into(imageView);
    }
}
