package com.hd.smartVillage.demo.testARouter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 1.1在组件的服务模块，定义组件暴露的功能接口
 */
public interface HelloService extends IProvider {
}
