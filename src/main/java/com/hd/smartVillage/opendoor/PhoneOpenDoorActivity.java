/*
 * Door opening with the phone. Two tabs: the QR code (QRCodeOpenDoorFragment) and the NFC card
 * (NfcOpenDoorFragment), both kept in the container and switched by show/hide. Below them a
 * refresh control, shown while the QR code failed to load (the QR page reports it through a), and
 * the Bluetooth button, which runs BluetoothOpenDoorPresenter: it fetches the door card code,
 * finds the door device and writes the card to it, then reports back through the
 * BluetoothOpenDoorView below.
 * The view is an inner object rather than the activity itself, because the view interface's
 * onStop (Bluetooth LE not supported) would otherwise override the activity's lifecycle onStop.
 */
package com.hd.smartVillage.opendoor;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hd.smartVillage.base.BaseFragmentActivity;
import com.hd.smartVillage.opendoor.bluetooth.presenter.BluetoothOpenDoorPresenter;
import com.hd.smartVillage.opendoor.bluetooth.view.BluetoothOpenDoorView;
import com.hd.smartVillage.opendoor.nfc.NfcOpenDoorFragment;
import com.hd.smartVillage.opendoor.phone.QRCodeOpenDoorFragment;
import com.hd.smartVillage.utils.PermissionUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.widget.LoadingDialog;

/**
 * 手机开门
 */
public class PhoneOpenDoorActivity extends BaseFragmentActivity<BluetoothOpenDoorPresenter, BluetoothOpenDoorView> {

    private static final String TAG_QRCODE = "QRCodeOpenDoorFragment";
    private static final String TAG_NFC = "NfcOpenDoorFragment";
    private static final int REQUEST_LOCATION = 105;
    /**
     * Seconds after which an unanswered Bluetooth opening is reported as failed.
     */
    private static final long BLUETOOTH_TIMEOUT = 20;

    private TextView tabQrCode;
    private TextView tabNfc;
    private TextView tvRefresh;
    private Button btBluetooth;
    private LoadingDialog bluetoothDialog;
    /**
     * Whether the QR page last reported a failure.
     */
    private boolean qrCodeFailed;
    private boolean qrCodeTab = true;

    private final BluetoothOpenDoorView bluetoothView = new BluetoothView();

    @Override
    protected BluetoothOpenDoorPresenter initPresenter() {
        return new BluetoothOpenDoorPresenter();
    }

    @Override
    protected BluetoothOpenDoorView initView() {
        return bluetoothView;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomLayout(R.layout.activity_phone_open_door, "手机开门");
        tabQrCode = (TextView) findViewById(R.id.open_door_tab_qrcode);
        tabNfc = (TextView) findViewById(R.id.open_door_tab_nfc);
        tvRefresh = (TextView) findViewById(R.id.open_door_tv_refresh);
        btBluetooth = (Button) findViewById(R.id.open_door_bt_bluetooth);
        tabQrCode.setOnClickListener(this);
        tabNfc.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);
        btBluetooth.setOnClickListener(this);
        bluetoothDialog = LoadingDialog.createLoading(this, "正在开门...");

        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(TAG_QRCODE) == null) {
            NfcOpenDoorFragment nfcFragment = NfcOpenDoorFragment.newInstance();
            fm.beginTransaction()
                    .add(R.id.fragment_container, QRCodeOpenDoorFragment.newInstance(), TAG_QRCODE)
                    .add(R.id.fragment_container, nfcFragment, TAG_NFC)
                    .hide(nfcFragment)
                    .commit();
        } else {
            Fragment nfc = fm.findFragmentByTag(TAG_NFC);
            qrCodeTab = nfc == null || nfc.isHidden();
        }
        showTabState();

        presenter.registerReceiver(this);
        // The door card code is fetched ahead, so a tap on the Bluetooth button goes straight to
        // the device search.
        presenter.requestDoorCode(true);
        updateBluetoothButton();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            presenter.unregisterReceiver(this);
        }
        if (bluetoothDialog != null && bluetoothDialog.isShowing()) {
            bluetoothDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Called by the QR page: true when the QR code could not be loaded (the refresh control is
     * shown), false once a code is shown.
     */
    public void setQrCodeFailed(boolean failed) {
        qrCodeFailed = failed;
        showTabState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.open_door_tab_qrcode) {
            switchTab(true);
        } else if (id == R.id.open_door_tab_nfc) {
            switchTab(false);
        } else if (id == R.id.open_door_tv_refresh) {
            refreshQrCode();
        } else if (id == R.id.open_door_bt_bluetooth) {
            openDoorByBluetooth();
        } else {
            super.onClick(v);
        }
    }

    private void switchTab(boolean toQrCode) {
        if (qrCodeTab == toQrCode) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment qr = fm.findFragmentByTag(TAG_QRCODE);
        Fragment nfc = fm.findFragmentByTag(TAG_NFC);
        if (qr == null || nfc == null) {
            return;
        }
        fm.beginTransaction()
                .show(toQrCode ? qr : nfc)
                .hide(toQrCode ? nfc : qr)
                .commitAllowingStateLoss();
        qrCodeTab = toQrCode;
        showTabState();
    }

    private void showTabState() {
        tabQrCode.setSelected(qrCodeTab);
        tabNfc.setSelected(!qrCodeTab);
        tabQrCode.setTextColor(qrCodeTab ? 0xFF2E7DF6 : 0xFF666666);
        tabNfc.setTextColor(qrCodeTab ? 0xFF666666 : 0xFF2E7DF6);
        tvRefresh.setVisibility(qrCodeTab && qrCodeFailed ? View.VISIBLE : View.GONE);
    }

    private void refreshQrCode() {
        Fragment qr = getSupportFragmentManager().findFragmentByTag(TAG_QRCODE);
        if (qr instanceof QRCodeOpenDoorFragment) {
            qrCodeFailed = false;
            showTabState();
            ((QRCodeOpenDoorFragment) qr).showExpired();
        }
    }

    private void openDoorByBluetooth() {
        // Scanning for Bluetooth LE devices needs the location permission from Android 6 on.
        PermissionUtils.requestPermissions(this, REQUEST_LOCATION,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        bluetoothDialog.showLoadingWithMessage("正在开门...");
                        presenter.showTimerDialog(BLUETOOTH_TIMEOUT, bluetoothDialog);
                        presenter.openDoor();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        ToastUtils.show("蓝牙开门需要定位权限");
                    }
                });
    }

    private void updateBluetoothButton() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean enabled = adapter != null && adapter.isEnabled();
        btBluetooth.setText(enabled ? "蓝牙开门" : "打开蓝牙并开门");
    }

    /**
     * What the Bluetooth presenter reports to.
     */
    private class BluetoothView implements BluetoothOpenDoorView {

        @Override
        public void showMessage(String msg) {
            if (!isFinishing()) {
                bluetoothDialog.showFailAlert(msg, 1, null);
            }
        }

        /**
         * The door answered that it opened.
         */
        @Override
        public void showProgress() {
            if (!isFinishing()) {
                bluetoothDialog.showSuccessAlert("开门成功", 1);
            }
        }

        @Override
        public void hideProgress() {
            if (bluetoothDialog.isShowing()) {
                bluetoothDialog.dismiss();
            }
        }

        /**
         * The Bluetooth adapter changed state: the button follows it, and a pending opening
         * stops when Bluetooth went off.
         */
        @Override
        public void onOpenSuccess() {
            onBluetoothStateChanged();
        }

        @Override
        public void onOpenFailure() {
            onBluetoothStateChanged();
        }

        private void onBluetoothStateChanged() {
            updateBluetoothButton();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if ((adapter == null || !adapter.isEnabled()) && bluetoothDialog.isShowing()) {
                bluetoothDialog.dismiss();
            }
        }

        /**
         * The phone has no Bluetooth LE.
         */
        @Override
        public void onStop() {
            if (bluetoothDialog.isShowing()) {
                bluetoothDialog.dismiss();
            }
            btBluetooth.setEnabled(false);
            ToastUtils.show("手机不支持蓝牙开门");
        }

        @Override
        public void showDialogToast(String msg) {
            PhoneOpenDoorActivity.this.showDialogToast(msg);
        }

        @Override
        public void showLoadingDialog() {
            PhoneOpenDoorActivity.this.showLoadingDialog();
        }

        @Override
        public void showLoadingDialog(String msg) {
            PhoneOpenDoorActivity.this.showLoadingDialog(msg);
        }

        @Override
        public void hideLoadingDialog() {
            PhoneOpenDoorActivity.this.hideLoadingDialog();
        }

        @Override
        public void showErrorPromptDialog(String result) {
            PhoneOpenDoorActivity.this.showErrorPromptDialog(result);
        }

        @Override
        public void tokenFailure() {
            PhoneOpenDoorActivity.this.tokenFailure();
        }

        @Override
        public void toast(String msg) {
            PhoneOpenDoorActivity.this.toast(msg);
        }

        @Override
        public void showSuccessDiloag() {
            PhoneOpenDoorActivity.this.showSuccessDiloag();
        }
    }
}
