package com.prisalin.yunshome.login.yyonekey.bean;

import com.prisalin.yunshome.login.onekey.net.bean.ResponseBean2;

/**
 * 一键登录sdk调用日志上报返回
 */
public class GetOneClickLogRes extends ResponseBean2<Object> {
}
