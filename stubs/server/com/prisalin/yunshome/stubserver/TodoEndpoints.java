// Stand-in server: the endpoints of the todo module (TodoService) that the todo jobs call.
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Processes (table "todo_processes") move from approver to approver as the steps of their flow
 * ("todo_flows") say: "step" is the index of the current step, "state" is running, finished,
 * rejected (back with the applicant), withdrawn (taken back by the applicant) or stopped. Lists,
 * counts, CC ("ccs" of a process) and common opinions ("todo_opinions") are computed from the
 * store on every request.
 */
public class TodoEndpoints implements Endpoints {

    private static int seq = 1;

    /** More operations of the BPM transfer endpoint, by its "type" (other modules add theirs). */
    static final Map<String, Handler> TRANSFER = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void register(Router router) {
        // counts per type and the paged lists of the todo, done, CC and sent tabs
        router.on("/dealtInfo/searchMergeTypeNum", c -> types(c, pending(c, emp(c))));
        router.on("/soaProcess/seach3Daiban", c -> beans(c, pending(c, emp(c))));
        router.on("/soaProcess/searchNew2DealtListV2", c -> beans(c, pending(c, emp(c))));
        router.on("/doneInfo/searchMergeProcessedV2", c -> beans(c, handled(emp(c))));
        router.on("/soaProcess/seach2GZType", c -> types(c, copiedTo(emp(c))));
        router.on("/soaProcess/seachInformProcessed", c -> ccList(c, emp(c)));
        router.on("/bpm/getMyCopySendList", c -> ccList(c, emp(c)));
        router.on("/soaProcess/getEmp2Sponsored", c -> beans(c, p -> p.get("applerid").getAsString().equals(emp(c))
                && (empty(c.param("condition")) || c.param("condition").equals(condition(p)))));
        router.on("/soaProcess/getProcessList", c -> {
            JsonArray names = new JsonArray();
            for (JsonObject f : c.store.table("todo_flows")) {
                JsonObject n = new JsonObject();
                n.addProperty("processDefName", f.get("processdefname").getAsString());
                n.addProperty("processName", f.get("name").getAsString());
                names.add(n);
            }
            return names;
        });
        router.on("/dealtInfo/searchMergeTypeNumV2", c -> {
            JsonObject group = new JsonObject();
            group.addProperty("typeName", "待办");
            group.add("typeResult", types(c, pending(c, emp(c))));
            JsonArray out = new JsonArray();
            out.add(group);
            return out;
        });
        router.on("/doneInfo/searchProcessInfo", c -> {
            JsonObject proc = process(c);
            return proc == null ? Envelope.fail("404", "流程不存在") : bean(c, proc);
        });
        router.on("/bpm/readCopySend", c -> {
            String ids = "," + c.param("sendIds") + ",";
            for (JsonObject proc : c.store.table("todo_processes")) {
                for (JsonElement e : arr(proc, "ccs")) {
                    JsonObject cc = e.getAsJsonObject();
                    if (ids.contains("," + cc.get("sendId").getAsString() + ",")) {
                        cc.addProperty("read", "1");
                    }
                }
            }
            return new JsonObject();
        });
        router.on("/yunhomeApprovalLog/addItem", this::log);
        router.on("/yunhomeApprovalLog/addItem2", this::log);

        // the detail of one process
        router.on("/soaProcess/seachXQGCNextInfo", c -> {
            // the node that holds the process now (the applicant's when it is back with them)
            JsonObject proc = process(c);
            JsonArray out = new JsonArray();
            if (proc != null && participant(c, proc) != null) {
                JsonObject n = new JsonObject();
                n.addProperty("activitydefname", "running".equals(state(proc)) ? step(c, proc).get("activityInstName").getAsString() : "申请人");
                n.addProperty("activityinstid", activityInstId(proc));
                n.addProperty("userid", participant(c, proc));
                n.addProperty("approver", empName(c, participant(c, proc)));
                out.add(n);
            }
            return out;
        });
        router.on("/soaProcess/seachXQGCAllInfo", this::nodes);
        router.on("/bpm/getApprovalData", this::nodes);
        router.on("/soaProcess/getEmpSpCkInfo", c -> {
            JsonObject proc = process(c);
            JsonObject r = new JsonObject();
            r.addProperty("isApproval", proc != null && emp(c) != null && emp(c).equals(participant(c, proc)) ? "1" : "0");
            return r;
        });
        router.on("/soaProcess/seachProcessFjDetails", c -> {
            // the files the process was applied with (its form's "files"), as attachment rows
            JsonObject proc = process(c);
            JsonObject form = proc != null && proc.has("form") ? proc.getAsJsonObject("form") : new JsonObject();
            JsonArray out = new JsonArray();
            for (JsonElement e : form.has("files") ? form.getAsJsonArray("files") : new JsonArray()) {
                JsonObject f = new JsonObject();
                f.add("PROCESSINSTID", proc.get("processinstid"));
                f.add("FILE_NAME", e.getAsJsonObject().get("fileName"));
                f.add("FILE_PATH", e.getAsJsonObject().get("filePath"));
                out.add(f);
            }
            return out;
        });
        router.on("/soaProcess/getDate", c -> Map.of("nowDate", System.currentTimeMillis()));

        // approvals
        router.on("/yunhomeAppDealtfield/saveProcessDetails", c -> {
            JsonObject ap = c.jsonObject().has("approvalParam") ? c.jsonObject().getAsJsonObject("approvalParam") : c.jsonObject();
            String opinion = s(ap, "approvever");
            return agree(c, s(ap, "processInstID"), s(ap, "userid"), opinion == null ? null : opinion.replace("app_yunhome_android_tongyi", ""))
                    ? new JsonObject() : Envelope.fail("500", "流程已处理或无权审批");
        });
        router.on("/dealtInfo/approveProcess", c -> {
            boolean agree = !"0".equals(c.param("flag"));
            JsonArray list = c.jsonObject().getAsJsonArray("processList");
            for (JsonElement e : list == null ? new JsonArray() : list) {
                String id = s(e.getAsJsonObject(), "processInstId");
                boolean done = agree ? agree(c, id, emp(c), c.param("opinion")) : reject(c, id, emp(c), null, c.param("opinion"));
                if (!done) {
                    return Envelope.fail("500", "流程已处理或无权审批");
                }
            }
            return new JsonObject();
        });
        router.on("/bpm/backData", c -> reject(c, c.param("processInstId"), c.param("userId"), c.param("backActivityDefId"), c.param("opinion"))
                ? new JsonObject() : Envelope.fail("500", "流程已处理或无权审批"));
        router.on("/ydmobile/com.yd.soa.a8.autoProcess_A8.setRollback.biz.ext", c -> {
            String opinion = c.param("approvever");
            return Envelope.raw(soa(reject(c, c.param("processInstID"), c.param("userid"), c.param("activityDefID"),
                    opinion == null ? null : opinion.replace("app_yunhome_android_bohui", "")), ""));
        });
        router.on("/ydmobile/com.yd.soa.a8.autoProcess_A8.queryRollbackActivites.biz.ext", c -> {
            JsonObject proc = process(c);
            JsonObject r = soa(proc != null, proc == null ? "流程不存在" : "");
            if (proc != null) {
                r.add("participantList", rejectNodes(c, proc));
            }
            return Envelope.raw(r);
        });
        router.on("/bpm/getPreviousActivities", c -> {
            for (JsonObject proc : c.store.table("todo_processes")) {
                if (activityInstId(proc).equals(c.param("activityInstId"))) {
                    return rejectNodes(c, proc);
                }
            }
            return Envelope.fail("404", "节点不存在");
        });
        // the BPM transfer endpoint: the operation is the "type" of its query
        router.on("/bpm/transferForBpmIntface", c -> {
            switch (String.valueOf(c.param("type"))) {
                case "agreeData":
                    if (!agree(c, c.param("processInstID"), c.param("userId"), c.param("signDesc"))) {
                        return Envelope.fail("500", "流程已处理或无权审批");
                    }
                    JsonArray handled = arr(process(c), "nodes");
                    handled.get(handled.size() - 1).getAsJsonObject().addProperty("signPath", c.param("signPath"));
                    return new JsonObject();
                case "batchAgreeData":
                    for (JsonElement e : c.jsonObject().getAsJsonArray("processList")) {
                        agree(c, s(e.getAsJsonObject(), "processInstId"), c.param("userId"), c.param("signDesc"));
                    }
                    return new JsonObject();
                case "getBusDataValueSignStatus":
                    // the flow's step says whether its approver signs by hand
                    JsonObject proc = process(c);
                    return Map.of("autograph", proc != null && "running".equals(state(proc)) && step(c, proc).has("sign") ? "Y" : "N");
                default:
                    Handler more = TRANSFER.get(String.valueOf(c.param("type")));
                    return more != null ? more.handle(c) : Envelope.fail("404", "no operation " + c.param("type"));
            }
        });

        // copy to others
        router.on("/ydmobile/com.yd.soa.a8.autoProcess_A8.setGaoZhi.biz.ext", c -> {
            JsonObject commit = c.jsonObject().getAsJsonObject("commitgaozhi");
            JsonObject proc = commit == null ? null : c.store.find("todo_processes", "processinstid", s(commit, "gzprocessinstid"));
            if (proc == null) {
                return Envelope.raw(soa(false, "流程不存在"));
            }
            String batch = "G" + (100 + seq++);
            for (JsonElement u : commit.getAsJsonArray("oaWorkflowGaozhixqs")) {
                copy(c, proc, batch, s(u.getAsJsonObject(), "userid"), s(u.getAsJsonObject(), "username"), s(commit, "gzuserid"));
            }
            return Envelope.raw(soa(true, "抄送成功"));
        });
        router.on("/bpm/pushCopySendMsg", c -> {
            JsonObject proc = process(c);
            if (proc == null) {
                return Envelope.fail("404", "流程不存在");
            }
            String batch = "G" + (100 + seq++);
            for (JsonElement u : c.jsonObject().getAsJsonArray("receiveUser")) {
                copy(c, proc, batch, s(u.getAsJsonObject(), "receiveId"), s(u.getAsJsonObject(), "receiveName"), c.param("createId"));
            }
            return new JsonObject();
        });
        router.on("/ydmobile/com.yd.soa.a8.autoProcess_A8.searchNode.biz.ext", c -> {
            String key = c.param("searchKey") != null ? c.param("searchKey") : c.param("searchkey");
            JsonArray found = new JsonArray();
            for (JsonObject e : c.store.table("employees")) {
                if (empty(key) || e.get("empName").getAsString().contains(key) || e.get("empId").getAsString().contains(key)) {
                    found.add(e);
                }
            }
            JsonObject r = new JsonObject();
            r.add("eopList", found);
            return Envelope.raw(r);
        });
        router.on("/appCommonly/getCommonlyEmpInfo", c -> c.store.table("employees"));
        router.on("/appCommonly/runInCommonly", c -> new JsonObject());

        // CC history of a process (old processes answer in their own format)
        router.on("/ydmobile/com.yd.soa.a8.autoProcess_A8.queryOneProcessDetail.biz.ext", c -> {
            JsonObject proc = process(c);
            JsonObject r = soa(proc != null, proc == null ? "流程不存在" : "");
            // one record per copy: the step it was sent from, the sender and its recipients
            Map<String, JsonObject> gaozhis = new LinkedHashMap<>();
            for (JsonElement e : proc == null ? new JsonArray() : arr(proc, "ccs")) {
                JsonObject cc = e.getAsJsonObject();
                JsonObject g = gaozhis.computeIfAbsent(cc.get("batch").getAsString(), batch -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("gzid", batch);
                    n.addProperty("gzcreatetime", cc.get("time").getAsString());
                    n.addProperty("gzactivitydefname", cc.get("activity").getAsString());
                    n.addProperty("gzuserid", cc.get("creater").getAsString());
                    n.addProperty("gzusername", empName(c, cc.get("creater").getAsString()));
                    n.add("oaWorkflowGaozhixqViews", new JsonArray());
                    return n;
                });
                JsonObject to = new JsonObject();
                to.addProperty("userid", cc.get("empId").getAsString());
                to.addProperty("empname", cc.get("empName").getAsString());
                g.getAsJsonArray("oaWorkflowGaozhixqViews").add(to);
            }
            r.add("gaozhis", new com.google.gson.Gson().toJsonTree(gaozhis.values()));
            return Envelope.raw(r);
        });
        // marks the employee's CCs of the old processes read (processInstID: an array of ids)
        router.on("/ydmobile/com.yd.soa.a8.autoProcess_A8.updateGaoZhiYIsyd.biz.ext", c -> {
            boolean found = false;
            for (JsonElement id : c.jsonObject().getAsJsonArray("processInstID")) {
                JsonObject proc = c.store.find("todo_processes", "processinstid", id.getAsString());
                found |= proc != null;
                for (JsonElement e : proc == null ? new JsonArray() : arr(proc, "ccs")) {
                    if (e.getAsJsonObject().get("empId").getAsString().equals(emp(c))) {
                        e.getAsJsonObject().addProperty("read", "1");
                    }
                }
            }
            return Envelope.raw(soa(found, ""));
        });

        // comments ("沟通") on a process
        router.on("/ydmobile/com.yd.soa.a8.autoProcess_A8.queryGouTongActivities.biz.ext", c -> {
            JsonObject proc = process(c);
            JsonObject r = soa(proc != null, "");
            r.add("participantList", proc == null ? new JsonArray() : talkNodes(c, proc));
            return Envelope.raw(r);
        });
        router.on("/bpm/getCommunicateNodeList", c -> {
            JsonObject proc = process(c);
            return proc == null ? Envelope.fail("404", "流程不存在") : talkNodes(c, proc);
        });
        router.on("/ydmobile/com.yd.soa.a8.autoProcess_A8.setGouTong.biz.ext", c -> {
            JsonObject proc = talkProcess(c);
            if (proc == null) {
                return Envelope.raw(soa(false, "流程不存在"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("cid", talk(c, proc, c.param("userid"), c.param("condesc"), null));
            r.addProperty("retCode", "0");
            r.addProperty("retMsg", "发送成功");
            return Envelope.raw(r);
        });
        router.on("/bpm/pushCommunicateMsg", c -> {
            JsonObject proc = process(c);
            if (proc == null) {
                return Envelope.fail("404", "流程不存在");
            }
            talk(c, proc, c.param("userId"), c.param("conDesc"), null);
            return new JsonObject();
        });
        router.on("/soaProcess/seachXQGTProcess", c -> {
            JsonObject proc = process(c);
            return proc == null ? Envelope.fail("404", "流程不存在") : arr(proc, "talks");
        });
        router.on("/bpm/getCommunicateList", c -> {
            JsonObject proc = process(c);
            return proc == null ? Envelope.fail("404", "流程不存在") : arr(proc, "talks");
        });

        // what the detail screen reads beside the process itself
        router.on("/soaProcess/getDictInfoById", c -> {
            Map<String, List<JsonObject>> dicts = new LinkedHashMap<>();
            for (String type : String.valueOf(c.param("dictTypes")).split(",")) {
                dicts.put(type, c.store.where("todo_dicts", "dictTypeId", type));
            }
            return dicts;
        });
        router.on("/soaProcess/getDictInfo", c -> new JsonArray());
        router.on("/bpm/getApplyData", c -> {
            JsonObject proc = process(c);
            if (proc == null) {
                return Envelope.fail("404", "流程不存在");
            }
            JsonObject applier = new JsonObject();
            applier.addProperty("appler", proc.get("appler").getAsString());
            applier.addProperty("applerid", proc.get("applerid").getAsString());
            applier.addProperty("appdate", proc.get("appdate").getAsString());
            applier.addProperty("applyno", proc.get("applyNo").getAsString());
            applier.addProperty("processinstid", proc.get("processinstid").getAsString());
            applier.addProperty("processdefname", proc.get("processdefname").getAsString());
            applier.addProperty("applystatus", condition(proc));
            applier.add("applyunit", TodoDetailEndpoints.head(c, proc).get("APPLYUNIT"));
            return applier;
        });

        // the approver's other actions on a process
        router.on("/bpm/stopData", c -> stop(c, process(c)));
        router.on("/ydsoa/com.yd.soa.bpsclient.comm.ajaxSubmit.userStopProcessInst.biz.ext", c -> {
            Object r = stop(c, process(c));
            return r instanceof Envelope ? r : Map.of("retCode", "1");
        });
        router.on("/ydsoa/com.yd.soa.bpsclient.comm.ajaxSubmit.rollback.biz.ext", c -> {
            return Map.of("returnValue", String.valueOf(takeBack(process(c), null)));
        });
        router.on("/yunAdd/yunAddApproval", c -> handOver(c, c.param("toEmpId")));
        router.on("/ydmobile/com.yd.soa.a8.autoProcess_A8.setXieBan.biz.ext", c -> {
            JsonObject proc = c.store.find("todo_processes", "processinstid", String.valueOf(c.param("processinstId")));
            if (proc == null || !"running".equals(state(proc)) || !String.valueOf(c.param("userid")).equals(participant(c, proc))) {
                return Envelope.raw(soa(false, "流程已处理或无权协办"));
            }
            node(c, proc, participant(c, proc), "协办给" + empName(c, c.param("xiebanUserid")), "协办");
            arr(proc, "assistants").add(c.param("xiebanUserid"));
            return Envelope.raw(soa(true, ""));
        });
        // the applicant of a BPM process completes the current work item back to themselves (takes it back)
        router.on("/dealtSysManage/devOperation", c -> takeBack(process(c), c.param("userId"))
                ? new JsonObject() : Envelope.fail("500", "流程已处理，不能收回"));

        // the communication ("沟通") lists: type 0 what others asked the employee, type 1 what the employee asked
        router.on("/soaProcess/seach2GTType", c -> types(c, talking(emp(c), c.param("type"))));
        router.on("/soaProcess/seachCommunicate", c -> beans(c, talking(emp(c), c.param("type"))));
        router.on("/bpm/getMyCommunicateList", c -> talkList(c, emp(c), c.param("type")));
        router.on("/bpm/readCommunicate", c -> {
            String ids = "," + c.param("communicateIds") + ",";
            for (JsonObject proc : c.store.table("todo_processes")) {
                for (JsonElement t : arr(proc, "talks")) {
                    if (ids.contains("," + t.getAsJsonObject().get("conopId").getAsString() + ",")) {
                        t.getAsJsonObject().addProperty("readstatus", "1");
                    }
                }
            }
            return new JsonObject();
        });
        router.on("/ydsoa/com.yd.soa.bpsclient.comm.CommunicateMgr.updateReadStatusByInstidAndUserid.biz.ext", c -> {
            for (String id : String.valueOf(c.param("processinstid")).split(",")) {
                JsonObject proc = c.store.find("todo_processes", "processinstid", id);
                for (JsonElement t : proc == null ? new JsonArray() : arr(proc, "talks")) {
                    if (t.getAsJsonObject().getAsJsonArray("to").toString().contains("\"" + c.param("userid") + "\"")) {
                        t.getAsJsonObject().addProperty("readstatus", "1");
                    }
                }
            }
            return Map.of("retCode", "1");
        });

        // uploads: the file's bytes are kept, and served at the address answered (the seed's files are in the data folder)
        router.on("/bpm/add", this::upload);
        router.on("/files/", c -> {
            JsonObject kept = c.store.find("files", "path", c.path);
            return kept == null ? Envelope.notFound(c.path) : Envelope.file(Objects.requireNonNullElse(
                    URLConnection.guessContentTypeFromName(c.path), "application/octet-stream"), kept.has("file")
                    ? Files.readAllBytes(Store.defaultDataDir().resolve(kept.get("file").getAsString()))
                    : Base64.getDecoder().decode(kept.get("content").getAsString()));
        });
        // a file opened in the web view: its token is the address it is served at (a redirect there)
        router.on("/prod-api/bpmApi/getFileToken", c -> Envelope.redirect(new URI(null, null,
                c.param("fileUrl").substring(c.param("fileUrl").indexOf("/files/")), null).toASCIIString()));
        router.on("/soaProcess/add", c -> {
            // the file is the multipart body's part "fileupload", kept under its own name
            String[] file = FaceEndpoints.parts(c).get("fileupload");
            JsonObject data = new JsonObject();
            data.addProperty("errcode", file == null ? 1 : 0);
            data.addProperty("errmsg", file == null ? "没有文件" : "");
            data.addProperty("respData", file == null ? null : keep(c, file));
            JsonObject r = new JsonObject();
            r.add("data", data);
            return r;
        });
        router.on("/bpm/pushCommunicateFile", c -> {
            // a comment of a new process with its file: the multipart body's fields, its nodes "a1,a2," and its "fileupload" part
            Map<String, String[]> parts = FaceEndpoints.parts(c);
            String[] file = parts.get("fileupload");
            JsonObject proc = c.store.find("todo_processes", "processinstid", parts.getOrDefault("processInstId", new String[2])[1]);
            if (proc == null || file == null) {
                return Envelope.fail("404", "流程或文件不存在");
            }
            talk(c, proc, parts.get("userId")[1], parts.get("conDesc")[1], file[0]);
            JsonObject t = arr(proc, "talks").get(arr(proc, "talks").size() - 1).getAsJsonObject();
            for (String node : parts.get("conActivityIds")[1].split(",")) {
                t.getAsJsonArray("to").add(nodeEmployee(c, proc, node));
            }
            t.addProperty("filepath", keep(c, file));
            return new JsonObject();
        });
        router.on("/ydmobile/com.yd.soa.a8.comm.fileUtil.uploadFileByFilepath.biz.ext", c -> {
            // the file is attached to the comment just sent (its cid)
            JsonObject proc = process(c);
            for (JsonElement t : proc == null ? new JsonArray() : arr(proc, "talks")) {
                if (t.getAsJsonObject().get("conopId").getAsString().equals(c.param("cid"))) {
                    t.getAsJsonObject().addProperty("filename", c.param("fileName"));
                    t.getAsJsonObject().addProperty("filepath", c.param("filePath"));
                    return Envelope.raw(soa(true, ""));
                }
            }
            return Envelope.raw(soa(false, "沟通不存在"));
        });

        // the monitor's warnings, kept for who looks at them
        router.on("/sysMonitor/warning", c -> {
            JsonObject row = new JsonObject();
            row.addProperty("interfaceName", c.param("interfaceName"));
            row.addProperty("content", c.param("content"));
            c.store.insert("monitor_warnings", row);
            return new JsonObject();
        });

        // common opinions
        router.on("/soaProcess/getUsdTem", c -> c.store.where("todo_opinions", "empId", c.param("empId")));
        router.on("/soaProcess/usdTemAddItem", c -> {
            JsonObject opinion = empty(c.param("serId")) ? null : c.store.find("todo_opinions", "serId", c.param("serId"));
            if (opinion == null) {
                opinion = new JsonObject();
                opinion.addProperty("serId", "O" + (100 + seq++));
                opinion.addProperty("empId", c.param("empId"));
                opinion.addProperty("empName", c.param("empName"));
                opinion.addProperty("createTime", now());
                c.store.insert("todo_opinions", opinion);
            }
            opinion.addProperty("approvalTemp", c.param("approvalTemp"));
            return opinion;
        });
        router.on("/soaProcess/usdTemDelete", c -> {
            c.store.table("todo_opinions").removeIf(o -> o.get("serId").getAsString().equals(c.param("serId")));
            return new JsonObject();
        });
        travel(router);
    }

    /** The travel approvals handled in the app: the server no longer shows their todo messages to the approver. */
    private void travel(Router router) {
        router.on("/dealtSysManage/batchRec", c -> {
            for (String serId : String.valueOf(c.param("serIds")).split(",")) {
                JsonObject proc = c.store.find("todo_processes", "serId", serId);
                if (proc != null) {
                    arr(proc, "hiddenFor").add(c.param("empId"));
                }
            }
            return new JsonObject();
        });
    }

    // ---- requests ----

    static String emp(Call c) {
        for (String key : new String[]{"partiCipant", "empId", "userId", "userid", "userNo"}) {
            if (!empty(c.param(key))) {
                return c.param(key);
            }
        }
        return null;
    }

    static JsonObject process(Call c) {
        for (String key : new String[]{"processInstID", "processInstId", "processinstid", "processId", "processinstId"}) {
            if (!empty(c.param(key))) {
                return c.store.find("todo_processes", "processinstid", c.param(key));
            }
        }
        return null;
    }

    static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int number(Call c, int def, String... keys) {
        for (String key : keys) {
            try {
                return Integer.parseInt(c.param(key));
            } catch (NumberFormatException | NullPointerException absent) {
                // the next key
            }
        }
        return def;
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject soa(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", ok ? "1" : "0");
        o.addProperty("retMsg", msg);
        return o;
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    // ---- the store ----

    static JsonObject flow(Call c, JsonObject proc) {
        return c.store.find("todo_flows", "processdefname", proc.get("processdefname").getAsString());
    }

    static JsonArray steps(Call c, JsonObject proc) {
        return flow(c, proc).getAsJsonArray("steps");
    }

    static String state(JsonObject proc) {
        return proc.has("state") ? proc.get("state").getAsString() : "running";
    }

    static JsonObject step(Call c, JsonObject proc) {
        JsonArray steps = steps(c, proc);
        return steps.get(Math.min(proc.get("step").getAsInt(), steps.size() - 1)).getAsJsonObject();
    }

    /** The one who handles the process now (the applicant when it is back with them), or null when nobody does. */
    static String participant(Call c, JsonObject proc) {
        switch (state(proc)) {
            case "running":
                return proc.has("assignee") ? proc.get("assignee").getAsString() : step(c, proc).get("empId").getAsString();
            case "rejected":
            case "withdrawn":
                return proc.get("applerid").getAsString();
            default:
                return null;
        }
    }

    static String empName(Call c, String empId) {
        JsonObject e = c.store.find("employees", "empId", empId);
        return e == null ? empId : e.get("empName").getAsString();
    }

    static String activityInstId(JsonObject proc) {
        return proc.get("processinstid").getAsString() + "-A" + proc.get("step").getAsInt();
    }

    /** The state as the app's status codes: 1 not submitted, 2 not handled yet, 3 under approval, 4 agreed, 5 rejected, 6 ended. */
    static String condition(JsonObject proc) {
        switch (state(proc)) {
            case "withdrawn":
                return "1";
            case "finished":
                return "4";
            case "rejected":
                return "5";
            case "stopped":
                return "6";
            default:
                return arr(proc, "nodes").size() == 0 ? "2" : "3";
        }
    }

    /** The process as the app's ProcessBean reads it. */
    static JsonObject bean(Call c, JsonObject proc) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"processinstid", "processdefname", "processinstname", "applyNo", "applerid", "appler", "appdate", "createtime", "serId"}) {
            b.add(k, proc.get(k));
        }
        JsonObject flow = flow(c, proc);
        b.addProperty("processchname", flow.get("name").getAsString());
        b.addProperty("processType", flow.get("processType").getAsString());
        b.addProperty("currentstate", state(proc));
        // the form's fields, in their order, as the list rows show them
        JsonArray custom = new JsonArray();
        JsonArray fields = proc.has("fields") ? proc.getAsJsonArray("fields") : new JsonArray();
        for (int i = 0; i < fields.size(); i++) {
            JsonObject f = fields.get(i).getAsJsonObject().deepCopy();
            f.addProperty("orderNumber", String.valueOf(i + 1));
            custom.add(f);
        }
        b.add("appCustomResult", custom);
        b.addProperty("condition", condition(proc));
        String participant = participant(c, proc);
        if (participant != null) {
            boolean running = "running".equals(state(proc));
            b.addProperty("activityDefId", running ? step(c, proc).get("activityDefId").getAsString() : "handler");
            b.addProperty("activityInstName", running ? step(c, proc).get("activityInstName").getAsString() : "申请人");
            b.addProperty("activityinstid", activityInstId(proc));
            b.addProperty("workitemid", proc.get("processinstid").getAsString() + "-W" + proc.get("step").getAsInt());
            b.addProperty("participantId", participant);
            b.addProperty("participantname", empName(c, participant));
        }
        return b;
    }

    /** One page of the processes that pass the test and the request's filters. */
    static JsonArray beans(Call c, Predicate<JsonObject> which) {
        String def = c.param("processDefName") != null ? c.param("processDefName") : c.param("processdefname");
        String appler = c.param("appler") != null ? c.param("appler") : c.param("userName");
        String key = java.util.stream.Stream.of("processInstID", "processInstId", "PROCESSINSTID", "paramStr").map(c::param)
                .filter(v -> !empty(v)).findFirst().orElse(null);
        String from = c.param("startTime");
        String to = c.param("endTime");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject proc : c.store.table("todo_processes")) {
            // the time range: the days of application, both ends included
            String day = proc.get("appdate").getAsString().substring(0, 10);
            if (!which.test(proc)
                    || (!empty(from) && day.compareTo(from) < 0) || (!empty(to) && day.compareTo(to) > 0)
                    || (!empty(def) && !def.equals(proc.get("processdefname").getAsString()))
                    || (!empty(appler) && !proc.get("appler").getAsString().contains(appler))
                    || (!empty(key) && !proc.get("processinstid").getAsString().contains(key)
                    && !proc.get("processinstname").getAsString().contains(key))) {
                continue;
            }
            list.add(bean(c, proc));
        }
        // newest first
        list.sort((a, b) -> String.valueOf(b.get("createtime")).compareTo(String.valueOf(a.get("createtime"))));
        int size = number(c, 10, "pageSize", "limit");
        int page = number(c, 1, "pageNumber", "pageNum", "page");
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(list.size(), page * size); k++) {
            out.add(list.get(k));
        }
        return out;
    }

    /** Counts per process type of the processes that pass the test. */
    static JsonArray types(Call c, Predicate<JsonObject> which) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonObject proc : c.store.table("todo_processes")) {
            if (!which.test(proc)) {
                continue;
            }
            JsonObject type = map.computeIfAbsent(proc.get("processdefname").getAsString(), def -> {
                JsonObject t = new JsonObject();
                t.addProperty("processdefname", def);
                t.addProperty("processInstName", flow(c, proc).get("name").getAsString());
                t.addProperty("processType", flow(c, proc).get("processType").getAsString());
                t.addProperty("numbers", "0");
                return t;
            });
            type.addProperty("numbers", String.valueOf(type.get("numbers").getAsInt() + 1));
        }
        JsonArray out = new JsonArray();
        map.values().forEach(out::add);
        return out;
    }

    static Predicate<JsonObject> pending(Call c, String emp) {
        return proc -> emp != null && emp.equals(participant(c, proc));
    }

    static Predicate<JsonObject> handled(String emp) {
        return proc -> {
            for (JsonElement n : arr(proc, "nodes")) {
                if (n.getAsJsonObject().get("userid").getAsString().equals(emp)) {
                    return true;
                }
            }
            return false;
        };
    }

    static Predicate<JsonObject> copiedTo(String emp) {
        return proc -> {
            for (JsonElement cc : arr(proc, "ccs")) {
                if (cc.getAsJsonObject().get("empId").getAsString().equals(emp)) {
                    return true;
                }
            }
            return false;
        };
    }

    Object nodes(Call c) {
        JsonObject proc = process(c);
        return proc == null ? Envelope.fail("404", "流程不存在") : TodoDetailEndpoints.path(c, proc);
    }

    Object log(Call c) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"processId", "processName", "processDefName", "handleId", "handleName", "handleContents", "handleType", "itemId", "empId"}) {
            row.addProperty(key, c.param(key));
        }
        c.store.insert("todo_approval_logs", row);
        return new JsonObject();
    }

    /** Records a handling on the process's history. */
    static void node(Call c, JsonObject proc, String emp, String opinion, String result) {
        JsonObject n = new JsonObject();
        n.addProperty("activitydefname", "running".equals(state(proc)) ? step(c, proc).get("activityInstName").getAsString() : "申请人");
        n.addProperty("activityinstid", activityInstId(proc));
        n.addProperty("userid", emp);
        n.addProperty("approver", empName(c, emp));
        n.addProperty("approvever", opinion);
        n.addProperty("condition", result);
        n.addProperty("approvedate", now());
        arr(proc, "nodes").add(n);
    }

    /** The current approver agrees: the process goes to its next step, or ends after the last. */
    static boolean agree(Call c, String processInstId, String emp, String opinion) {
        JsonObject proc = processInstId == null ? null : c.store.find("todo_processes", "processinstid", processInstId);
        if (proc == null || !"running".equals(state(proc)) || (emp != null && !emp.equals(participant(c, proc)))) {
            return false;
        }
        node(c, proc, participant(c, proc), opinion, "同意");
        proc.remove("assignee");
        int next = proc.get("step").getAsInt() + 1;
        if (next >= steps(c, proc).size()) {
            proc.addProperty("state", "finished");
        } else {
            proc.addProperty("step", next);
        }
        return true;
    }

    /** The current approver rejects: back to the chosen earlier step, or to the applicant ("handler"). */
    static boolean reject(Call c, String processInstId, String emp, String toActivityDefId, String opinion) {
        JsonObject proc = processInstId == null ? null : c.store.find("todo_processes", "processinstid", processInstId);
        if (proc == null || !"running".equals(state(proc)) || (emp != null && !emp.equals(participant(c, proc)))) {
            return false;
        }
        node(c, proc, participant(c, proc), opinion, "驳回");
        proc.remove("assignee");
        JsonArray steps = steps(c, proc);
        for (int k = 0; k < proc.get("step").getAsInt(); k++) {
            if (steps.get(k).getAsJsonObject().get("activityDefId").getAsString().equals(toActivityDefId)) {
                proc.addProperty("step", k);
                return true;
            }
        }
        proc.addProperty("state", "rejected");
        return true;
    }

    /** The nodes a reject may go back to: the applicant, then the steps before the current one. */
    static JsonArray rejectNodes(Call c, JsonObject proc) {
        JsonArray out = new JsonArray();
        out.add(rejectNode("handler", "申请人", proc.get("appler").getAsString()));
        JsonArray steps = steps(c, proc);
        for (int k = 0; k < proc.get("step").getAsInt(); k++) {
            JsonObject st = steps.get(k).getAsJsonObject();
            out.add(rejectNode(st.get("activityDefId").getAsString(), st.get("activityInstName").getAsString(),
                    empName(c, st.get("empId").getAsString())));
        }
        return out;
    }

    static JsonObject rejectNode(String activityDefId, String activityInstName, String partiName) {
        JsonObject n = new JsonObject();
        n.addProperty("activityDefId", activityDefId);
        n.addProperty("activityInstName", activityInstName);
        n.addProperty("partiName", partiName);
        return n;
    }

    /** Everyone who took part in the process so far: the applicant and the approvers of the steps reached. */
    static JsonArray talkNodes(Call c, JsonObject proc) {
        JsonArray out = new JsonArray();
        out.add(talkNode("handler", "申请人", proc.get("appler").getAsString()));
        JsonArray steps = steps(c, proc);
        for (int k = 0; k <= Math.min(proc.get("step").getAsInt(), steps.size() - 1); k++) {
            JsonObject st = steps.get(k).getAsJsonObject();
            out.add(talkNode(st.get("activityDefId").getAsString(), st.get("activityInstName").getAsString(),
                    empName(c, st.get("empId").getAsString())));
        }
        return out;
    }

    static JsonObject talkNode(String activityDefId, String activityInstName, String partiName) {
        JsonObject n = rejectNode(activityDefId, activityInstName, partiName);
        n.add("activityDefID", n.remove("activityDefId"));
        return n;
    }

    /** The process a comment of the old kind is about: by its work item ("P1001-W0") or its apply number. */
    static JsonObject talkProcess(Call c) {
        String workItem = c.param("workitemid");
        if (!empty(workItem) && workItem.contains("-W")) {
            return c.store.find("todo_processes", "processinstid", workItem.substring(0, workItem.indexOf("-W")));
        }
        return c.store.find("todo_processes", "applyNo", String.valueOf(c.param("applyno")));
    }

    static String talk(Call c, JsonObject proc, String emp, String text, String fileName) {
        JsonObject t = new JsonObject();
        JsonArray to = new JsonArray();
        JsonElement nodes = c.jsonObject().has("conactivities") ? c.jsonObject().get("conactivities") : c.jsonObject().get("conActivityIds");
        for (JsonElement node : nodes != null && nodes.isJsonArray() ? nodes.getAsJsonArray() : new JsonArray()) {
            to.add(nodeEmployee(c, proc, node.getAsString()));
        }
        t.add("to", to);
        t.addProperty("createrId", emp);
        t.addProperty("conopId", "C" + (100 + seq++));
        t.addProperty("creater", empName(c, emp));
        t.addProperty("condesc", text == null ? null : text.replace("app_yunhome_android_goutong", ""));
        t.addProperty("contime", now());
        t.addProperty("filename", fileName);
        t.addProperty("readstatus", "0");
        arr(proc, "talks").add(t);
        return t.get("conopId").getAsString();
    }

    /** The employee at a node of the process: the applicant ("handler") or the approver of a step. */
    static String nodeEmployee(Call c, JsonObject proc, String activityDefId) {
        for (JsonElement e : steps(c, proc)) {
            if (e.getAsJsonObject().get("activityDefId").getAsString().equals(activityDefId)) {
                return e.getAsJsonObject().get("empId").getAsString();
            }
        }
        return proc.get("applerid").getAsString();
    }

    /** Processes with comments to the employee (type "0") or from the employee (any other type). */
    static Predicate<JsonObject> talking(String emp, String type) {
        return proc -> {
            for (JsonElement e : arr(proc, "talks")) {
                if (mine(e.getAsJsonObject(), emp, type)) {
                    return true;
                }
            }
            return false;
        };
    }

    static boolean mine(JsonObject talk, String emp, String type) {
        return "0".equals(type) ? talk.getAsJsonArray("to").toString().contains("\"" + emp + "\"")
                : emp != null && emp.equals(s(talk, "createrId"));
    }

    /** The processes talked about, each with its last comment to or from the employee (cid), which a bulk read marks read. */
    static JsonArray talkList(Call c, String emp, String type) {
        JsonArray out = beans(c, talking(emp, type));
        for (JsonElement e : out) {
            JsonObject b = e.getAsJsonObject();
            for (JsonElement t : arr(c.store.find("todo_processes", "processinstid", b.get("processinstid").getAsString()), "talks")) {
                if (mine(t.getAsJsonObject(), emp, type)) {
                    b.addProperty("cid", t.getAsJsonObject().get("conopId").getAsString());
                }
            }
        }
        return out;
    }

    Object upload(Call c) {
        // the file is the multipart body's part "file", kept under its own name
        String[] file = FaceEndpoints.parts(c).get("file");
        return Map.of("url", file == null ? "/files/" + (100 + seq++) + ".dat" : keep(c, file));
    }

    /** Keeps an uploaded file's bytes in the store ("files") and answers the address it is served at. */
    static String keep(Call c, String[] file) {
        JsonObject kept = new JsonObject();
        kept.addProperty("path", "/files/" + (100 + seq++) + "-" + file[0]);
        kept.addProperty("content", Base64.getEncoder().encodeToString(file[1].getBytes(StandardCharsets.ISO_8859_1)));
        c.store.insert("files", kept);
        return "http://" + c.header("Host") + kept.get("path").getAsString();
    }

    /** Ends a process that is still under way (running, or back with its applicant). */
    static Object stop(Call c, JsonObject proc) {
        if (proc == null || "finished".equals(state(proc)) || "stopped".equals(state(proc))) {
            return Envelope.fail("500", "流程已结束");
        }
        node(c, proc, participant(c, proc) != null ? participant(c, proc) : proc.get("applerid").getAsString(), "终止", "终止");
        proc.addProperty("state", "stopped");
        return new JsonObject();
    }

    /** The current approver hands the process to another employee, who then handles the step. */
    static Object handOver(Call c, String toEmp) {
        JsonObject proc = process(c);
        if (proc == null || !"running".equals(state(proc)) || c.store.find("employees", "empId", String.valueOf(toEmp)) == null
                || !String.valueOf(c.param("userId")).equals(participant(c, proc))) {
            return Envelope.fail("500", "转办失败");
        }
        node(c, proc, participant(c, proc), "转办给" + empName(c, toEmp), "转办");
        proc.addProperty("assignee", toEmp);
        return new JsonObject();
    }

    /** The applicant (when named) takes back a running process that nobody has handled yet: it is not submitted any more. */
    static boolean takeBack(JsonObject proc, String applicant) {
        boolean ok = proc != null && "running".equals(state(proc)) && arr(proc, "nodes").size() == 0
                && (applicant == null || applicant.equals(proc.get("applerid").getAsString()));
        if (ok) {
            proc.addProperty("state", "withdrawn");
        }
        return ok;
    }

    static void copy(Call c, JsonObject proc, String batch, String toEmp, String toName, String fromEmp) {
        JsonObject cc = new JsonObject();
        cc.addProperty("sendId", "S" + (100 + seq++));
        cc.addProperty("batch", batch);
        cc.addProperty("activity", "running".equals(state(proc)) ? step(c, proc).get("activityInstName").getAsString() : "申请人");
        cc.addProperty("empId", toEmp);
        cc.addProperty("empName", toName);
        cc.addProperty("creater", fromEmp);
        cc.addProperty("read", "0");
        cc.addProperty("time", now());
        arr(proc, "ccs").add(cc);
    }

    static JsonArray ccList(Call c, String emp) {
        JsonArray out = beans(c, copiedTo(emp));
        for (JsonElement e : out) {
            JsonObject b = e.getAsJsonObject();
            for (JsonElement x : arr(c.store.find("todo_processes", "processinstid", b.get("processinstid").getAsString()), "ccs")) {
                JsonObject cc = x.getAsJsonObject();
                if (cc.get("empId").getAsString().equals(emp)) {
                    b.addProperty("csid", cc.get("sendId").getAsString());
                    b.addProperty("readStatus", cc.get("read").getAsString());
                }
            }
        }
        return out;
    }
}
