/*
 * Gson serializer and deserializer for ResultCode that map between a constant and its string code
 * from getValue(), so the written form is a JSON string. Reading scans the constants in
 * declaration order and takes the first whose code equals the input, which makes a duplicated code
 * resolve to the earliest constant.
 */
package com.hd.smartVillage.restful.adapter;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hd.smartVillage.restful.ResultCode;

import java.lang.reflect.Type;

/**
 * 按 getValue() 的字符串码转换 ResultCode，无法匹配时返回 UNKNOWN
 */
public class StringCodeEnumAdapter
        implements JsonDeserializer<ResultCode>, JsonSerializer<ResultCode> {
    @Override
    public ResultCode deserialize(JsonElement jsonElement,
                                  Type type,
                                  JsonDeserializationContext jsonDeserializationContext) {
        return deserializeValue(jsonElement, type, jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(ResultCode stringCodeEnum,
                                 Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        return serializeValue(stringCodeEnum, type, jsonSerializationContext);
    }

    public ResultCode deserializeValue(JsonElement jsonElement,
                                       Type type,
                                       JsonDeserializationContext jsonDeserializationContext) {
        ResultCode result;
        try {
            // getAsString also accepts a JSON number, so 200 becomes "200" and matches the same
            // constant as the string "200", while 200.0 becomes "200.0" and would not.
            String value = jsonElement.getAsString();
            ResultCode[] codes = ResultCode.values();
            //未匹配到时使用 UNKNOWN
            result = ResultCode.UNKNOWN;
            for (ResultCode c : codes) {
                // TextUtils.equals compares contents, so the match is exact and case-sensitive.
                if (TextUtils.equals(c.getValue(), value)) {
                    result = c;
                    break;
                }
            }
        } catch (NumberFormatException e) {
            result = ResultCode.UNKNOWN;
        }

        return result;
    }

    public JsonElement serializeValue(ResultCode intCodeEnum,
                                      Type type,
                                      JsonSerializationContext jsonSerializationContext) {
        // A code is always written as a string, so one read from the number 200 goes out as "200".
        return new JsonPrimitive(intCodeEnum.getValue());
    }
}
