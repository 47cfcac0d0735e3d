// Stand-in server: the outdoor sign-in endpoints of the todo module (TodoService's signApi).
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tables: "signPlans" (each employee's post, the day's sign times "HH:mm" and the fine of a missed
 * one), "signRecords" (the sign-ins: userNo, signTime "yyyy-MM-dd HH:mm:ss", signDesc,
 * signAddress, billNo, signImage), "signAppeals" (userNo, applyTime "yyyy-MM-dd HH:mm", applyDesc,
 * status apply / yes / no). A sign time is kept by a sign-in from that time until the next one (the
 * last: until midnight) and missed once that has passed without one; a missed time may be appealed
 * for APPEAL_DAYS days (status wait), after that it is lost.
 */
public class TodoSignEndpoints implements Endpoints {

    static final int APPEAL_DAYS = 3;

    @Override
    public void register(Router router) {
        router.on("/api/signApi/getUserInfo", c -> {
            JsonObject plan = c.store.find("signPlans", "empId", c.param("userNo"));
            return plan == null ? Envelope.fail("404", "无签到人员信息") : Map.of("userPost", plan.get("userPost").getAsString());
        });
        router.on("/api/signApi/getFaceUrl", c -> {
            JsonObject face = c.store.find("signFaces", "empId", c.param("userNo"));
            if (face == null) {
                return Envelope.fail("404", "未录入人脸");
            }
            return Map.of("faceUrl", "http://" + c.header("Host") + face.get("facePath").getAsString(),
                    "faceScale", face.get("faceScale").getAsString());
        });
        router.on("/api/signApi/getCurrentDayQdsj", c -> {
            JsonObject plan = c.store.find("signPlans", "empId", c.param("userNo"));
            return plan == null ? Envelope.fail("404", "无签到人员信息") : Map.of("qdsj", String.join(" ", times(plan)));
        });
        router.on("/api/signApi/userSignFormNew", c -> {
            Map<String, String[]> parts = FaceEndpoints.parts(c);
            String userNo = field(parts, "userNo");
            if (c.store.find("signPlans", "empId", userNo) == null) {
                return Envelope.fail("404", "无签到人员信息");
            }
            JsonObject record = new JsonObject();
            record.addProperty("userNo", userNo);
            record.addProperty("userName", field(parts, "userName"));
            record.addProperty("signTime", format("yyyy-MM-dd HH:mm:ss", new Date()));
            record.addProperty("signDesc", field(parts, "signDesc"));
            record.addProperty("signAddress", field(parts, "signAddress"));
            record.addProperty("billNo", field(parts, "billNo"));
            JsonArray images = new JsonArray();
            if (parts.containsKey("billImg")) {
                images.add(TodoEndpoints.keep(c, parts.get("billImg")));
            }
            record.add("signImage", images);
            c.store.insert("signRecords", record);
            return new JsonObject();
        });
        router.on("/api/signApi/signLogListByDay", c -> records(c, c.param("userNo"), c.param("selectDate")));
        router.on("/api/signApi/allSignListByDay", c -> {
            JsonObject plan = c.store.find("signPlans", "empId", c.param("userNo"));
            return plan == null ? Envelope.fail("404", "无签到人员信息") : day(c, plan, c.param("selectDate"), false);
        });
        router.on("/api/signApi/allSignListByMonth", c -> {
            JsonObject plan = c.store.find("signPlans", "empId", c.param("userNo"));
            if (plan == null) {
                return Envelope.fail("404", "无签到人员信息");
            }
            String month = c.param("selectDate").substring(0, 7);
            JsonObject answer = day(c, plan, null, true);
            Calendar day = Calendar.getInstance();
            day.setTime(parse("yyyy-MM", month));
            int fine = 0;
            while (format("yyyy-MM", day.getTime()).equals(month) && !day.getTime().after(new Date())) {
                JsonObject one = day(c, plan, format("yyyy-MM-dd", day.getTime()), true);
                for (String list : new String[]{"mustSignLogs", "hasSignLogs", "noSignLogs"}) {
                    answer.getAsJsonArray(list).addAll(one.getAsJsonArray(list));
                }
                for (JsonElement missed : one.getAsJsonArray("noSignLogs")) {
                    fine += missed.getAsJsonObject().get("fineMoney").getAsInt();
                }
                day.add(Calendar.DATE, 1);
            }
            answer.add("fineMoney", Envelope.GSON.toJsonTree(Map.of("fineMoney", String.valueOf(fine))));
            return answer;
        });
        router.on("/api/signApi/getApplyStatus", c -> {
            JsonObject plan = c.store.find("signPlans", "empId", c.param("userNo"));
            JsonArray dates = new JsonArray();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, -APPEAL_DAYS);
            for (int i = 0; plan != null && i <= APPEAL_DAYS; i++, day.add(Calendar.DATE, 1)) {
                String date = format("yyyy-MM-dd", day.getTime());
                for (JsonElement e : day(c, plan, date, false).getAsJsonArray("noSignLogs")) {
                    JsonObject missed = e.getAsJsonObject();
                    JsonObject bean = new JsonObject();
                    bean.addProperty("applyTime", date + " " + missed.get("time").getAsString());
                    bean.addProperty("status", missed.get("status").getAsString());
                    bean.addProperty("msg", date + " " + missed.get("time").getAsString() + " 未签到");
                    dates.add(bean);
                }
            }
            return dates;
        });
        router.on("/api/signApi/userSignApplyForm", c -> {
            Map<String, String[]> parts = FaceEndpoints.parts(c);
            String userNo = field(parts, "userNo");
            String applyTime = field(parts, "applyTime");
            JsonObject plan = c.store.find("signPlans", "empId", userNo);
            if (plan == null || applyTime == null || applyTime.length() < 16) {
                return Envelope.fail("400", "申诉频次不存在");
            }
            String status = status(c, plan, userNo, applyTime.substring(0, 10), applyTime.substring(11));
            if (!"wait".equals(status)) {
                return Envelope.fail("400", "该频次不可申诉");
            }
            JsonObject appeal = new JsonObject();
            appeal.addProperty("userNo", userNo);
            appeal.addProperty("applyTime", applyTime);
            appeal.addProperty("applyDesc", field(parts, "applyDesc"));
            appeal.addProperty("files", parts.containsKey("applyFiles") ? 1 : 0);
            appeal.addProperty("status", "apply");
            c.store.insert("signAppeals", appeal);
            return new JsonObject();
        });
    }

    /** The sign times of a day: must, had and missed ones (missed: with their appeal status and fine). */
    private static JsonObject day(Call c, JsonObject plan, String date, boolean dated) {
        JsonObject answer = new JsonObject();
        JsonArray must = new JsonArray(), had = new JsonArray(), missed = new JsonArray();
        answer.add("mustSignLogs", must);
        answer.add("hasSignLogs", had);
        answer.add("noSignLogs", missed);
        if (date == null) {
            return answer;
        }
        String userNo = plan.get("empId").getAsString();
        List<String> times = times(plan);
        String now = format("yyyy-MM-dd HH:mm", new Date());
        for (int i = 0; i < times.size(); i++) {
            String from = date + " " + times.get(i);
            String until = i + 1 < times.size() ? date + " " + times.get(i + 1) : date + " 24:00";
            String label = dated ? from : times.get(i);
            must.add(log(label, 1));
            int count = 0;
            for (JsonObject record : records(c, userNo, date)) {
                String at = record.get("signTime").getAsString().substring(0, 16);
                if (at.compareTo(from) >= 0 && at.compareTo(until) < 0) {
                    count++;
                }
            }
            if (count > 0) {
                had.add(log(label, count));
            } else if (until.compareTo(now) <= 0) {
                JsonObject log = log(label, 1);
                log.addProperty("status", status(c, plan, userNo, date, times.get(i)));
                log.addProperty("fineMoney", plan.get("fineMoney").getAsString());
                missed.add(log);
            }
        }
        return answer;
    }

    /** A missed time's appeal status: the appeal's, else wait within APPEAL_DAYS days, else lose. */
    private static String status(Call c, JsonObject plan, String userNo, String date, String time) {
        for (JsonObject appeal : c.store.where("signAppeals", "userNo", userNo)) {
            if (appeal.get("applyTime").getAsString().equals(date + " " + time)) {
                return appeal.get("status").getAsString();
            }
        }
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.DATE, -APPEAL_DAYS);
        return date.compareTo(format("yyyy-MM-dd", limit.getTime())) >= 0 ? "wait" : "lose";
    }

    private static List<JsonObject> records(Call c, String userNo, String date) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : c.store.where("signRecords", "userNo", userNo)) {
            if (date != null && record.get("signTime").getAsString().startsWith(date)) {
                found.add(record);
            }
        }
        return found;
    }

    private static List<String> times(JsonObject plan) {
        List<String> times = new ArrayList<>();
        for (JsonElement time : plan.getAsJsonArray("times")) {
            times.add(time.getAsString());
        }
        return times;
    }

    private static JsonObject log(String time, int num) {
        JsonObject log = new JsonObject();
        log.addProperty("time", time);
        log.addProperty("num", num);
        return log;
    }

    private static String field(Map<String, String[]> parts, String name) {
        String[] part = parts.get(name);
        return part == null ? null : part[1];
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }
}
