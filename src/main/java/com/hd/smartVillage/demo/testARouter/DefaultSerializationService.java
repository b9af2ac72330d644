package com.hd.smartVillage.demo.testARouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;

/**
 * Has no serialisation methods of its own; init keeps no state.
 */
public class DefaultSerializationService implements SerializationService {
    @Override
    public void init(Context context) {
    }

}
