package com.prisalin.yunshome.login.bean;

/**
 * One splash setting (AdImageUrl, AdSwitch, AdImageGotoUrl, AdImageCloseTime): its code and the
 * value in description.
 */
public class SplashBean {

    private String code;
    private String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
