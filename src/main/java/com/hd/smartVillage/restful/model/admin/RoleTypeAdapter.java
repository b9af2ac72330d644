/*
 * Gson adapter that writes a RoleEnum as an object holding code and name, and reads a role back
 * from the code field alone.
 */
package com.hd.smartVillage.restful.model.admin;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class RoleTypeAdapter implements JsonDeserializer<RoleEnum>, JsonSerializer<RoleEnum> {
    @Override
    public RoleEnum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        // Expects a JSON object with a code member. The name is ignored, and an unknown code
        // becomes OWNER through RoleEnum.getEnum.
        String code = jsonObject.get("code").getAsString();
        return RoleEnum.getEnum(code);
    }

    @Override
    public JsonElement serialize(RoleEnum src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // Round trip: FAMILY is written as an object with code "2" plus its name, and it reads
        // back as FAMILY.
        object.addProperty("code", src.getCode());
        object.addProperty("name", src.getName());
        return object;
    }
}
