package com.hd.smartVillage.receiver;

/**
 * Settings of the broadcast receivers in this package.
 */
public class ReceiverConfig {

    /**
     * Whether NetWorkStateReceiver toasts each connectivity change.
     */
    private static final boolean TOAST_ENABLED = true;

    private ReceiverConfig() {
    }

    public static boolean isToastEnabled() {
        return TOAST_ENABLED;
    }
}
