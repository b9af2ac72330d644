package com.hd.smartVillage.opendoor.nfc.view;

import com.hd.smartVillage.base.BaseView;

/**
 * View callbacks for the NFC door screen; each one receives either a usable code or an error text.
 */
public interface NfcView extends BaseView {

    /**
     * 显示NFC UUID
     * @param nfcUuid NFC唯一标识
     */
    void showNfcUuid(String nfcUuid);

    /**
     * 显示NFC错误
     * @param errorMsg 错误信息
     */
    void showNfcError(String errorMsg);
}
