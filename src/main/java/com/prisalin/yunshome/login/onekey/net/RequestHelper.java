/*
 * Builds and posts the login gateway requests. A RequestSender turns a RequestBean's body into
 * JSON and appends the module id to a base URL chosen from the environment. It hands both, with
 * the caller's callback, to HttpHelper.postRequest, and exposes a pendingCount that
 * BaseRequestTask decrements.
 */
package com.prisalin.yunshome.login.onekey.net;

import com.prisalin.yunshome.common.rx.ServerConfig;
import com.prisalin.yunshome.login.onekey.core.OneKeyLoginManager;
import com.prisalin.yunshome.login.onekey.net.bean.RequestBean;
import com.prisalin.yunshome.login.onekey.util.JsonUtil2;
import com.prisalin.yunshome.login.onekey.util.Logger;
import com.prisalin.yunshome.login.onekey.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class RequestHelper {
    private static RequestHelper instance;

    /**
     * Creates one shared instance on the first call and returns it afterwards.
     */
    public static RequestHelper getInstance() {
        if (null == instance) {
            instance = new RequestHelper();
        }
        return instance;
    }

    public RequestHelper.RequestSender createSender() {
        return new RequestHelper.RequestSender();
    }

    /**
     * Example: env "uat_1" or "PRO_ENVIRONMENT" both yield
     * ServerConfig.getPxGatewayInterfaceUrl(); a null, blank or unmatched env yields "", so the
     * module id alone becomes the URL.
     */
    private String getBaseUrl() {
        String url = "";
        String environment = OneKeyLoginManager.getInstance().getEnv();
        if (!StringUtil.isNullOrEmpty(environment)) {
            if (environment.contains("uat") || environment.contains("UAT")) {//测试环境
                url = ServerConfig.getPxGatewayInterfaceUrl();
            } else if (environment.contains("pro") || environment.contains("PRO")) {//生产环境
                url = ServerConfig.getPxGatewayInterfaceUrl();
            }
        }
        return url;
    }

    public class RequestSender {
        /**
         * Public counter that BaseRequestTask decrements in its onResult.
         */
        public int pendingCount = 0;
        private Map<String, String> headerMap = new HashMap();
        private RequestBean<?> requestBean;

        public RequestSender() {
        }

        public RequestBean<?> getRequestBean() {
            return this.requestBean;
        }

        /**
         * Reads the body before building the JSON and sets the same object back afterwards, so the
         * bean ends with the body it started with.
         */
        public void send(String module_id, RequestBean<?> bean, boolean needSecurity, HttpHelper.ResponseCallback callback) {
            Object data = bean.getBody();
            String reqPkg = this.buildRequestContent(module_id, bean, needSecurity);
            bean.setBody(data);
            String url = getBaseUrl() + module_id;
            Logger.info("YY_ONE_KEY", "url : " + url);
            HttpHelper.postRequest(url, callback, reqPkg);
        }

        /**
         * Any exception, including the NullPointerException that JsonUtil2.toJson throws for a
         * null body, is printed and swallowed; the method then returns null and send posts that
         * null.
         */
        private String buildRequestContent(String module_id, RequestBean bean, boolean needSecurity) {
            String requestPackage = null;
            try {
                requestPackage = JsonUtil2.toJson(bean.getBody());
                Logger.info("YY_ONE_KEY", "requestPackage : " + requestPackage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestPackage;
        }
    }
}
