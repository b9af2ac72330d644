/*
 * ARouter implementation of HelloService; init keeps a context that nothing reads.
 */
package com.hd.smartVillage.demo.testARouter;

import android.content.Context;

/**
 * 1.2实现功能实现类，实现服务功能接口
 */
public class HelloServiceImpl implements HelloService {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
