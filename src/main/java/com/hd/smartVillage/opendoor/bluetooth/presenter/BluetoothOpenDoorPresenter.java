/*
 * Runs a Bluetooth door-open flow: it gets a door code from the server, turns it into a packet,
 * looks for a matching nearby lock, connects, and writes the packet. openDoor either calls
 * requestDoorCode first or goes straight to prepareBluetooth, then searchDevice and connectDevice.
 * connectStatusListener writes the packet once the link is up, and mNotifyRsp turns the lock's
 * reply into a message for the view. The state shared between these callbacks is uniqueCode,
 * deviceMac, dataSent, openRequested, statusText and the static packetBuilder. registerReceiver
 * should come before openDoor so that BluetoothStateReceiver can resume the search, and
 * unregisterReceiver tears everything down.
 */
package com.hd.smartVillage.opendoor.bluetooth.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.alibaba.android.arouter.utils.TextUtils;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.opendoor.R;
import com.hd.smartVillage.opendoor.bluetooth.protocol.BluetoothPacketBuilder;
import com.hd.smartVillage.opendoor.bluetooth.view.BluetoothOpenDoorView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.openDoor.BluRequest;
import com.hd.smartVillage.restful.model.openDoor.BlutoothResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.widget.LoadingDialog;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.c;
import com.inuker.bluetooth.library.connect.response.d;
import com.inuker.bluetooth.library.connect.response.g;
import com.inuker.bluetooth.library.connect.response.h;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;
import java.util.UUID;

public class BluetoothOpenDoorPresenter extends BasePresenter<BluetoothOpenDoorView> {

    /**
     * Static, so every presenter instance shares one builder; setDoorCard in requestDoorCode
     * changes it, and the packet written later is whatever the last successful code request
     * stored.
     */
    private static final BluetoothPacketBuilder packetBuilder = new BluetoothPacketBuilder();
    /**
     * Lookup table used by bytesToHex, indexed by a 4-bit value from 0 to 15.
     */
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    private BluetoothStateReceiver mReceiver;
    private String uniqueCode;
    private String deviceMac;
    private com.inuker.bluetooth.library.a_2 mClient;
    /**
     * Set by openDoor and cleared by BluetoothStateReceiver, so a STATE_ON broadcast starts a
     * search only after the user has asked to open the door.
     */
    private boolean openRequested = false;
    /**
     * Holds the text for the current phase; showTimerDialog passes it on, and the search's stop
     * callback uses it to tell whether any lock was matched.
     */
    private String statusText = getString(R.string.ble_not_find);

    private final d mReadRsp = new d() {
        @Override
        public void a(int code, byte[] data) {
            LogUtils.debug("ble", data.length + "  mReadRsp " + code);
        }
    };

    private final c mNotifyRsp = new c() {
        @Override
        public void a(UUID service, UUID character, byte[] value) {
            // value[6] is logged only when the array is longer than 6, so a short reply cannot
            // throw ArrayIndexOutOfBoundsException here.
            LogUtils.debug("ble", value.length + "  mNotifyRsp " + bytesToHex(value) + " 6 " + (value.length > 6 ? value[6] : ""));
            // Only a 12-byte reply is checked: byte 6 equal to 3 shows progress, 1 shows the
            // no-permission message, and any other value, or any other length, asks the user to
            // connect again.
            if (value.length == 12) {
                if (value[6] == (byte) 3) {
                    view.showProgress();
                } else if (value[6] == 1) {
                    view.showMessage(getString(R.string.ble_card_no_permiss));
                } else {
                    view.showMessage(getString(R.string.ble_connect_again));
                }
            } else {
                view.showMessage(getString(R.string.ble_connect_again));
            }
            // This runs on every reply, whatever its content, and is followed by
            // cancelDialogDisposs, so one notification ends the attempt.
            if (!TextUtils.isEmpty(deviceMac) && mClient != null) {
                mClient.a(deviceMac);
            }
            cancelDialogDisposs();
        }

        @Override
        public void a(int code) {
            LogUtils.debug("ble", code + "  mNotifyRsp onResponse ");
            view.hideProgress();
        }
    };

    private final g mDescriptorRsp = new g() {
        @Override
        public void a(int status) {
        }
    };

    private final h mWriteRsp = new h() {
        @Override
        public void a(int code) {
            // Each of the two packet writes reports here on its own; a non-zero code ends the
            // attempt and shows the connect-again message.
            if (code == 0) {
                LogUtils.debug("ble", code + "  mWriteRsp " + code);
            } else {
                cancelDialogDisposs();
                view.showMessage(getString(R.string.ble_connect_again));
            }
        }
    };

    /**
     * Stops the packet from being written more than once for the same connection when the
     * connected status arrives repeatedly; searchDevice resets it when a previous deviceMac
     * exists.
     */
    boolean dataSent = false;
    private final com.inuker.bluetooth.library.connect.a.a_2 connectStatusListener = new com.inuker.bluetooth.library.connect.a.a_2() {
        @Override
        public void a(String mac, int status) {
            if (status == STATUS_CONNECTED) {
                LogUtils.debug("ble", " BLE  STATUS_CONNECTED ");
                if (dataSent) {
                    return;
                }

                // The packet is written as two slices taken with subBytes at offsets 0 and 20,
                // both to the same service and characteristic.
                byte[] data1 = packetBuilder.subBytes(packetBuilder.getPacket(), 0, 20);
                //AF20FBAC-2518-4998-9AF7-AF42540731B3   WRITE
                mClient.a(deviceMac, UUID.fromString("F6EC37DB-BDA1-46EC-A43A-6D86DE88561D"),
                        UUID.fromString("AF20FBAC-2518-4998-9AF7-AF42540731B3"), data1, mWriteRsp);
                LogUtils.debug("ble", "  send Data one " + data1.length);

                byte[] data2 = packetBuilder.subBytes(packetBuilder.getPacket(), 20, 16);
                mClient.a(deviceMac, UUID.fromString("F6EC37DB-BDA1-46EC-A43A-6D86DE88561D"),
                        UUID.fromString("AF20FBAC-2518-4998-9AF7-AF42540731B3"),
                        packetBuilder.subBytes(packetBuilder.getPacket(), 20, 16),
                        mWriteRsp);
                LogUtils.debug("ble", "  send Data two " + data2.length);
                // Set only after both writes have been issued, so a later STATUS_CONNECTED on the
                // same connection returns early.
                dataSent = true;
            } else if (status == STATUS_DISCONNECTED) {
                LogUtils.debug("ble", " BLE  STATUS_DISCONNECTED ");

            }
        }
    };

    /**
     * Without a cached uniqueCode, the server request is made first, and its onNext goes on to
     * prepareBluetooth because shouleFinish is false.
     */
    public void openDoor() {
        openRequested = true;
        if (TextUtils.isEmpty(uniqueCode)) {
            requestDoorCode(false);
        } else {
            prepareBluetooth();
        }
    }

    /**
     * Goes one of three ways: if mClient.e() is false the view is stopped; if mClient.b() is
     * false, mClient.c() is called and an event is reported, and the search waits for
     * BluetoothStateReceiver to see STATE_ON; otherwise the search starts at once.
     */
    private void prepareBluetooth() {
        if (mClient == null) {
            mClient = new com.inuker.bluetooth.library.a_2(SmartVillageApp.getAppContext());
        }

        if (mClient == null) {
            return;
        }

        if (!mClient.e()) {
            view.onStop();
        } else if (!mClient.b()) {
            mClient.c();
            StatReporter.onEvent("openDoor_bluetoothOpenDoorOpenBluetoothButtonPressed");
        } else {
            searchDevice();
        }
    }

    /**
     * The dialog gets statusText as it is when this is called, so calling it before and after a
     * device is matched shows different texts.
     */
    public void showTimerDialog(long timeout, LoadingDialog dialog) {
        startTimerDialog(timeout, dialog, statusText);
    }

    //查询设备
    private void searchDevice() {
        if (mClient == null) {
            return;
        }
        // When a lock was used before, the old address is passed to mClient.a and dataSent is
        // cleared, so the next connection writes the packet again.
        if (!TextUtils.isEmpty(deviceMac)) {
            mClient.a(deviceMac);
            dataSent = false;
        }
        // Reset to the not-found text so that, if nothing matches, the stop callback below can
        // tell and report it.
        statusText = getString(R.string.ble_not_find);

        SearchRequest request = new SearchRequest.a_2()
                .a(8000, 2)
                .a();

        mClient.a(request, new com.inuker.bluetooth.library.search.c.b() {
            @Override
            public void a() {
                LogUtils.debug("ble", " onSearchStarted ");
            }

            @Override
            public void a(SearchResult device) {
                LogUtils.debug("ble", device.a.getName() + "  search " + device.a());
                // Devices with an empty name are skipped; only names containing the marker string
                // are used, and deviceMac is taken from the match.
                String deviceName = device.a.getName();
                if (TextUtils.isEmpty(deviceName)) {
                    return;
                }
                if (deviceName.contains("HIKDOOR")) {
                    LogUtils.debug("ble", " scanRecord: " + bytesToHex(device.c));
                    mClient.a();
                    deviceMac = device.a();
                    // Changing statusText here is what stops the stop callback from showing the
                    // not-found message after a lock was matched.
                    statusText = getString(R.string.ble_connect_again);
                    connectDevice();
                }
            }

            @Override
            public void b() {
                // statusText still holding the not-found text means no device name matched during
                // the whole search, so the dialog is cancelled and the user is told.
                if (statusText.contains(getString(R.string.ble_not_find))) {
                    LogUtils.debug("ble", " onSearchStopped " + statusText);
                    cancelDialogDisposs();
                    view.showMessage(getString(R.string.ble_not_find));
                }
                LogUtils.debug("ble", " onSearchStopped ");
            }

            @Override
            public void c() {
                LogUtils.debug("ble", " onSearchCanceled ");
            }
        });
    }

    //连接设备
    private void connectDevice() {
        //连接参数
        BleConnectOptions options = new BleConnectOptions.a_2()
                .a(3)
                .c(10000)
                .b(3)
                .d(20000)
                .a();

        // connectStatusListener is registered before the connect call, so it is in place when the
        // connected status comes in and triggers the packet write.
        mClient.a(deviceMac, connectStatusListener);
        mClient.a(deviceMac, options, new com.inuker.bluetooth.library.connect.response.a_2() {
            @Override
            public void a(int code, BleGattProfile profile) {
            }
        });
        //F6EC37DB-BDA1-46EC-A43A-6D86DE88561D
        //AF20FBAC-2518-4998-9AF7-AF42540731B3   WRITE
        //AF20FBAC-2518-4998-9AF7-AF42540731B4    NOTIFY
        mClient.a(deviceMac, UUID.fromString("F6EC37DB-BDA1-46EC-A43A-6D86DE88561D"),
                UUID.fromString("AF20FBAC-2518-4998-9AF7-AF42540731B4"), mNotifyRsp);
    }

    /**
     * Two hex digits per byte, high nibble first; masking with 0xFF makes negative bytes unsigned,
     * so (byte) -1 gives v = 255 and "FF", and 0x0A gives "0A". An empty array gives "".
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * The receiver is created once and reused; the filter covers device discovery, bonding,
     * adapter state, discovery end and connection state.
     */
    public void registerReceiver(Context context) {
        if (mReceiver == null) {
            mReceiver = new BluetoothStateReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        context.registerReceiver(mReceiver, filter);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void unregisterReceiver(Context context) {
        // Guarded because Android throws IllegalArgumentException when a receiver that is not
        // registered is unregistered; setting it to null lets registerReceiver create a fresh one.
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        disconnectDevice();

        if (mClient != null) {
            mClient.d();
        }
    }

    public void disconnectDevice() {
        // Does nothing until a lock has been matched; it passes the same notify UUIDs and
        // connectStatusListener that connectDevice used for that deviceMac.
        if (mClient != null && !TextUtils.isEmpty(deviceMac)) {
            mClient.a(deviceMac, UUID.fromString("F6EC37DB-BDA1-46EC-A43A-6D86DE88561D"),
                    UUID.fromString("AF20FBAC-2518-4998-9AF7-AF42540731B4"), mDescriptorRsp);
            mClient.b(deviceMac, connectStatusListener);
            mClient.a(deviceMac);
        }
    }

    /**
     * With shouleFinish true, only the door code and packet are fetched and stored: no Bluetooth
     * step runs, and errors show no message.
     */
    public void requestDoorCode(boolean shouleFinish) {
        if (!SmartVillageApp.getInstance().isLoggedIn()) {
            ToastUtils.show("请先登录");
            return;
        }
        final LoginData loginData = SmartVillageApp.getInstance().getLoginData();

        if(loginData == null){
            ToastUtils.show("非法用户");
            return;
        }
        {
            addToCompositeDisposable(ApiClient2.getSessionManager().getResidentList()
                    .flatMap(new Function<HttpResult<List<GetHouseDataResponse>>, Flowable<HttpResult<BlutoothResponse>>>() {
                        @Override
                        public Flowable<HttpResult<BlutoothResponse>> apply(HttpResult<List<GetHouseDataResponse>> result) {
                            // In the house whose default flag is 1, the resident whose phone
                            // equals the logged-in user id gives the owner uuid and name; if
                            // several match, the last one wins, and if none match both stay null.
                            List<GetHouseDataResponse> houseList = result.getData();
                            String userId = null;
                            String userName = null;
                            String ownerUuid = "";
                            String courtUuid = "";
                            String code = "";
                            try {
                                for (GetHouseDataResponse data : houseList) {
                                    if (data.getDefaultFlag() == 1) {
                                        List<GetHouseDataResponse.Resident> residents = data.getResidentList();
                                        for (GetHouseDataResponse.Resident resident : residents) {
                                            if (resident.getPhone().equals(SmartVillageApp.getInstance().getLoginData().getUserId())) {
                                                userId = resident.getUserUuid();
                                                userName = resident.getName();
                                                LogUtils.debug("ble", userName + " userName userID: " + userId);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception while walking the lists, such as a null house or
                                // resident list, becomes an error item, so it reaches onError
                                // instead of leaving the chain.
                                return Flowable.error(e);
                            }

                            ownerUuid = userId;
                            String ownerName = userName;
                            // Uses the first role's code; an empty role list or a non-numeric code
                            // throws inside this function, and RxJava delivers that to onError.
                            code = loginData.getRoles().get(0).getCode();

                            // courtUuid stays "" when there is no current house.
                            if(HouseCache.getCurrentHouse() != null){
                                courtUuid = HouseCache.getCurrentHouse().getCourtUuid();
                            }
                            LogUtils.debug("ble", ownerUuid + "  ownerUuid ownerName " + ownerName + " code " + code + " courtUuid " + courtUuid);

                            BluRequest bluetoothData = new BluRequest(ownerUuid, courtUuid, ownerName, Integer.parseInt(code));
                            return ApiClient2.getSessionManager().createBluetoothId(bluetoothData);
                        }
                    }).map(new Function<HttpResult<BlutoothResponse>, BlutoothResponse>() {
                        @Override
                        public BlutoothResponse apply(HttpResult<BlutoothResponse> blutoothResponseHttpResult) {
                            BlutoothResponse response = blutoothResponseHttpResult.getData();
                            StatReporter.onEvent("openDoor_bleQueryIdOk");
                            return response;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResourceSubscriber<BlutoothResponse>() {
                        @Override
                        public void onNext(BlutoothResponse response) {
                            // Stored before the empty check, so an empty result leaves uniqueCode
                            // empty and the next openDoor requests a code again.
                            uniqueCode = response.getUniqueCode();
                            LogUtils.debug("ble", " uniqueCode received");
                            if (TextUtils.isEmpty(uniqueCode)) {
                                return;
                            }
                            char chars[] = uniqueCode.toCharArray();
                            //转为ASCII码
                            byte[] ascii = new byte[chars.length];
                            for (int i = 0; i < chars.length; i++) {
                                // Each char is cast to its low 8 bits, so "A1" becomes {65, 49};
                                // characters outside that range lose their high bits.
                                ascii[i] = (byte) chars[i];
                            }
                            // The hex text from toHexString gets the fixed prefix and is turned
                            // back into bytes, which become the door card inside the shared
                            // packetBuilder.
                            String data = "0114" + packetBuilder.toHexString(ascii);

                            byte[] doorCard = packetBuilder.hexToBytes(data);
                            packetBuilder.setDoorCard(doorCard);
                            byte[] finalPacket = packetBuilder.getPacket();
                            LogUtils.debug("ble", doorCard[0] + " 0 door card byte 1 " + doorCard[1] + " door card byte lenght " + doorCard.length);
                            LogUtils.debug("ble", finalPacket.length + " BlutoothResponse packet length");

                            if (!shouleFinish) {
                                prepareBluetooth();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            StatReporter.onEvent("openDoor_bleQueryIdFail");
                            LogUtils.debug("sz", "xxxx: " + e.getMessage());
                            if (!shouleFinish) {
                                cancelDialogDisposs();
                                view.showMessage(getString(R.string.ble_connect_again));
                            }
                            LogUtils.debug("ble", "BlutoothResponse err: " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    /**
     * Uses the application context, so it works without an Activity, including in the field
     * initializer of statusText.
     */
    private String getString(int resId) {
        return SmartVillageApp.getAppContext().getResources().getString(resId);
    }

    class BluetoothStateReceiver extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onReceive(Context context, Intent intent) {
            // Bond-state changes are only logged, and a found device is read but not used; only
            // adapter on/off changes affect the flow.
            String action = intent.getAction();
            switch (action) {
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String deviceName = device.getName();
                    int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                    LogUtils.debug("ble", state + "  device name: " + deviceName);
                    switch (state) {
                        case BluetoothDevice.BOND_NONE:
                            LogUtils.debug("ble", "BOND_NONE 删除配对");
                            break;

                        case BluetoothDevice.BOND_BONDING:
                            LogUtils.debug("ble", "BOND_BONDING 正在配对");
                            break;

                        case BluetoothDevice.BOND_BONDED:
                            LogUtils.debug("ble", "BOND_BONDED 配对成功" + device.getAddress());
                            break;
                    }
                    break;

                case BluetoothDevice.ACTION_FOUND:
                    BluetoothDevice rawData = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    break;

                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra defaults to STATE_OFF, so it is handled as the adapter
                    // turning off.
                    int scanMode = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                    if (scanMode == BluetoothAdapter.STATE_OFF) {
                        ToastUtils.show(getString(R.string.ble_is_close));
                        view.onOpenFailure();
                        // Cleared so that turning the adapter on later does not start a search
                        // nobody asked for.
                        openRequested = false;
                    } else if (scanMode == BluetoothAdapter.STATE_ON) {
                        view.onOpenSuccess();
                        if (openRequested) {
                            searchDevice();
                            // Cleared after searching so that one request starts at most one
                            // search from this broadcast.
                            openRequested = false;

                        }
                    }
                    break;
            }
        }
    }
}
