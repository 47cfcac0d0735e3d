/*
 * Generic request envelope pairing a SecurityBean with a parameters payload of any type T. The
 * no-arg and sysCode constructors build a new SecurityBean but leave parameters null, so the
 * caller must set the payload before the request is used. The two-argument constructor stores both
 * references as given, null included.
 */
package com.prisalin.yunshome.common.bean;

public class EmpResumeRequestDao<T> {
    private SecurityBean security;
    private T parameters;

    public EmpResumeRequestDao(){
        this.security = new SecurityBean();
    }

    public EmpResumeRequestDao(String sysCode){
        this.security = new SecurityBean(sysCode);
    }

    public EmpResumeRequestDao(SecurityBean security, T parameters) {
        this.security = security;
        this.parameters = parameters;
    }

    public SecurityBean getSecurity() {
        return security;
    }

    public void setSecurity(SecurityBean security) {
        this.security = security;
    }

    public T getParameters() {
        return parameters;
    }

    public void setParameters(T parameters) {
        this.parameters = parameters;
    }
}
