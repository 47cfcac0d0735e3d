/*
 * Holds four state strings with getters and setters and is Serializable.
 */
package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;

public class PushSettingBean implements Serializable {
    /**
     * The fields have no access modifier, so any class in this package can read or write them
     * directly, bypassing the setters; the values are plain text, and nothing here checks what
     * they contain.
     */
    String bindingState;
    String fireState;
    String principalState;
    String state;

    public String getBindingState() {
        return bindingState;
    }

    public void setBindingState(String bindingState) {
        this.bindingState = bindingState;
    }

    public String getFireState() {
        return fireState;
    }

    public void setFireState(String fireState) {
        this.fireState = fireState;
    }

    public String getPrincipalState() {
        return principalState;
    }

    public void setPrincipalState(String principalState) {
        this.principalState = principalState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
