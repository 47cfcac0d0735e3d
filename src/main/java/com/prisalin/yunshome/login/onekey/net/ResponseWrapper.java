/*
 * Holds the parsed ResponseBean2 for the latest reply; the raw text and the response time passed
 * in are accepted but not stored.
 */
package com.prisalin.yunshome.login.onekey.net;

import com.prisalin.yunshome.login.onekey.net.bean.ResponseBean2;

public class ResponseWrapper {
    private ResponseBean2<?> responseBean;

    public ResponseWrapper() {
    }

    public void setRawResponse(String response) {
    }

    public void setResponseBean(ResponseBean2<?> responseBean) {
        this.responseBean = responseBean;
    }

    public ResponseBean2<?> getResponseBean() {
        return this.responseBean;
    }

    public void setResponseTime(long time) {
    }
}
