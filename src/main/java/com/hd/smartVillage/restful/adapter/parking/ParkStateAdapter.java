/*
 * Gson serializer and deserializer for ParkStateEnum that use the constant's name as the JSON
 * string, so the enum's declared names are the wire format.
 */
package com.hd.smartVillage.restful.adapter.parking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hd.smartVillage.restful.model.parking.ParkStateEnum;

import java.lang.reflect.Type;

public class ParkStateAdapter
        implements JsonDeserializer<ParkStateEnum>, JsonSerializer<ParkStateEnum> {
    @Override
    public ParkStateEnum deserialize(JsonElement jsonElement,
                                     Type type,
                                     JsonDeserializationContext jsonDeserializationContext) {
        return deserializeValue(jsonElement, type, jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(
            ParkStateEnum stringCodeEnum,
            Type type,
            JsonSerializationContext jsonSerializationContext) {
        return serializeValue(stringCodeEnum, type, jsonSerializationContext);
    }

    public ParkStateEnum deserializeValue(JsonElement jsonElement,
                                          Type type,
                                          JsonDeserializationContext jsonDeserializationContext) {
        try {
            // valueOf matches the name exactly and case-sensitively; an unknown name, including a
            // lowercase variant of a real one, throws IllegalArgumentException, which is caught so
            // the field becomes null instead of the exception leaving the parse.
            return ParkStateEnum.valueOf(jsonElement.getAsString());
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    public JsonElement serializeValue(ParkStateEnum state,
                                      Type type,
                                      JsonSerializationContext jsonSerializationContext) {
        // name() ignores any overridden toString, so renaming a constant changes what is sent and
        // what is accepted.
        return new JsonPrimitive(state.name());
    }
}
