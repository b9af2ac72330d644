/*
 * Declares the callback interfaces through which the visitor presenters report results to their
 * screens: invite creation and QR display, invite records, QR image saving and image upload, each
 * extending BaseView.
 */
package com.hd.smartVillage.visitor.contract;

import android.graphics.Bitmap;

import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.restful.model.ownerInfo.CourtHouseDataResponse;
import com.hd.smartVillage.restful.model.visitor.AddVisitorNewData;
import com.hd.smartVillage.restful.model.visitor.InviteModelResponse;

import java.util.List;

public class InviteVisitorContract {

    public interface InviteVisitorView extends BaseView {

        // 开始添加访客，显示加载中
        void showLoading();

        /**
         * 展示小区列表
         */
        void showHouseList(List<CourtHouseDataResponse> courtHouseDatas);


        /**
         * 显示二维码
         *
         * @param qrCodeBitmap
         */
        void showQrCode(Bitmap qrCodeBitmap);


        /**
         * 错误
         * */
        void showHouseListError(String error);

        /**
         * 错误
         */
        void showQrCodeError(String error);

        /**
         * 邀请成功
         * */
        void showAddSuccess(AddVisitorNewData addVisitorNewData);

        /**
         * 邀请失败
         * */
        void showAddError(String error);

    }

    /**
     * InviteRecordPresenter reports its list, delete and visitor-info results here; list and
     * delete failures both map to onRequestFailed.
     */
    public interface InviteRecordView extends BaseView {

        // 请求失败
        void onRequestFailed();

        void showVisitors(InviteModelResponse response);

        void onDeleteSuccess();

        void onVisitorInfoLoaded();
    }

    public interface SaveQrView extends BaseView{
        void onImageSaved(String imagePath);

        void onSuccess();
    }

    /**
     * 图片上传回调接口
     * */
    public interface UploadImageView extends BaseView {

        /**
         * Receives the response's data only after the server message is exactly "success!";
         * onUploadError gets null when no response object arrived.
         */
        void onImageUploaded(String data);
        void onUploadError(String error);
    }
}
