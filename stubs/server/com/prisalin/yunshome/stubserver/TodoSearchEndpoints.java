// Stand-in server: the endpoints of the todo module's search screens (apps, process names and types, approvals, notices).
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables: homeMenus and menuPages (the apps, by page), todo_flows (the process names and types),
 * todo_processes (read through TodoEndpoints' rules), todo_notices (the notices of the message
 * centre, "receiveEmpNo" empty for everyone).
 */
public class TodoSearchEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
        router.on("/index/getIndex2MenuV3", TodoSearchEndpoints::searchResults);
        router.on("/soaProcess/searchAllProcessInfo", TodoSearchEndpoints::processTypes);
        router.on("/prod-api/reportApi/searchSoaData", TodoSearchEndpoints::searchProcesses);
        router.on("/soaProcess/intTracers", TodoSearchEndpoints::notices);
    }

    private static boolean matches(String text, String words) {
        return words == null || words.isEmpty() || (text != null && text.contains(words));
    }

    /** oldList: each menu page with its apps whose title holds the words; newList: the matching processes by kind. */
    private static Object searchResults(Call call) {
        String words = call.param("buttonTitle");
        JsonArray oldList = new JsonArray();
        for (JsonObject page : call.store.table("menuPages")) {
            JsonArray list = new JsonArray();
            for (JsonObject menu : call.store.where("homeMenus", "buttonType", page.get("pageType").getAsString())) {
                if (matches(menu.get("buttonTitle").getAsString(), words)) {
                    list.add(menu);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("pageName", page.get("pageName").getAsString());
            group.add("list", list);
            oldList.add(group);
        }
        JsonArray newList = new JsonArray();
        for (String kind : new String[]{"0", "1"}) {
            JsonArray list = new JsonArray();
            for (JsonObject flow : call.store.where("todo_flows", "processType", kind)) {
                if (matches(flow.get("name").getAsString(), words)) {
                    JsonObject app = new JsonObject();
                    app.addProperty("serId", flow.get("processdefname").getAsString());
                    app.addProperty("processType", "1");
                    app.addProperty("processdefname", flow.get("processdefname").getAsString());
                    app.addProperty("processinstname", flow.get("name").getAsString());
                    app.addProperty("jumpType", "0");
                    list.add(app);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("flowTypeName", "0".equals(kind) ? "SOA流程" : "BPM流程");
            group.add("appMergeButtonResultList", list);
            newList.add(group);
        }
        JsonObject result = new JsonObject();
        result.add("oldList", oldList);
        result.add("newList", newList);
        return result;
    }

    private static Object processTypes(Call call) {
        JsonArray types = new JsonArray();
        for (JsonObject flow : call.store.table("todo_flows")) {
            if (matches(flow.get("name").getAsString(), call.param("processName"))) {
                JsonObject type = new JsonObject();
                type.addProperty("processType", flow.get("processType").getAsString());
                type.addProperty("processdefname", flow.get("processdefname").getAsString());
                type.addProperty("processchname", flow.get("name").getAsString());
                types.add(type);
            }
        }
        return types;
    }

    /** The processes the employee started, has to approve or has handled, whose name, number or applicant holds the words. */
    private static Object searchProcesses(Call call) {
        String emp = call.param("empId");
        String words = call.param("searchData");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject proc : call.store.table("todo_processes")) {
            boolean mine = emp != null && (emp.equals(proc.get("applerid").getAsString())
                    || TodoEndpoints.pending(call, emp).test(proc) || TodoEndpoints.handled(emp).test(proc));
            if (mine && (matches(proc.get("processinstname").getAsString(), words)
                    || matches(proc.get("processinstid").getAsString(), words)
                    || matches(proc.get("appler").getAsString(), words))) {
                JsonObject bean = TodoEndpoints.bean(call, proc);
                bean.addProperty("fromSys", "0".equals(bean.get("processType").getAsString()) ? "SOA" : "BPM");
                bean.addProperty("processNameView", bean.get("processchname").getAsString());
                bean.addProperty("processIdView", proc.get("processinstid").getAsString());
                bean.addProperty("busInfo", proc.get("processinstname").getAsString());
                bean.addProperty("applyStatus", TodoEndpoints.condition(proc));
                found.add(bean);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", Envelope.GSON.toJsonTree(MainEndpoints.page(found, call.param("pageNum"), call.param("pageSize"))));
        return result;
    }

    /** The gateway to the message centre: only its notice search (reqUrl .../getNotiactions) is played. */
    private static Object notices(Call call) {
        String reqUrl = call.param("reqUrl");
        if (reqUrl == null || !reqUrl.endsWith("/yunHmoeNotication/getNotiactions")) {
            return Envelope.fail("404", "未知接口：" + reqUrl);
        }
        JsonObject param = JsonParser.parseString(call.param("param")).getAsJsonObject();
        String emp = param.get("receiveEmpNo").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject notice : call.store.table("todo_notices")) {
            String receiver = notice.get("receiveEmpNo").getAsString();
            if ((receiver.isEmpty() || receiver.equals(emp))
                    && matches(notice.get("newsTitle").getAsString(), param.get("newsTitle").getAsString())) {
                found.add(notice);
            }
        }
        JsonObject result = new JsonObject();
        result.add("records", Envelope.GSON.toJsonTree(MainEndpoints.page(found,
                param.get("pageNum").getAsString(), param.get("pageSize").getAsString())));
        return result;
    }
}
