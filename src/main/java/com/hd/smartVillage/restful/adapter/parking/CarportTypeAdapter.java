/*
 * Gson serializer and deserializer for ParkCarportTypeEnum that map between a constant and the
 * numeric code from its getValue(). Reading converts the element to a byte and takes the first
 * constant, in declaration order, whose code is equal; when no constant matches, the result is
 * null rather than an exception.
 */
package com.hd.smartVillage.restful.adapter.parking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hd.smartVillage.restful.model.parking.ParkCarportTypeEnum;

import java.lang.reflect.Type;

public class CarportTypeAdapter
        implements JsonDeserializer<ParkCarportTypeEnum>, JsonSerializer<ParkCarportTypeEnum> {
    @Override
    public ParkCarportTypeEnum deserialize(JsonElement jsonElement,
                                           Type type,
                                           JsonDeserializationContext jsonDeserializationContext) {
        return deserializeValue(jsonElement, type, jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(
            ParkCarportTypeEnum stringCodeEnum,
            Type type,
            JsonSerializationContext jsonSerializationContext) {
        return serializeValue(stringCodeEnum, type, jsonSerializationContext);
    }

    public ParkCarportTypeEnum deserializeValue(JsonElement jsonElement,
                                                Type type,
                                                JsonDeserializationContext jsonDeserializationContext) {
        ParkCarportTypeEnum result;
        try {
            // getAsByte parses a JSON string as well as a number, so both 3 and "3" give 3, while
            // "abc" throws NumberFormatException, which the catch turns into null.
            byte value = jsonElement.getAsByte();
            ParkCarportTypeEnum[] codes = ParkCarportTypeEnum.values();
            result = null;
            for (ParkCarportTypeEnum c : codes) {
                // The loop stops at the first hit, so with duplicate codes the earlier-declared
                // constant wins.
                if (c.getValue() == value) {
                    result = c;
                    break;
                }
            }
        } catch (NumberFormatException e) {
            result = null;
        }

        return result;
    }

    public JsonElement serializeValue(ParkCarportTypeEnum intCodeEnum,
                                      Type type,
                                      JsonSerializationContext jsonSerializationContext) {
        // The code is written as a JSON number, not a string, so "3" read in goes back out as 3.
        return new JsonPrimitive(intCodeEnum.getValue());
    }
}
