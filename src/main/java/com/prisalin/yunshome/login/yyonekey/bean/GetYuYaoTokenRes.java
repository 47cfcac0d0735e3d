/*
 * Response type for the yuyao token request. It parameterizes ResponseBean2 with the nested
 * ResBean, whose tpType holds the third-party number-fetch category and whose yuyaoToken holds the
 * token, both through plain getters and setters.
 */
package com.prisalin.yunshome.login.yyonekey.bean;

import com.prisalin.yunshome.login.onekey.net.bean.ResponseBean2;

/**
 * 获取 yuyao Token 返回
 */
public class GetYuYaoTokenRes extends ResponseBean2<GetYuYaoTokenRes.ResBean> {

    public static class ResBean {

        /**
         * 第三方取号分类
         */
        private String tpType;
        /**
         * yuyao token
         */
        private String yuyaoToken;

        public String getTpType() {
            return tpType;
        }

        public void setTpType(String tpType) {
            this.tpType = tpType;
        }

        public String getYuyaoToken() {
            return yuyaoToken;
        }

        public void setYuyaoToken(String yuyaoToken) {
            this.yuyaoToken = yuyaoToken;
        }
    }
}
