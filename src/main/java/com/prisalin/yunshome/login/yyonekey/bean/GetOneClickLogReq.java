/*
 * Request for reporting a log of a one-key login SDK call: the outer RequestBean carries a nested
 * Request, a plain holder of device, app, carrier and error fields that are only written through
 * setters.
 */
package com.prisalin.yunshome.login.yyonekey.bean;

import com.prisalin.yunshome.login.onekey.net.bean.RequestBean;

/**
 * 一键登录sdk调用日志上报请求
 */
public class GetOneClickLogReq extends RequestBean<GetOneClickLogReq.Request> {

    /**
     * Fill its fields, then pass it to setBody of the outer request. setBody casts any Object to T
     * without a run-time check, so a wrong type is not rejected there.
     */
    public static class Request {

        /**
         * deviceType and loginType are ints and stay 0 when unset, while the string fields stay
         * null.
         */
        private int deviceType;
        private String appId;
        private String packageName;
        private String carrier;
        private String teleId;
        private String errorCode;
        private int loginType;
        private String logType;
        private String errorCodeMsg;
        private String sdkSelfLog;

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setTeleId(String teleId) {
            this.teleId = teleId;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public void setLogType(String logType) {
            this.logType = logType;
        }

        public void setErrorCodeMsg(String errorCodeMsg) {
            this.errorCodeMsg = errorCodeMsg;
        }

        public void setSdkSelfLog(String sdkSelfLog) {
            this.sdkSelfLog = sdkSelfLog;
        }
    }
}
