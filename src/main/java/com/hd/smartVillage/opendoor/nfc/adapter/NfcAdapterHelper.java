/*
 * Wraps the default NfcAdapter and the package manager to report whether NFC hardware exists, host
 * card emulation is supported, and NFC is switched on.
 */
package com.hd.smartVillage.opendoor.nfc.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

public class NfcAdapterHelper {
    private NfcAdapter nfcAdapter;
    private Context context;

    public NfcAdapterHelper(Context context) {
        this.context = context;
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(context);
    }

    /**
     * nfc功能是否可用，可能是硬件不支持
     *
     * @return true：支持， false：不支持
     */
    public boolean isNfcSupported() {
        return nfcAdapter != null;
    }

    @TargetApi(19)
    public boolean hasHceFeature() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }

    /**
     * nfc是否开启
     *
     * @return true：开启了，false：未开启
     */
    public boolean isNfcEnabled() {
        // This throws NullPointerException when the device has no adapter, so callers must check
        // isNfcSupported first.
        return nfcAdapter.isEnabled();
    }
}
