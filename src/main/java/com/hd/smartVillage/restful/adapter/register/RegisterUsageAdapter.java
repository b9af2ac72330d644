/*
 * Gson serializer and deserializer for RegisterUsageEnum that use the exact constant name as the
 * JSON string in both directions, with no case conversion, unlike the adapter for HasRegistEnum.
 */
package com.hd.smartVillage.restful.adapter.register;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hd.smartVillage.restful.model.register.RegisterUsageEnum;

import java.lang.reflect.Type;

public class RegisterUsageAdapter
        implements JsonDeserializer<RegisterUsageEnum>, JsonSerializer<RegisterUsageEnum> {
    @Override
    public RegisterUsageEnum deserialize(JsonElement jsonElement,
                                         Type type,
                                         JsonDeserializationContext jsonDeserializationContext) {
        return deserializeValue(jsonElement, type, jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(
            RegisterUsageEnum stringCodeEnum,
            Type type,
            JsonSerializationContext jsonSerializationContext) {
        return serializeValue(stringCodeEnum, type, jsonSerializationContext);
    }

    public RegisterUsageEnum deserializeValue(JsonElement jsonElement,
                                              Type type,
                                              JsonDeserializationContext jsonDeserializationContext) {
        try {
            // valueOf needs an exact, case-sensitive match of the declared name, so "abc" fails
            // where "ABC" succeeds; the IllegalArgumentException from an unknown name is caught
            // and the field becomes null.
            return RegisterUsageEnum.valueOf(jsonElement.getAsString());
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    public JsonElement serializeValue(RegisterUsageEnum usage,
                                      Type type,
                                      JsonSerializationContext jsonSerializationContext) {
        // Written with name(), so any value this produces is read back to the same constant by
        // valueOf above.
        return new JsonPrimitive(usage.name());
    }
}
