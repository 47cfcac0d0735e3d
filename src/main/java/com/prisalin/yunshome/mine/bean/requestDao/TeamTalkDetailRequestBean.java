/*
 * Holds two strings that can only be written; it has setters but no getters, so no method in the
 * class reads them back.
 */
package com.prisalin.yunshome.mine.bean.requestDao;

public class TeamTalkDetailRequestBean {
    private String leaderemplid;
    private String prcode;

    /**
     * Stores the value unchanged; calling this again replaces the earlier value.
     */
    public void setLeaderemplid(String leaderemplid) {
        this.leaderemplid = leaderemplid;
    }

    public void setPrcode(String prcode) {
        this.prcode = prcode;
    }
}
