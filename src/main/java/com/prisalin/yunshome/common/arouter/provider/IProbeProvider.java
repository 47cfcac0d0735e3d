/*
 * Declares a router provider contract whose one method runs a probe for a given Action.
 */
package com.prisalin.yunshome.common.arouter.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.prisalin.yunshome.common.probe.Action;

/**
 * 探针接口类
 */
public interface IProbeProvider extends IProvider {

    void runProbe(Action action);
}
