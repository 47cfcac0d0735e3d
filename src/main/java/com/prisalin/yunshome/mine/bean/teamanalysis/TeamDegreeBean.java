/*
 * One education bucket filled by Gson. There are only getters, so values come only from
 * deserialization. degreePercent is read from the stats_dt key.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import com.google.gson.annotations.SerializedName;

public class TeamDegreeBean {

    @SerializedName("tot_cnt")
    private String degreeCount;
    @SerializedName("stats_dt")
    private String degreePercent;
    @SerializedName("edu_typ")
    private String degreeType;

    public String getDegreeCount() {
        return degreeCount;
    }

    public String getDegreeType() {
        return degreeType;
    }

    public String getDegreePercent() {
        return degreePercent;
    }
}
