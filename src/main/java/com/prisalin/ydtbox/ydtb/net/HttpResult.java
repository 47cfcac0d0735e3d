package com.prisalin.ydtbox.ydtb.net;

import com.prisalin.yunshome.login.onekey.net.bean.ResponseBean2;

/**
 * The box SDK server's answer, in the gateway's {result, remark, data} form.
 */
public class HttpResult<T> extends ResponseBean2<T> {
}
