/*
 * Screen callbacks for the door QR presenter: show a code with its password, a fetch failure, or
 * expiry.
 */
package com.hd.smartVillage.opendoor.phone.view;

import com.hd.smartVillage.base.BaseView;

public interface PhoneDoorView extends BaseView{
    void showQrCode(String qrcode,String password);

    void showFailure();
    void showExpired();
}
