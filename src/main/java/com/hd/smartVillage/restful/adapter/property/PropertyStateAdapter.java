/*
 * Converts the paid state between JSON and PropertyStateEnum for Gson by the constant's exact
 * name. The interface methods deserialize and serialize only forward to the public
 * deserializeValue and serializeValue, which hold the logic and can be called directly. Reading is
 * lenient (a value naming no constant yields null); writing expects a non-null state.
 */
package com.hd.smartVillage.restful.adapter.property;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hd.smartVillage.restful.model.property.PropertyStateEnum;

import java.lang.reflect.Type;

/**
 * Reads and writes the paid state by its constant name (Y paid, N unpaid), as the server sends it.
 */
public class PropertyStateAdapter
        implements JsonDeserializer<PropertyStateEnum>, JsonSerializer<PropertyStateEnum> {
    @Override
    public PropertyStateEnum deserialize(JsonElement jsonElement,
                                         Type type,
                                         JsonDeserializationContext jsonDeserializationContext) {
        return deserializeValue(jsonElement, type, jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(
            PropertyStateEnum stringCodeEnum,
            Type type,
            JsonSerializationContext jsonSerializationContext) {
        return serializeValue(stringCodeEnum, type, jsonSerializationContext);
    }

    public PropertyStateEnum deserializeValue(JsonElement jsonElement,
                                              Type type,
                                              JsonDeserializationContext jsonDeserializationContext) {
        try {
            // valueOf matches exact and case-sensitive, so "Y" gives Y but "y" or " Y" throws
            // IllegalArgumentException; a null element throws NullPointerException.
            return PropertyStateEnum.valueOf(jsonElement.getAsString());
        } catch (IllegalArgumentException | NullPointerException e) {
            // Callers receive null for an unrecognised state and must check for it.
            return null;
        }
    }

    public JsonElement serializeValue(PropertyStateEnum state,
                                      Type type,
                                      JsonSerializationContext jsonSerializationContext) {
        // For example Y is written as the JSON string "Y"; a null state throws
        // NullPointerException here.
        return new JsonPrimitive(state.name());
    }
}
