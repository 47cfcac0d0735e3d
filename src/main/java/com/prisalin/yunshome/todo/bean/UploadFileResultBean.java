/*
 * Serializable upload reply: a fileName string alongside a nested DataBean with an int error code,
 * an error message and a raw response string.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class UploadFileResultBean implements Serializable {
    /**
     * Null until set, so getData().getErrcode() on a fresh bean throws a NullPointerException.
     */
    private DataBean data;
    private String fileName;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Nested payload; errcode reads 0 when it was never set.
     */
    public static class DataBean implements Serializable {
        private int errcode;
        private String errmsg;
        /**
         * Kept as a raw string; this bean does no parsing of its contents.
         */
        private String respData;

        public int getErrcode() {
            return errcode;
        }

        public void setErrcode(int errcode) {
            this.errcode = errcode;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }

        public String getRespData() {
            return respData;
        }

        public void setRespData(String respData) {
            this.respData = respData;
        }
    }
}
