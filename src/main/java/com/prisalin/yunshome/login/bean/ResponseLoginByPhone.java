/*
 * Holds the payload of the phone-based logins: LoginPresenter treats type 1 as a finished login
 * and reads info, and any other type as an account choice and reads listinfo.
 */
package com.prisalin.yunshome.login.bean;

import com.prisalin.yunshome.common.bean.UserBean;

import java.io.Serializable;
import java.util.List;

public class ResponseLoginByPhone implements Serializable {

    private int type;

    //用户信息
    private UserBean info;

    //多个手机号列表选择
    private List<AccountBean> listinfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserBean getInfo() {
        return info;
    }

    public void setInfo(UserBean info) {
        this.info = info;
    }

    public List<AccountBean> getListinfo() {
        return listinfo;
    }

    public void setListinfo(List<AccountBean> listinfo) {
        this.listinfo = listinfo;
    }
}
