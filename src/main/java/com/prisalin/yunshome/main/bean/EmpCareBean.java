/*
 * Holds one employee-care message: the applicant's ID and name, the message text and time, and two
 * image addresses. The class has only getters, with no constructor arguments or setters, so
 * nothing in the shown code assigns the six fields.
 */
package com.prisalin.yunshome.main.bean;

/**
 * 员工关怀数据bean
 */
public class EmpCareBean {

    /**
     * user_id : 申请人ID
     * user_name : 申请人姓名
     * msg_content : 消息内容
     * msg_date : 消息时间
     * pic_url1 : 图片地址
     * pic_url2 : 主题图片地址
     */

    private String user_id;
    private String user_name;
    private String msg_content;
    private String msg_date;
    private String pic_url1;
    private String pic_url2;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getMsg_date() {
        return msg_date;
    }

    public String getPic_url1() {
        return pic_url1;
    }

    public String getPic_url2() {
        return pic_url2;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null inside the quotes, for example
        // user_id='null'.
        return "EmpCareBean{" +
                "user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", msg_content='" + msg_content + '\'' +
                ", msg_date='" + msg_date + '\'' +
                ", pic_url1='" + pic_url1 + '\'' +
                ", pic_url2='" + pic_url2 + '\'' +
                '}';
    }
}
