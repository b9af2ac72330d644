/*
 * Callbacks for a Bluetooth door-opening screen: show messages and progress, and report success,
 * failure or stop.
 */
package com.hd.smartVillage.opendoor.bluetooth.view;

import com.hd.smartVillage.base.BaseView;

public interface BluetoothOpenDoorView extends BaseView {

    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void onOpenSuccess();

    void onOpenFailure();

    void onStop();

}
