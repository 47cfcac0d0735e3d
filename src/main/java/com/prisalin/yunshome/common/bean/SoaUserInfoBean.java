package com.prisalin.yunshome.common.bean;

/**
 * The employee's SOA session.
 */
public class SoaUserInfoBean {

    private UserObject userObject;

    public UserObject getUserObject() {
        return userObject;
    }

    /**
     * The session of the SOA server.
     */
    public static class UserObject {

        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }

    }

}
