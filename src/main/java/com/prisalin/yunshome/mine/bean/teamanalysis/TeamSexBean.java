/*
 * Reads one row of three String values from the keys tot_cnt, stats_dt and man_typ, and has only
 * getters, so its values are set by Gson rather than by callers.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import com.google.gson.annotations.SerializedName;

public class TeamSexBean {
    // 人数统计:tot_cnt
    // 人数占比:stats_dt
    // 男/女:man_typ
    @SerializedName("tot_cnt")
    private String sexCount;
    @SerializedName("stats_dt")
    private String sexPercent;
    @SerializedName("man_typ")
    private String sexType;

    public String getSexCount() {
        return sexCount;
    }

    public String getSexType() {
        return sexType;
    }

    public String getSexPercent() {
        return sexPercent;
    }
}
