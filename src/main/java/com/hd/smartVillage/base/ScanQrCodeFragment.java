/*
 * Ties the subclass-assigned qrCodeView to the fragment lifecycle: the camera preview and scan box
 * start in onStart, the camera stops in onStop and the view is released in onDestroy, so
 * qrCodeView must be set before onStart.
 */
package com.hd.smartVillage.base;

import cn.bingoogolapple.qrcode.core.QRCodeView;

abstract public class ScanQrCodeFragment extends BaseFragment implements QRCodeView.Delegate {
    private static final String TAG = "ScanQrCodeFragment";
    protected QRCodeView qrCodeView;

    @Override
    public void onStart() {
        super.onStart();
        qrCodeView.startCamera();// 打开摄像头预览
        qrCodeView.showScanRect();// 显示扫描矩形
    }

    @Override
    public void onStop() {
        qrCodeView.stopCamera(); // 关闭摄像头预览
        super.onStop();
    }

    @Override
    public void onDestroy() {
        qrCodeView.onDestroy();// 销毁二维码扫描控件
        super.onDestroy();
    }

}
