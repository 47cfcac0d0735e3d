/*
 * Pairs an entered code with an employee number; both are set once in the constructor and no
 * method exposes them later.
 */
package com.prisalin.yunshome.mine.bean.requestDao;

public class CheckMessageCodeBean {
    private String authCode;//验证码
    private String c_empl_num;//员工号

    /**
     * Neither argument is checked, so a null or blank code is stored unchanged and goes on to
     * whatever uses this object.
     */
    public CheckMessageCodeBean(String authCode, String c_empl_num) {
        this.authCode = authCode;
        this.c_empl_num = c_empl_num;
    }
}
