/*
 * Response wrapper whose payload, through BaseResponse's type parameter, is ResBean, a plain
 * holder for a tpType string and a yuyaoToken string that stay null until set.
 */
package com.prisalin.yyonekey.bean;

import com.prisalin.yyonekey.net.bean.BaseResponse;

public class GetYuYaoTokenRes extends BaseResponse<GetYuYaoTokenRes.ResBean> {
    public static class ResBean {

        private String tpType;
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
