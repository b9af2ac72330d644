/*
 * ARouter serialization service that delegates every conversion to a single Gson instance shared
 * across calls. json2Object handles a plain class and parseObject a generic Type.
 */
package com.hd.smartVillage.demo.testARouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Serialises through Gson, as the app's network layer does; init keeps no state.
 */
public class DefaultSerializationService implements SerializationService {
    private final Gson gson = new Gson();

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return gson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return gson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Taking a Type lets generic targets such as a List of beans keep their element type.
        return gson.fromJson(input, clazz);
    }

}
