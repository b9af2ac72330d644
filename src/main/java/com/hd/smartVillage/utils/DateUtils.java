package com.hd.smartVillage.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting and parsing in the device's time zone.
 */
public class DateUtils {

    /**
     * Pattern of getCurrentTime and of the server's date-time strings.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Pattern of formatDate(Date): a compact stamp usable in file names.
     */
    private static final String FILE_STAMP = "yyyyMMddHHmmss";
    /**
     * Patterns parse(String) tries in turn.
     */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm", "yyyy/MM/dd"
    };
    /**
     * formatTimeRange reads an expire value below this as a number of hours after the start,
     * larger values as epoch milliseconds.
     */
    private static final long MAX_HOURS = 100000L;

    private DateUtils() {
    }

    /**
     * Current time in epoch milliseconds.
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return format(new Date(), DATE_TIME);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Formats epoch milliseconds with the given format.
     */
    public static String format(long millis, SimpleDateFormat format) {
        synchronized (format) {
            // SimpleDateFormat is not thread-safe and callers keep theirs in fields.
            return format.format(new Date(millis));
        }
    }

    /**
     * The date as "yyyyMMddHHmmss", e.g. for file names.
     */
    public static String formatDate(Date date) {
        return format(date, FILE_STAMP);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * Epoch milliseconds of a date-time text: a plain number is taken as milliseconds already,
     * otherwise "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" and the same with "/"
     * are tried in turn.
     *
     * @throws ParseException when the text is empty or matches none of them
     */
    public static long parse(String text) throws ParseException {
        if (TextUtils.isEmpty(text)) {
            throw new ParseException("empty date", 0);
        }
        String value = text.trim();
        if (value.matches("\\d{10,}")) {
            return Long.parseLong(value);
        }
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            try {
                return format.parse(value).getTime();
            } catch (ParseException ignored) {
                // Try the next pattern.
            }
        }
        throw new ParseException("unparseable date: " + text, 0);
    }

    /**
     * Parses the text with the pattern, or returns null when it does not match.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null || pattern == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A visit window for display: "yyyy-MM-dd HH:mm-HH:mm" when it ends on the start day,
     * otherwise "yyyy-MM-dd HH:mm-yyyy-MM-dd HH:mm". start is epoch milliseconds or a date-time
     * text; expire is epoch milliseconds / a date-time text, or a number of hours after the start
     * (as the invite form sends it). Returns "" when start cannot be read, and only the start when
     * expire cannot.
     */
    public static String formatTimeRange(String start, String expire) {
        long startMillis;
        try {
            startMillis = parse(start);
        } catch (ParseException e) {
            return "";
        }
        String startText = format(new Date(startMillis), "yyyy-MM-dd HH:mm");
        long endMillis;
        try {
            String value = expire == null ? "" : expire.trim();
            if (value.matches("\\d{1,9}") && Long.parseLong(value) < MAX_HOURS) {
                endMillis = startMillis + Long.parseLong(value) * 60L * 60L * 1000L;
            } else {
                endMillis = parse(value);
            }
        } catch (ParseException e) {
            return startText;
        }
        Calendar startDay = Calendar.getInstance();
        startDay.setTimeInMillis(startMillis);
        Calendar endDay = Calendar.getInstance();
        endDay.setTimeInMillis(endMillis);
        boolean sameDay = startDay.get(Calendar.YEAR) == endDay.get(Calendar.YEAR)
                && startDay.get(Calendar.DAY_OF_YEAR) == endDay.get(Calendar.DAY_OF_YEAR);
        String endText = format(new Date(endMillis), sameDay ? "HH:mm" : "yyyy-MM-dd HH:mm");
        return startText + "-" + endText;
    }
}
