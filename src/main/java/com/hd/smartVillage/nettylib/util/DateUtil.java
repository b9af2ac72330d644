package com.hd.smartVillage.nettylib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for epoch-millisecond timestamps.
 */
public class DateUtil {

    private static final String DATE = "yyyy-MM-dd";

    private DateUtil() {
    }

    /**
     * The day of an epoch-millisecond time as "yyyy-MM-dd" in the device's time zone; "" when the
     * time is not set (0 or less).
     */
    public static String timeToDate(long time) {
        if (time <= 0) {
            return "";
        }
        return new SimpleDateFormat(DATE, Locale.getDefault()).format(new Date(time));
    }
}
