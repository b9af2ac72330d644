package com.hd.smartVillage.connectinternet;

import com.hd.smartVillage.base.BaseView;

/**
 * wifi连接返回视图
 */

public interface ConnectResultView extends BaseView {
    /**wifi链接状态改变了*/
    void onWifiStateChanged(boolean wifiConnected);
    /**验证返回成功*/
    void onVerifySuccess();
    /**验证返回失败*/
    void onVerifyFailed();
}
