/*
 * Pairs a phone number with a user id for one request; both are fixed at construction and the
 * class offers no accessors.
 */
package com.prisalin.yunshome.mine.bean.requestDao;

public class GetMessgaeBean {
    private String tel_num;
    private String user_id;//员工号

    public GetMessgaeBean(String tel_num, String user_id) {
        this.tel_num = tel_num;
        this.user_id = user_id;
    }
}
