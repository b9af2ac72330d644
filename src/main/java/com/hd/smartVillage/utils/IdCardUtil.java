package com.hd.smartVillage.utils;

/**
 * Display form of identity document numbers.
 */
public class IdCardUtil {

    private IdCardUtil() {
    }

    /**
     * Masks the middle of a document number so it can be shown on screen: the first 4 and last 4
     * characters stay and every other character becomes '*', e.g. "440106199001011234" gives
     * "4401**********1234". Numbers of 8 characters or fewer keep only their first and last
     * character; 2 characters or fewer, and null, are returned unchanged (null as "").
     */
    public static String format(String number) {
        if (number == null) {
            return "";
        }
        String value = number.trim();
        int length = value.length();
        if (length <= 2) {
            return value;
        }
        int keep = length > 8 ? 4 : 1;
        StringBuilder builder = new StringBuilder(length);
        builder.append(value, 0, keep);
        for (int i = keep; i < length - keep; i++) {
            builder.append('*');
        }
        builder.append(value, length - keep, length);
        return builder.toString();
    }
}
