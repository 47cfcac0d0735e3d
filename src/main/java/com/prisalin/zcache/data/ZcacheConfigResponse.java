/*
 * Response type whose payload carries a status code, a success flag, a message and a list of
 * WeexConfig entries. Its getters turn a null message into an empty string and a null list into an
 * empty one.
 */
package com.prisalin.zcache.data;

import com.prisalin.ydsimplehttp.bean.ResponseBean;
import com.prisalin.zcache.config.bean.WeexConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ Description: weex 配置信息
 */
public class ZcacheConfigResponse extends ResponseBean<ZcacheConfigResponse.WeexConfigResBean> {

    /**
     * Java serialization of this bean also requires each WeexConfig in data to be serializable.
     */
    public static class WeexConfigResBean implements Serializable {

        private int code;
        private boolean success;
        private String msg;
        private List<WeexConfig> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMsg() {
            if (null == msg) {
                return "";
            }
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<WeexConfig> getData() {
            // When data is null, each call returns a new list that is not stored, so items added
            // to it are lost.
            if (null == data) {
                return new ArrayList<>();
            }
            return data;
        }

        public void setData(List<WeexConfig> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            // The data list is left out, and a null msg prints as null, unlike the result of
            // getMsg.
            return "ZcacheResponse{" +
                    "code=" + code +
                    ", success=" + success +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }


}
