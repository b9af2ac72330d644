/*
 * ARouter provider whose init keeps the given context; nothing in the class reads it.
 */
package com.hd.smartVillage.demo.testARouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public class ArouterContextInitService implements IProvider {
    private Context context;
    @Override
    public void init(Context context) {
        this.context = context;
    }
}
