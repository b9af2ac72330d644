package com.hd.smartVillage.modules.indexModule.view;

import android.support.annotation.ColorInt;

import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.modules.indexModule.model.GalleryItem;
import com.hd.smartVillage.modules.indexModule.model.NoticeInfo;

import java.util.List;

/**
 * 首页视图：IndexPresenter 通过它更新画廊、公告、天气和房屋信息。
 */
public interface IIndexView extends BaseView {

    /** 更新轮播指示点 */
    void updateDots(List<Boolean> dots);

    /** 未登录时跳转登录 */
    void toLogin();

    /** 已登录时打开个人中心 */
    void showMeInfo();

    /** 更新轮播图 */
    void updateGallery(List<GalleryItem> galleryItemList);

    /**
     * 更新公告列表。
     *
     * @param hasMore 为 false 表示加载失败，列表为空时显示错误行
     */
    void updateNotice(List<? extends NoticeInfo> noticeItemList, boolean hasMore);

    /** 更新天气：天气图标编码、温度、空气质量文字及其背景色 */
    void updateWeather(String weatherCode, String temperature, String aqi, @ColorInt int colorResId);

    /** 业主房屋列表获取成功（已写入 HouseCache） */
    void getOwnerHouseListSuccess();

    /** 业主房屋列表获取失败 */
    void getOwnerHouseListFailure();
}
