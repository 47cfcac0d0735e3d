/*
 * One age bucket filled by Gson. There are only getters, so values arrive only through
 * deserialization. agePercent is read from the stats_dt key.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import com.google.gson.annotations.SerializedName;

public class TeamAgeBean {

    @SerializedName("stats_dt")
    private String agePercent;
    @SerializedName("tot_cnt")
    private String ageCount;
    @SerializedName("wrk_year_typ")
    private String ageType;

    public String getAgeCount() {
        return ageCount;
    }

    public String getAgeType() {
        return ageType;
    }

    public String getAgePercent() {
        return agePercent;
    }
}
