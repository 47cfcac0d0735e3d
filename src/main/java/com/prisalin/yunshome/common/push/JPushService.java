/*
 * Empty subclass of the JPush common service that adds no behaviour of its own.
 */
package com.prisalin.yunshome.common.push;

import cn.jiguang.privates.common.component.JCommonService;

public class JPushService extends JCommonService {
}
