/*
 * Request envelope: RequestBean is typed with the nested Request payload, which holds a sign, a
 * device type and a package name, each filled through its own setter; the payload has no getters.
 */
package com.prisalin.yunshome.login.yyonekey.bean;

import com.prisalin.yunshome.login.onekey.net.bean.RequestBean;

/**
 * 获取 yuyao Token 请求
 */
public class GetYuyaoTokenReq extends RequestBean<GetYuyaoTokenReq.Request> {

    public static class Request {

        private String sign;
        private String deviceType;
        private String packageName;

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
