/*
 * Gson serializer and deserializer for ParkPayModeEnum that map a constant to its string code from
 * getValue() and back. Reading scans the constants in declaration order and returns the first
 * whose code equals the element's string form, or null when none does, so an unrecognised mode
 * leaves the field null rather than raising.
 */
package com.hd.smartVillage.restful.adapter.parking;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hd.smartVillage.restful.model.parking.ParkPayModeEnum;

import java.lang.reflect.Type;

public class PayModeAdapter
        implements JsonDeserializer<ParkPayModeEnum>, JsonSerializer<ParkPayModeEnum> {
    @Override
    public ParkPayModeEnum deserialize(JsonElement jsonElement,
                                       Type type,
                                       JsonDeserializationContext jsonDeserializationContext) {
        return deserializeValue(jsonElement, type, jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(ParkPayModeEnum stringCodeEnum,
                                 Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        return serializeValue(stringCodeEnum, type, jsonSerializationContext);
    }

    public ParkPayModeEnum deserializeValue(JsonElement jsonElement,
                                            Type type,
                                            JsonDeserializationContext jsonDeserializationContext) {
        ParkPayModeEnum result;
        try {
            // A JSON number is read through its string form, so 1 is compared as "1".
            String value = jsonElement.getAsString();
            ParkPayModeEnum[] codes = ParkPayModeEnum.values();
            result = null;
            for (ParkPayModeEnum c : codes) {
                // TextUtils.equals compares contents, so the match is exact and case-sensitive:
                // "ab" and "AB" are different codes.
                if (TextUtils.equals(c.getValue(), value)) {
                    result = c;
                    break;
                }
            }
        } catch (NumberFormatException e) {
            result = null;
        }

        return result;
    }

    public JsonElement serializeValue(ParkPayModeEnum value,
                                      Type type,
                                      JsonSerializationContext jsonSerializationContext) {
        // Written as a JSON string, so a code read from the number 1 goes out as "1".
        return new JsonPrimitive(value.getValue());
    }
}
