/*
 * Serializable response holder with a result string and a nested RetMapBean that carries one
 * string field, UNCLEAREDLOANBALANCE. The balance is never parsed here, so callers must convert it
 * themselves, and retMap stays null until it is set.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class UnclearLoanBean implements Serializable {

    private RetMapBean retMap;
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public RetMapBean getRetMap() {
        return retMap;
    }

    public void setRetMap(RetMapBean retMap) {
        this.retMap = retMap;
    }

    public static class RetMapBean {

        private String UNCLEAREDLOANBALANCE;

        public String getUNCLEAREDLOANBALANCE() {
            return UNCLEAREDLOANBALANCE;
        }

        public void setUNCLEAREDLOANBALANCE(String UNCLEAREDLOANBALANCE) {
            this.UNCLEAREDLOANBALANCE = UNCLEAREDLOANBALANCE;
        }
    }
}
