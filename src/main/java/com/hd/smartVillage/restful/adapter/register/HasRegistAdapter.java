/*
 * Gson serializer and deserializer for HasRegistEnum that write the constant name in lower case
 * and accept any letter case when reading.
 */
package com.hd.smartVillage.restful.adapter.register;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hd.smartVillage.restful.model.register.HasRegistEnum;

import java.lang.reflect.Type;

public class HasRegistAdapter
        implements JsonDeserializer<HasRegistEnum>, JsonSerializer<HasRegistEnum> {
    @Override
    public HasRegistEnum deserialize(JsonElement jsonElement,
                                     Type type,
                                     JsonDeserializationContext jsonDeserializationContext) {
        return deserializeValue(jsonElement, type, jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(
            HasRegistEnum stringCodeEnum,
            Type type,
            JsonSerializationContext jsonSerializationContext) {
        return serializeValue(stringCodeEnum, type, jsonSerializationContext);
    }

    public HasRegistEnum deserializeValue(JsonElement jsonElement,
                                          Type type,
                                          JsonDeserializationContext jsonDeserializationContext) {
        try {
            // Upper-casing before valueOf makes "abc", "Abc" and "ABC" all look up the name ABC; a
            // name with no such constant throws IllegalArgumentException, which is caught and
            // turned into null.
            return HasRegistEnum.valueOf(jsonElement.getAsString().toUpperCase());
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    public JsonElement serializeValue(HasRegistEnum hasRegist,
                                      Type type,
                                      JsonSerializationContext jsonSerializationContext) {
        // Lower-casing the name means a value read in any case is written back in lower case, e.g.
        // "ABC" in becomes "abc" out, which the read side accepts again.
        return new JsonPrimitive(hasRegist.name().toLowerCase());
    }
}
