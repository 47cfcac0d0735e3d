/*
 * Carries c_empl_num and telenum as request data; the constructor is the only place they are set,
 * and no getter reads them.
 */
package com.prisalin.yunshome.main.bean;

public class RequestMessageTimeBean {

    private String c_empl_num;
    private String telenum;

    public RequestMessageTimeBean(String c_empl_num, String telenum) {
        this.c_empl_num = c_empl_num;
        this.telenum = telenum;
    }
}
