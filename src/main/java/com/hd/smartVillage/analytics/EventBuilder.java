/*
 * Collects an event id and string parameters through chained calls, then passes them to
 * StatReporter.reportEvent with the app context on send. The parameter map is created only when a
 * parameter or JSON string is first added.
 */
package com.hd.smartVillage.analytics;

import android.text.TextUtils;

import com.hd.smartVillage.base.SmartVillageApp;

import java.util.Iterator;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBuilder {
    private String eventId;
    private Properties params;

    public static EventBuilder create() {
        return new EventBuilder();
    }
    /**
     * Starts with an empty id and no map, so send with nothing added reports a null map.
     */
    public EventBuilder() {
        eventId = "";
        params = null;
    }

    public EventBuilder setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }
    public EventBuilder putParam(String key, String value) {
        if (null == params) {
            params = new Properties();
        }
        // Properties is a Hashtable: a null key or value throws NullPointerException, and a
        // repeated key replaces the earlier value.
        params.put(key, value);
        return this;
    }
    public EventBuilder putIntParam(String key, int value) {
        return putParam(key, String.valueOf(value));
    }
    public EventBuilder putJsonParams(String json) {
        if (null == params) {
            params = new Properties();
        }
        if (TextUtils.isEmpty(json)) {
            return this;
        }
        try {
            JSONObject object = new JSONObject(json);
            if (object.length() > 0) {
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Each top-level value is stored as its string form, e.g. {"a":1,"b":true}
                    // gives a="1" and b="true". Malformed JSON fails in the constructor before any
                    // put, so the map is left as it was.
                    params.put(key, String.valueOf(object.opt(key)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
    public void send() {
        StatReporter.reportEvent(SmartVillageApp.getAppContext(), eventId, params);
    }
}
