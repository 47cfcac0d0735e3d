// Stand-in server: the endpoints of the todo application forms (the fixed forms' SOA starts, the OA catalogue, the dynamic form).
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An application becomes a process (table "todo_processes") of its flow ("todo_flows"), at the
 * flow's first step, so it is in the first approver's todo list (TodoEndpoints). The fixed forms
 * start their flow through an endpoint of their own; the dynamic forms ("todo_forms": flow,
 * catalogue group, form id and components) through /bpm/publicData with their form id.
 */
public class TodoApplyEndpoints implements Endpoints {

    /** The start endpoint of each fixed form, with its flow and the flow's name. */
    private static final String[][] STARTS = {
            {"/ydmobile/com.yd.soa.startbps.mobileYGKQ.initiateKybt.biz.ext", "com.yd.soa.bpspersonel.kaoqinbuqian.kaoqinbuqian", "考勤补签"},
            {"/ydmobile/com.yd.soa.startbps.mobileJiaWu.initiateJiaWu.biz.ext", "com.yd.soa.bpspersonel.jiawu.jiawu", "假务申请"},
            {"/ydmobile/com.yd.soa.startbps.mobileJiaBan.initiateJiaBan.biz.ext", "com.yd.soa.bpspersonel.jiaban.jiaban2", "加班申请"},
            {"/ydmobile/com.yd.soa.startbps.mobileTiaoXiu.initiateTiaoXiu.biz.ext", "com.yd.soa.bpspersonel.tiaoxiu.tiaoxiu", "调休申请"},
            {"/ydmobile/com.yd.soa.startbps5_1.mobileRewardPunishment.initiateRewardPunishment.biz.ext", "com.yd.soa.bpspersonel.jiangcheng.jiangcheng", "奖惩申请"},
            {"/ydmobile/com.yd.soa.startbps5_1.mobileRegularization.initZhuanzheng.biz.ext", "com.yd.soa.bpspersonel.regularization.zhuanzheng", "转正申请"},
            {"/ydmobile/com.yd.soa.startbps5_1.renlixuqiu.initRenlixuqiu.biz.ext", "com.yd.soa.bpspersonel.xuqiu.xuqiu", "人力需求申请"},
            {"/ydmobile/com.yd.soa.startbps5_1.mobileReorientation.initZhuangang.biz.ext", "com.yd.soa.bpspersonel.reorientation.zhuangang", "转岗申请"},
            {"/ydmobile/com.yd.soa.startbps5_1.mobileDiaodongapply.initDiaodong.biz.ext", "com.yd.soa.bpspersonel.diaodong.diaodong", "调动申请"},
            {"/ydmobile/com.yd.soa.startbps5_1.mobileJinzhi.initJinzhi.biz.ext", "com.yd.soa.bpspersonel.jinzhi.jinzhi", "晋职申请"},
            {"/ydmobile/com.yd.soa.startbps5_1.mobileJinji.initJinji.biz.ext", "com.yd.soa.bpspersonel.jinji.jinji", "晋级申请"},
            {"/ydmobile/com.yd.soa.startbps5_1.mobileRenmian.initRenmian.biz.ext", "com.yd.soa.bpspersonel.renmian.renmian", "任免申请"},
            {"/ydmobile/com.yd.soa.startbps5_1.mobileQuit.initiateQuit.biz.ext", "com.yd.soa.bpspersonel.lizhi_version_two.lizhi", "离职申请"},
            {"/ydmobile/com.yd.soa.startbps5_1.mobileRequestTest.initRequestTest.biz.ext", "com.yd.soa.bpsit.test.requestTest", "测试流程"},
            {"/applyTrip", "com.yd.soa.bpspersonel.chuchai.chuchai", "出差申请"},
    };

    private static int seq = 1;

    /**
     * The API gateways (/getApplyAuthority, /api, queryRole) name the API they call in the Cookie
     * header: each module puts its APIs here by code.
     */
    static final Map<String, Handler> API_CODES = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void register(Router router) {
        for (String[] start : STARTS) {
            flow(router.store(), start[1], start[2]);
            router.on(start[0], c -> {
                String empId = find(c.json(), "applyuserid", "jwappuserid");
                if (TodoEndpoints.empty(empId)) {
                    return Envelope.raw(TodoEndpoints.soa(false, "申请人为空"));
                }
                JsonObject proc = start(c, start[1], empId, c.jsonObject());
                JsonObject answer = TodoEndpoints.soa(true, "提交成功：" + proc.get("applyNo").getAsString());
                return start[0].equals("/applyTrip") ? answer : Envelope.raw(answer); // the trip's answer comes in the envelope
            });
        }
        for (String gateway : new String[]{"/getApplyAuthority", "/api",
                "/ydsoa/com.yd.soa.bpspersonel.regularization.ydhrregularizationbiz.queryRole.biz.ext"}) {
            router.on(gateway, c -> {
                Handler api = API_CODES.get(String.valueOf(c.header("Cookie")));
                return api == null ? Envelope.fail("404", "接口不存在") : api.handle(c);
            });
        }
        for (JsonObject form : router.store().table("todo_forms")) {
            flow(router.store(), form.get("processdefname").getAsString(), form.get("name").getAsString());
        }
        router.on("/soaProcessExplain/getProcessExplan", c -> {
            JsonObject flow = c.store.find("todo_flows", "processdefname", c.param("processDefname"));
            if (flow == null) {
                return Envelope.fail("404", "流程不存在");
            }
            return Map.of("processDefname", c.param("processDefname"), "processName", flow.get("name").getAsString(),
                    "processExplain", flow.get("name").getAsString() + "：提交后由部门负责人、人事依次审批");
        });
        // the employee's leave balances (annual leave, time off in lieu) that the leave forms check
        router.on("/soaProcess/getEmpFqInfo", c -> {
            JsonObject e = c.store.find("employees", "empId", c.param("empId"));
            if (e == null) {
                return Envelope.fail("404", "员工不存在");
            }
            JsonObject info = new JsonObject(); // an employee's fields may be null (orgFullName)
            info.addProperty("EMPID", c.param("empId"));
            info.addProperty("userid", c.param("empId"));
            info.add("empname", e.get("empName"));
            info.add("orgfullname", e.get("orgFullName"));
            info.add("indate", e.get("hireDate"));
            info.addProperty("NO_DAYS", e.has("annualLeave") ? e.get("annualLeave").getAsString() : "0");
            info.addProperty("REMAINTX", e.has("txRemain") ? e.get("txRemain").getAsString() : "0");
            // who may start a staff request (人力需求): the manager of an org
            info.addProperty("fqstatus", !c.store.where("managerOrgs", "empId", c.param("empId")).isEmpty());
            return info;
        });
        // the catalogue: the dynamic forms of the configuration ("flow_main" or "flow_wjdc"), by group, matching the name
        TodoEndpoints.TRANSFER.put("getMyFlowTypes", c -> catalogue(c, "flow_main"));
        router.on("/bpm/getAllMyFlowTypes", c -> catalogue(c, "flow_wjdc"));
        // no H5 page for the dynamic forms: the app shows its native form
        TodoEndpoints.TRANSFER.put("getActivityPath", c -> Map.of("activityAppPath", ""));
        TodoEndpoints.TRANSFER.put("getFormFieldByActivity", c -> {
            JsonObject form = c.store.find("todo_forms", "processdefname", c.param("processdefname"));
            return form == null ? Envelope.fail("404", "表单不存在") : form.get("components");
        });
        router.on("/bpm/publicData", c -> {
            JsonObject form = c.store.find("todo_forms", "formId", c.param("formId"));
            if (form == null || TodoEndpoints.empty(c.param("applyId"))) {
                return Envelope.fail("500", form == null ? "表单不存在" : "申请人为空");
            }
            return start(c, form.get("processdefname").getAsString(), c.param("applyId"), c.jsonObject()).get("processinstid");
        });
    }

    /** A new process of the flow, applied for by the employee, at its first step. */
    private static JsonObject start(Call c, String processDefName, String empId, JsonObject form) {
        String id = "A" + (1000 + seq++);
        JsonObject proc = new JsonObject();
        proc.addProperty("processinstid", id);
        proc.addProperty("processdefname", processDefName);
        proc.addProperty("applerid", empId);
        proc.addProperty("appler", TodoEndpoints.empName(c, empId));
        proc.addProperty("processinstname", TodoEndpoints.empName(c, empId) + "的"
                + c.store.find("todo_flows", "processdefname", processDefName).get("name").getAsString());
        proc.addProperty("applyNo", "NO" + id);
        proc.addProperty("appdate", TodoEndpoints.now());
        proc.addProperty("createtime", TodoEndpoints.now());
        proc.addProperty("step", 0);
        proc.add("form", form);
        c.store.insert("todo_processes", proc);
        return proc;
    }

    /** The flow of an application form, when the seed has none: the department leader, then HR. */
    private static void flow(Store store, String processDefName, String name) {
        if (store.find("todo_flows", "processdefname", processDefName) != null) {
            return;
        }
        JsonObject flow = new JsonObject();
        flow.addProperty("processdefname", processDefName);
        flow.addProperty("name", name);
        flow.addProperty("processType", "0");
        flow.add("steps", store.find("todo_flows", "processdefname", "com.yd.soa.leave.qingjia").get("steps"));
        store.insert("todo_flows", flow);
    }

    private static Object catalogue(Call c, String config) {
        String name = c.param("processinstname");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        List<JsonObject> forms = c.store.where("todo_forms", "config", config);
        for (JsonObject form : forms) {
            if (!TodoEndpoints.empty(name) && !form.get("name").getAsString().contains(name)) {
                continue;
            }
            JsonObject type = new JsonObject();
            type.addProperty("processType", "1");
            type.addProperty("processDefName", form.get("processdefname").getAsString());
            type.addProperty("processInstName", form.get("name").getAsString());
            type.add("iconName", form.get("iconName"));
            groups.computeIfAbsent(form.get("group").getAsString(), g -> new JsonArray()).add(type);
        }
        JsonArray out = new JsonArray();
        groups.forEach((group, types) -> {
            JsonObject g = new JsonObject();
            g.addProperty("flowTypeName", group);
            g.add("processTypes", types);
            out.add(g);
        });
        return out;
    }

    /** The first value of one of the keys, at any depth of the JSON. */
    private static String find(JsonElement json, String... keys) {
        if (json != null && json.isJsonObject()) {
            for (String key : keys) {
                JsonElement v = json.getAsJsonObject().get(key);
                if (v != null && v.isJsonPrimitive()) {
                    return v.getAsString();
                }
            }
            for (Map.Entry<String, JsonElement> child : json.getAsJsonObject().entrySet()) {
                String found = find(child.getValue(), keys);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
