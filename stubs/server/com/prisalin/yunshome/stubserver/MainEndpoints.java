// Stand-in server: the endpoints of the main module (home screen, menus, news, popups, version, QR login).
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Tables: homeMenus (every menu, its page type and whether it is on the home screen by default),
 * menuPages, userMenus (an employee's bound home menus), menuBadges, recentlyUsed, news,
 * carousels (imageId, type, url, picture: a file in the data folder), notices, popups, popupReads,
 * versions, dicts (code, description), dictTypes (type,
 * code, name, description), industryTasks, unreadNums (messages), todo_processes (read), employees, managerOrgs, feedbacks,
 * salaryChecks (read), qrLogins, soaSessions, pushClients, loginLogs, locationReports, aiTokens.
 */
public class MainEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
        router.on("/index/getIndexRotation", call -> call.store.where("carousels", "type", call.param("type")));
        router.on("/yunhomeFile/previewItem", MainEndpoints::carouselPicture);
        router.on("/index/getYgzj2Menu", call -> homeMenus(call.store, call.param("userId")));
        router.on("/index/getIndex2Menu", MainEndpoints::menuPages);
        router.on("/index/ygzjBinding", MainEndpoints::bindHomeMenus);
        router.on("/index/getButtonNum", MainEndpoints::buttonNums);
        router.on("/index/getRecentlyUsed", call -> recentlyUsed(call.store, call.param("empId")));
        router.on("/index/bindingRecentlyUsed", MainEndpoints::bindRecentlyUsed);
        router.on("/index/getIndex3News", MainEndpoints::news);
        router.on("/index/getYunhomeNotice", call -> call.store.table("notices"));
        router.on("/index/getYunhomePopup", MainEndpoints::popups);
        router.on("/index/bindingYunhomePopup2", MainEndpoints::readPopup);
        router.on("/index/getNewPhoneType2Edition", MainEndpoints::latestVersion);
        router.on("/download/yunshome.apk", MainEndpoints::apk);
        router.on("/index/addLoginLog", call -> insert(call, "loginLogs", "empId", "empName", "phone",
                "loginEdition", "deviceType", "phoneType", "mobileVersion", "agentId", "equipmentNumber"));
        router.on("/index/getIndexPopupInfo", MainEndpoints::industryPopup);
        router.on("/api/issueTaskStaff/weiList", MainEndpoints::industryTasks);
        router.on("/api/gxt/task/update", MainEndpoints::readIndustryTask);
        router.on("/appProcessParam/dictData", MainEndpoints::dict);
        router.on("/appProcessParam/dictTypeData", call -> call.store.where("dictTypes", "type", call.param("code")));
        router.on("/ydmobile/com.yd.soa.mobile.frame.LoginManager.new_Loginmdl_dtalk.biz.ext", MainEndpoints::soaLogin);
        router.on("/ydmobile/com.yd.soa.report.sapsalary.ydintfhrsapsalarybiz.isShowGongzi.biz.ext", MainEndpoints::salaryFlag);
        router.on("/soaProcess/searchMergeInDbNumber", MainEndpoints::processNums);
        router.on("/soaProcess/searchMergeInOtherNumber", MainEndpoints::processNums);
        router.on("/yunhomeNewsPush/searchNum", MainEndpoints::messageNums);
        router.on("/yunhomeNewsPush/bindCid", MainEndpoints::bindPushClient);
        router.on("/my/getEmpInfo", MainEndpoints::employee);
        router.on("/yunhomeThreeConfigure/getEmpTeam", call -> managerOrgs(call.store, call.param("empId")));
        router.on("/hrbi/access/getDataTreeByUserId.do", call -> managerOrgs(call.store, call.param("user_id")));
        router.on("/PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_MGR.v1/", MainEndpoints::managerLimit);
        router.on("/voucher/jco/get-value-tables", MainEndpoints::smsCheck);
        router.on("/yunhomeQrCode/qR2Authentication", MainEndpoints::qrLogin);
        router.on("/yunhomeLogin/out2Sign", MainEndpoints::signOut);
        router.on("/gateway/interface", MainEndpoints::gateway);
        router.on("/yunhomeAi/getToken", MainEndpoints::aiToken);
        router.on("/ydkq/jygl/addData.do", call -> {
            call.store.insert("locationReports", call.jsonObject());
            return null;
        });
    }

    /** The picture file (in the data folder) that the carousel row of the img_id names. */
    private static Object carouselPicture(Call call) throws IOException {
        JsonObject carousel = call.store.find("carousels", "imageId", call.param("img_id"));
        if (carousel == null) {
            return Envelope.fail("404", "图片不存在");
        }
        return Envelope.file("image/png", Files.readAllBytes(Store.defaultDataDir().resolve(carousel.get("picture").getAsString())));
    }

    /** The employee's bound home menus in their order, or the default home menus. */
    private static List<JsonObject> homeMenus(Store store, String userId) {
        JsonObject bound = store.find("userMenus", "userId", userId);
        if (bound == null) {
            return store.where("homeMenus", "home", "true");
        }
        List<JsonObject> menus = new ArrayList<>();
        for (String serId : ids(bound.get("serIds").getAsString())) {
            JsonObject menu = store.find("homeMenus", "serId", serId);
            if (menu != null) {
                menus.add(menu);
            }
        }
        return menus;
    }

    private static Object menuPages(Call call) {
        List<JsonObject> pages = new ArrayList<>();
        for (JsonObject page : call.store.table("menuPages")) {
            JsonObject copy = page.deepCopy();
            JsonArray list = new JsonArray();
            for (JsonObject menu : call.store.where("homeMenus", "buttonType", page.get("pageType").getAsString())) {
                list.add(menu);
            }
            copy.add("list", list);
            pages.add(copy);
        }
        return pages;
    }

    private static Object bindHomeMenus(Call call) {
        String userId = call.param("userId");
        String serIds = call.param("menids") == null ? "" : call.param("menids");
        for (String serId : ids(serIds)) {
            if (call.store.find("homeMenus", "serId", serId) == null) {
                return Envelope.fail("400", "菜单不存在：" + serId);
            }
        }
        JsonObject bound = call.store.find("userMenus", "userId", userId);
        if (bound == null) {
            bound = new JsonObject();
            bound.addProperty("userId", userId);
            call.store.insert("userMenus", bound);
        }
        bound.addProperty("serIds", serIds);
        return null;
    }

    /** serId -> badge count of the employee, for each asked menu. */
    private static Object buttonNums(Call call) {
        Map<String, String> nums = new LinkedHashMap<>();
        for (String serId : ids(call.param("serIds"))) {
            nums.put(serId, "0");
        }
        for (JsonObject badge : call.store.where("menuBadges", "empId", call.param("userId"))) {
            String serId = badge.get("serId").getAsString();
            if (nums.containsKey(serId)) {
                nums.put(serId, badge.get("num").getAsString());
            }
        }
        return nums;
    }

    /** Newest first: a process ("1") as recorded, a menu ("0", "2") as the menu its serId names. */
    private static List<JsonObject> recentlyUsed(Store store, String empId) {
        List<JsonObject> used = new ArrayList<>();
        List<JsonObject> rows = store.where("recentlyUsed", "empId", empId);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i);
            if ("1".equals(row.get("processType").getAsString())) {
                used.add(row);
            } else {
                JsonObject menu = store.find("homeMenus", "serId", row.get("processdefname").getAsString());
                if (menu != null) {
                    JsonObject copy = menu.deepCopy();
                    copy.addProperty("processType", row.get("processType").getAsString());
                    used.add(copy);
                }
            }
        }
        return used;
    }

    private static Object bindRecentlyUsed(Call call) {
        String empId = call.param("empId");
        String name = call.param("processdefname");
        if (empId == null || name == null) {
            return Envelope.fail("400", "参数不完整");
        }
        List<JsonObject> rows = call.store.table("recentlyUsed");
        synchronized (call.store) {
            rows.removeIf(row -> empId.equals(row.get("empId").getAsString())
                    && name.equals(row.get("processdefname").getAsString()));
        }
        JsonObject row = new JsonObject();
        for (String field : new String[]{"empId", "processType", "processdefname", "iconName", "processinstname"}) {
            row.addProperty(field, call.param(field));
        }
        call.store.insert("recentlyUsed", row);
        return null;
    }

    /** Filtered by category and title, newest first, one page. */
    private static Object news(Call call) {
        String catId = call.param("catId");
        String title = call.param("title");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : call.store.table("news")) {
            if ((catId == null || catId.isEmpty() || catId.equals(item.get("catId").getAsString()))
                    && (title == null || item.get("title").getAsString().contains(title))) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> o.get("addTime").getAsString()).reversed());
        return page(found, call.param("page"), call.param("limit"));
    }

    private static Object popups(Call call) {
        List<JsonObject> unread = new ArrayList<>();
        for (JsonObject popup : call.store.table("popups")) {
            boolean read = false;
            for (JsonObject r : call.store.where("popupReads", "empId", call.param("empId"))) {
                read |= r.get("popupId").getAsString().equals(popup.get("popupId").getAsString());
            }
            if (!read) {
                unread.add(popup);
            }
        }
        return unread;
    }

    private static Object readPopup(Call call) {
        if (call.store.find("popups", "popupId", call.param("popupId")) == null) {
            return Envelope.fail("400", "弹窗不存在");
        }
        return insert(call, "popupReads", "empId", "popupId");
    }

    /** The newest edition of the asked type, its download address on this server. */
    private static Object latestVersion(Call call) {
        JsonObject latest = null;
        for (JsonObject v : call.store.where("versions", "editionType", call.param("editionType"))) {
            if (latest == null || v.get("editionSerid").getAsInt() > latest.get("editionSerid").getAsInt()) {
                latest = v;
            }
        }
        if (latest == null) {
            return Envelope.fail("404", "没有版本信息");
        }
        JsonObject version = latest.deepCopy();
        version.addProperty("xzurl", "http://" + call.header("Host") + "/download/yunshome.apk?editionSerid="
                + latest.get("editionSerid").getAsString());
        return version;
    }

    /** The package of an edition: a zip whose one entry names its version. */
    private static Object apk(Call call) throws IOException {
        JsonObject version = call.store.find("versions", "editionSerid", call.param("editionSerid"));
        if (version == null) {
            return Envelope.fail("404", "没有此版本");
        }
        // The body is a zip whose only entry is version.txt holding the edition number, so unlike
        // a real Android package it has no manifest or code and cannot be installed; a client can
        // only download it and read the version back.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.get("editionNumber").getAsString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return Envelope.file("application/vnd.android.package-archive", bytes.toByteArray());
    }

    /** The switch (dict "industryPopupSwitch") and the employee's unread industry tasks. */
    private static Object industryPopup(Call call) {
        JsonObject dict = call.store.find("dicts", "code", "industryPopupSwitch");
        int unread = 0;
        for (JsonObject task : call.store.where("industryTasks", "empNo", call.param("empId"))) {
            unread += task.get("isRead").getAsInt() == 0 ? 1 : 0;
        }
        JsonObject popup = new JsonObject();
        popup.addProperty("switch", dict == null ? "false" : dict.get("description").getAsString());
        popup.addProperty("num", unread);
        return popup;
    }

    private static Object industryTasks(Call call) {
        JsonObject rows = new JsonObject();
        JsonArray array = new JsonArray();
        for (JsonObject task : page(call.store.where("industryTasks", "empNo", call.param("empNo")),
                call.param("pageNo"), call.param("pageSize"))) {
            array.add(task);
        }
        rows.add("rows", array);
        return rows;
    }

    private static Object readIndustryTask(Call call) {
        for (JsonObject task : call.store.where("industryTasks", "empNo", call.param("empNo"))) {
            if (task.get("taskId").getAsString().equals(call.param("taskId"))) {
                task.addProperty("isRead", 1);
                return null;
            }
        }
        return Envelope.fail("400", "任务不存在");
    }

    /** A dictionary entry by code ({} when there is none). */
    private static Object dict(Call call) {
        JsonObject dict = call.store.find("dicts", "code", call.param("code"));
        return dict == null ? new JsonObject() : dict;
    }

    /** The SOA session of an employee code (not enveloped), kept by the app as its JSESSIONID cookie. */
    private static Object soaLogin(Call call) {
        String code = call.param("code");
        JsonObject answer = new JsonObject();
        if (call.store.find("employees", "empId", code) == null) {
            answer.add("userObject", null);
            return Envelope.raw(answer);
        }
        JsonObject session = new JsonObject();
        session.addProperty("userId", code);
        session.addProperty("sessionId", UUID.randomUUID().toString());
        call.store.insert("soaSessions", session);
        answer.add("userObject", session);
        return Envelope.raw(answer).withCookie("JSESSIONID=" + session.get("sessionId").getAsString() + "; Path=/ydmobile");
    }

    /** Whether the employee of the SOA session (the request's JSESSIONID cookie) may see the pay slip (not enveloped). */
    private static Object salaryFlag(Call call) {
        String cookie = call.header("Cookie") == null ? "" : call.header("Cookie");
        JsonObject session = call.store.find("soaSessions", "sessionId", cookie.replaceAll(".*JSESSIONID=([^;]*).*", "$1"));
        JsonObject answer = new JsonObject();
        JsonObject employee = session == null ? null : call.store.find("employees", "empId", session.get("userId").getAsString());
        if (employee == null) {
            answer.addProperty("exception", "未登录");
            return Envelope.raw(answer);
        }
        boolean visible = employee.has("salaryVisible") && employee.get("salaryVisible").getAsBoolean();
        answer.addProperty("flag", visible ? "0" : "1");
        answer.addProperty("message", visible ? "" : "暂无薪酬信息");
        return Envelope.raw(answer);
    }

    /** The participant's processes in the todo tables: to handle, handled, copied to them. */
    private static Object processNums(Call call) {
        String empId = call.param("partiCipant");
        JsonObject nums = new JsonObject();
        nums.addProperty("dbNumber", call.store.table("todo_processes").stream().filter(TodoEndpoints.pending(call, empId)).count());
        nums.addProperty("ybNumber", call.store.table("todo_processes").stream().filter(TodoEndpoints.handled(empId)).count());
        nums.addProperty("gtNumber", call.store.table("todo_processes").stream().filter(TodoEndpoints.copiedTo(empId)).count());
        return nums;
    }

    /** The employee's unread messages of the message centre and of the app. */
    private static Object messageNums(Call call) {
        JsonObject nums = call.store.find("unreadNums", "empId", call.param("empId"));
        return nums == null ? new JsonObject() : nums;
    }

    private static Object bindPushClient(Call call) {
        JsonObject client = call.store.find("pushClients", "empId", call.param("empId"));
        if (client == null) {
            return insert(call, "pushClients", "empId", "clientId", "deviceType");
        }
        client.addProperty("clientId", call.param("clientId"));
        client.addProperty("deviceType", call.param("deviceType"));
        return null;
    }

    /** The employee's row under the names of the app's EmpInfoBean. */
    private static Object employee(Call call) {
        JsonObject employee = call.store.find("employees", "empId", call.param("userId"));
        if (employee == null) {
            return Envelope.fail("404", "员工不存在");
        }
        JsonObject info = new JsonObject();
        String[][] names = {{"userid", "empId"}, {"empname", "empName"}, {"mobileno", "phone"}, {"empStatus", "empStatus"},
                {"empgroupname", "empGroupName"}, {"orgid", "orgId"}, {"orgname", "orgName"},
                {"orgfullname", "orgFullName"}, {"posiname", "posiName"}, {"indate", "hireDate"}, {"birthdate", "birthDate"},
                {"zkostl", "costCenter"}, {"kostlName", "costCenterName"}};
        for (String[] name : names) {
            info.add(name[0], employee.get(name[1]));
        }
        // the sex as the app reads it: m or f
        String sex = MineTeamEndpoints.text(employee, "sex");
        info.addProperty("gender", sex.isEmpty() ? null : "男".equals(sex) ? "m" : "f");
        // the org sequence: the ids from the root org down to the employee's, e.g. "100.200"
        String seq = employee.get("orgId").getAsString();
        for (JsonObject org = call.store.find("orgs", "orgId", seq); org != null && !org.get("parentId").getAsString().isEmpty();
                org = call.store.find("orgs", "orgId", org.get("parentId").getAsString())) {
            seq = org.get("parentId").getAsString() + "." + seq;
        }
        info.addProperty("orgseq", seq);
        return info;
    }

    /** The orgs the employee manages, each with its full name: its path in the org tree, "."-separated. */
    private static List<JsonObject> managerOrgs(Store store, String empId) {
        List<JsonObject> orgs = new ArrayList<>();
        for (JsonObject org : store.where("managerOrgs", "empId", empId)) {
            JsonObject copy = org.deepCopy();
            copy.addProperty("fullName", MineTeamEndpoints.orgPath(store, org.get("orgId").getAsString()).replace('/', '.'));
            orgs.add(copy);
        }
        return orgs;
    }

    /** "Y" when the employee manages an organisation. */
    private static Object managerLimit(Call call) {
        JsonElement parameters = call.jsonObject().get("parameters");
        String empId = parameters != null && parameters.isJsonObject() && parameters.getAsJsonObject().has("emplnum")
                ? parameters.getAsJsonObject().get("emplnum").getAsString() : null;
        boolean manager = !call.store.where("managerOrgs", "empId", empId).isEmpty();
        JsonObject limit = new JsonObject();
        limit.addProperty("flag", manager ? "Y" : "N");
        limit.addProperty("msg", manager ? "" : "无管理权限");
        return limit;
    }

    /**
     * ZHR_SMS_VCODE_TIME: the ID of the employee's SMS check that still stands (the mine module's
     * table salaryChecks), or "" (OUT_TABLE's one row); ZHR_SMS_MSG_CHECK is the mine module's.
     */
    private static Object smsCheck(Call call) {
        if (call.body().contains("ZHR_SMS_MSG_CHECK")) {
            return MineEndpoints.checkSalaryCode(call);
        }
        JsonObject result = new JsonObject();
        result.addProperty("ID", "");
        for (JsonObject check : call.store.table("salaryChecks")) {
            if (call.body().contains("\"EMPLNUM\":\"" + check.get("empId").getAsString() + "\"")) {
                result.addProperty("ID", check.get("id").getAsString());
            }
        }
        JsonArray value = new JsonArray();
        value.add(result);
        JsonObject table = new JsonObject();
        table.addProperty("tableName", "OUT_TABLE");
        table.add("tableValue", value);
        return List.of(table);
    }

    /** The PC's QR login token confirmed ("1") or refused ("2") by an employee. */
    private static Object qrLogin(Call call) {
        JsonObject login = call.store.find("qrLogins", "token", call.param("token"));
        if (login == null) {
            return Envelope.fail("400", "二维码已失效");
        }
        login.addProperty("qrState", call.param("qrState"));
        login.addProperty("bindingEmp", call.param("bindingEmp"));
        return null;
    }

    private static Object signOut(Call call) {
        String userId = call.param("userId");
        List<JsonObject> sessions = call.store.table("sessions");
        synchronized (call.store) {
            sessions.removeIf(s -> userId != null && userId.equals(s.get("empId").getAsString()));
        }
        return null;
    }

    /** The gateway ({action, appid, req_time, version, data}); answers in its own envelope. */
    private static Object gateway(Call call) {
        JsonObject request = call.jsonObject();
        String action = request.has("action") ? request.get("action").getAsString() : "";
        JsonObject body = new JsonObject();
        if ("lowcode.open.custom.logic.feedback".equals(action)) {
            String phone = request.getAsJsonObject("data").get("phone").getAsString();
            int done = 0;
            int untreated = 0;
            for (JsonObject feedback : call.store.where("feedbacks", "phone", phone)) {
                if ("done".equals(feedback.get("status").getAsString())) {
                    done++;
                } else {
                    untreated++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("requireNum", done + untreated);
            data.addProperty("doneNum", done);
            data.addProperty("untreatedNum", untreated);
            body.addProperty("success", true);
            body.addProperty("code", 200);
            body.add("data", data);
        } else {
            body.addProperty("success", false);
            body.addProperty("code", 404);
            body.addProperty("msg", "unknown action " + action);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("req_time", request.has("req_time") ? request.get("req_time").getAsLong() : 0);
        answer.addProperty("res_time", System.currentTimeMillis());
        answer.addProperty("success", true);
        answer.add("body", body);
        return Envelope.raw(answer);
    }

    private static Object aiToken(Call call) {
        JsonObject token = new JsonObject();
        token.addProperty("accountId", call.param("accountId"));
        token.addProperty("token", UUID.randomUUID().toString());
        call.store.insert("aiTokens", token);
        return token.get("token").getAsString();
    }

    /** A row of the asked parameters. */
    private static Object insert(Call call, String table, String... fields) {
        JsonObject row = new JsonObject();
        for (String field : fields) {
            row.addProperty(field, call.param(field));
        }
        call.store.insert(table, row);
        return null;
    }

    private static List<String> ids(String commaList) {
        List<String> ids = new ArrayList<>();
        if (commaList != null) {
            for (String id : commaList.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /** Page (from 1) of the given size; the whole list without them. */
    static List<JsonObject> page(List<JsonObject> rows, String page, String size) {
        if (page == null || size == null || page.isEmpty() || size.isEmpty()) {
            return rows;
        }
        int from = (Integer.parseInt(page) - 1) * Integer.parseInt(size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + Integer.parseInt(size), rows.size()));
    }
}
