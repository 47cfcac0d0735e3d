/*
 * Models the JSON reply to a configuration request. ConfigResponse binds the generic ResponseBean
 * to ConfigBodyBean, which carries a code, a success flag, a message and a DataResBean holding the
 * configuration object, a global version and a list of module names to delete.
 */
package com.prisalin.configuration.bean;

import com.alibaba.fastjson.JSONObject;
import com.prisalin.ydsimplehttp.bean.ResponseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfigResponse extends ResponseBean<ConfigResponse.ConfigBodyBean> {

    /**
     * Payload of a successful reply, reached through ConfigBodyBean.getData, which may be null.
     */
    public static class DataResBean implements Serializable {
        private JSONObject config;//内容信息
        private Integer globalVersion;//当前版本信息
        private ArrayList<String> deleteModules;

        public Integer getGlobalVersion() {
            return globalVersion;
        }

        public void setGlobalVersion(Integer globalVersion) {
            this.globalVersion = globalVersion;
        }

        /**
         * Returns a fresh empty list when the field is null, so callers can iterate without a null
         * check; items added to that fresh list are not stored in the bean.
         */
        public ArrayList getDeleteModules() {
            if (deleteModules == null) return new ArrayList<>();
            return deleteModules;
        }

        public void setDeleteModules(ArrayList deleteModules) {
            this.deleteModules = deleteModules;
        }

        public JSONObject getConfig() {
            return config;
        }

        public void setConfig(JSONObject config) {
            this.config = config;
        }
    }

    public static class ConfigBodyBean implements Serializable {
        private int code;
        private boolean success; //返回成功或者失败
        private String msg; //异常消息
        private ConfigResponse.DataResBean data;  //接口类容信息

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

        /**
         * Never returns null: a missing message becomes "", so callers can concatenate or compare
         * it directly.
         */
        public String getMsg() {
            if (msg == null) return "";
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ConfigResponse.DataResBean getData() {
            return data;
        }

        public void setData(ConfigResponse.DataResBean data) {
            this.data = data;
        }
    }

}
