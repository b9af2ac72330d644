package com.hd.smartVillage.utils;

import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.restful.model.admin.LoginData;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for strings and for any value (beans, lists, maps, arrays).
 * A string is empty when it is null or has no characters; a collection, map or array when it is
 * null or has no elements; any other object only when it is null.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for null, an empty CharSequence, collection, map or array; false for any other object.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /**
     * True when the value is usable: not null and, for strings, collections, maps and arrays,
     * not empty.
     */
    public static boolean isValid(Object value) {
        return !isEmpty(value);
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Null-safe equality: two nulls are equal, null and a string are not.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Stores the login in LoginCache (preferences, WebView cookie and the app's in-memory login);
     * null is ignored.
     */
    public static void cacheLoginData(LoginData data) {
        if (data != null) {
            LoginCache.saveLogin(data);
        }
    }
}
