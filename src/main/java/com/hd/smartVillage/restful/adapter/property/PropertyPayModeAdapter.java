/*
 * Gson serializer and deserializer for PropertyPayModeEnum that translate between a constant and
 * the string code returned by its getValue(). Deserializing walks the constants in declaration
 * order and keeps the first whose code equals the incoming text; an unmatched code gives null, so
 * callers must expect a null field where the server sends an unknown mode.
 */
package com.hd.smartVillage.restful.adapter.property;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hd.smartVillage.restful.model.property.PropertyPayModeEnum;

import java.lang.reflect.Type;

public class PropertyPayModeAdapter
        implements JsonDeserializer<PropertyPayModeEnum>,
        JsonSerializer<PropertyPayModeEnum> {
    @Override
    public PropertyPayModeEnum deserialize(JsonElement jsonElement,
                                           Type type,
                                           JsonDeserializationContext jsonDeserializationContext) {
        return deserializeValue(jsonElement, type, jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(
            PropertyPayModeEnum stringCodeEnum,
            Type type,
            JsonSerializationContext jsonSerializationContext) {
        return serializeValue(stringCodeEnum, type, jsonSerializationContext);
    }

    public PropertyPayModeEnum deserializeValue(JsonElement jsonElement,
                                                Type type,
                                                JsonDeserializationContext jsonDeserializationContext) {
        PropertyPayModeEnum result;
        try {
            // Numbers are compared via their string form, e.g. the JSON number 2 is looked up as
            // "2", the same as the string "2".
            String value = jsonElement.getAsString();
            PropertyPayModeEnum[] codes = PropertyPayModeEnum.values();
            result = null;
            for (PropertyPayModeEnum c : codes) {
                // The comparison is by content and case-sensitive, and the break means a
                // duplicated code resolves to the earlier constant.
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

    public JsonElement serializeValue(PropertyPayModeEnum value,
                                      Type type,
                                      JsonSerializationContext jsonSerializationContext) {
        // The output is always a JSON string, even when the code was read from a number.
        return new JsonPrimitive(value.getValue());
    }
}
