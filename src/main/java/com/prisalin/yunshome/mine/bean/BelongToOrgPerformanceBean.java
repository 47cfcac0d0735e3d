/*
 * Holds the gscorePre and gscoreSelf scores for an org, with an optional orgId and rankorder, all
 * as Strings.
 */
package com.prisalin.yunshome.mine.bean;

public class BelongToOrgPerformanceBean {
    private String gscorePre;
    private String gscoreSelf;
    private String org;
    private String orgId;
    /**
     * rankorder is a String, so sorting rows by it compares text, where "10" comes before "9",
     * unless it is parsed first.
     */
    private String rankorder;

    /**
     * The only constructor takes gscorePre, gscoreSelf and org; orgId and rankorder stay null
     * until their setters run, so readers must allow for null there.
     */
    public BelongToOrgPerformanceBean(String gscorePre, String gscoreSelf, String org) {
        this.gscorePre = gscorePre;
        this.gscoreSelf = gscoreSelf;
        this.org = org;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getGscorePre() {
        return gscorePre;
    }

    public void setGscorePre(String gscorePre) {
        this.gscorePre = gscorePre;
    }

    public String getGscoreSelf() {
        return gscoreSelf;
    }

    public void setGscoreSelf(String gscoreSelf) {
        this.gscoreSelf = gscoreSelf;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getRankorder() {
        return rankorder;
    }

    public void setRankorder(String rankorder) {
        this.rankorder = rankorder;
    }
}
