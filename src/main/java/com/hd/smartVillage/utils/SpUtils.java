package com.hd.smartVillage.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences wrapper. getInstance() is the app's default store
 * ("&lt;package&gt;_preferences"); getInstance(name) and getSp(name) open the named store. One
 * instance is kept per store. Writes use apply().
 */
public class SpUtils {

    private static final Map<String, SpUtils> INSTANCES = new HashMap<>();

    private final String name;

    private SpUtils(String name) {
        this.name = name;
    }

    /**
     * The default store.
     */
    public static SpUtils getInstance() {
        Context context = AppContext.getContext();
        return getInstance(context.getPackageName() + "_preferences");
    }

    /**
     * The store with the given file name.
     */
    public static SpUtils getInstance(String name) {
        synchronized (INSTANCES) {
            SpUtils sp = INSTANCES.get(name);
            if (sp == null) {
                sp = new SpUtils(name);
                INSTANCES.put(name, sp);
            }
            return sp;
        }
    }

    /**
     * Same as getInstance(name).
     */
    public static SpUtils getSp(String name) {
        return getInstance(name);
    }

    private SharedPreferences prefs() {
        // Looked up on each use: the context's own cache keeps this cheap, and a new application
        // (as in tests) gets its own preferences.
        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The string under key, or "" when there is none.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * The string under key, or defValue when there is none. A value of another type (for example
     * the boolean that logout writes over the token) is not a string and also gives defValue.
     */
    public String getString(String key, String defValue) {
        Object value = prefs().getAll().get(key);
        return value instanceof String ? (String) value : defValue;
    }

    /**
     * The int under key, or defValue when there is none or it is not an int.
     */
    public int getInt(String key, int defValue) {
        Object value = prefs().getAll().get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Stores the value as a string; null removes the key.
     */
    public void putString(String key, String value) {
        if (value == null) {
            remove(key);
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    /**
     * Stores a String, Boolean, Integer, Long, Float or Set of Strings under its own type; any
     * other object is stored as its toString(). Null removes the key.
     */
    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
