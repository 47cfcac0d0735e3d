// Stand-in server: what the attendance, overtime and personnel forms look up (who may apply for overtime, the org's overtime kind, a day's punches, the employee's post, whether post types show).
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * An employee in service (empStatus "11") may apply for overtime. An org's overtime kind is 3 for
 * a supply-chain org (bu "供应链"), else 1; post types show for an org whose row says
 * "postTypes": true. A day's punches are the "clockIn" and "clockOut" of the employee's
 * "attendance_days" row.
 */
public class TodoApplyAEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
        TodoApplyEndpoints.API_CODES.put("oa_gjzjfqjb", c -> {
            JsonObject e = c.store.find("employees", "empId", c.param("userid"));
            boolean inService = e != null && "11".equals(e.get("empStatus").getAsString());
            return Map.of("flag", inService ? "1" : "0", "message", inService ? "" : "非在职员工不能发起加班流程");
        });
        TodoApplyEndpoints.API_CODES.put("oa_jiabanOrgType_gyl", c -> {
            JsonObject org = c.store.find("orgs", "orgId", c.param("orgId"));
            return Map.of("flag", org != null && "供应链".equals(org.get("bu").getAsString()) ? 3 : 1);
        });
        TodoApplyEndpoints.API_CODES.put("oa_jiabanKqData_gyl", c -> punches(c, c.param("userid"), c.param("startdate"), c.param("enddate")));
        router.on("/soaProcess/getWorkData", c -> punches(c, c.param("empId"), c.param("startDate"), c.param("endDate")));
        TodoApplyEndpoints.API_CODES.put("oa_jbzjpd", c -> {
            JsonObject org = c.store.find("orgs", "orgId", c.param("orgid"));
            return Map.of("ret", org != null && org.has("postTypes") && org.get("postTypes").getAsBoolean() ? 1 : 0);
        });
        router.on("/ydmobile/com.yd.soa.startbps5_1.mobileJinji.getEmpDetailByUserid.biz.ext", c -> {
            JsonObject e = c.store.find("employees", "empId", c.param("userid"));
            if (e == null) {
                return Envelope.raw(TodoEndpoints.soa(false, "员工不存在"));
            }
            JsonObject detail = new JsonObject();
            detail.add("positionid", e.get("postId"));
            detail.add("posiname", e.get("posiName"));
            detail.add("orgid", e.get("orgId"));
            JsonObject answer = TodoEndpoints.soa(true, "");
            answer.add("empDetail", detail);
            return Envelope.raw(answer);
        });
    }

    /** The first punch on the start date and the last one before the end date (a day runs from 4:00 to 4:00). */
    private static Object punches(Call c, String empId, String startDate, String endDate) {
        JsonObject punches = new JsonObject();
        for (JsonObject day : c.store.where("attendance_days", "empId", empId)) {
            String date = day.get("date").getAsString();
            if (date.compareTo(startDate) >= 0 && date.compareTo(endDate) < 0 && day.has("clockOut")) {
                punches.addProperty("kqStartTime", date + " " + day.get("clockIn").getAsString());
                punches.addProperty("kqEndTime", date + " " + day.get("clockOut").getAsString());
            }
        }
        return punches;
    }
}
