// Stand-in server: the endpoints of the mine module's personal screens (settings, gesture, push, QR code, versions, salary, certificates, resume, attendance, messages).
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Tables: employees, gestures (empId, gestureCode), pushSettings (empId and the three states),
 * versions, versionLogs (model, versionNumber, createTime, versionContent), salaryCodes (SMS codes
 * sent: empId, phone, code), salaryChecks (ids handed out after a code check: id, empId),
 * salaries (empId, kind prisalin/tech, Date and the Txt fields of the pay slip), certificates
 * (emplNum, fileNmae, c_Reason, Lastupddttm, link), empSigns, pushRecords, newsCategories (code,
 * name, description = the news column), empNewsCategories (empId, codes), news, accessLogs,
 * operationLogs, attendance_days (my attendance: one row an employee a day).
 */
public class MineEndpoints implements Endpoints {

    private static final String PSFT = "/PSIGW/RESTListeningConnector/PSFT_HR/";
    private static final Random RANDOM = new Random();

    @Override
    public void register(Router router) {
        router.on("/index/bindingGesture", call -> update(call, "gestures", "empId", "gestureCode"));
        router.on("/index/getPushStateByEmp2", MineEndpoints::pushSetting);
        router.on("/index/upPushState2", MineEndpoints::changePushSetting);
        router.on("/index/getPhoneTypeEwm", MineEndpoints::qrCode);
        router.on("/files/appQrCode.png", MineEndpoints::qrCodeImage);
        router.on("/index/getAppVersionInfo", MineEndpoints::versionLogs);
        router.on("/my/bindingSign", call -> update(call, "empSigns", "empId", "signUrl"));
        router.on("/hrbi/msg_sentMsg/sentMsgBySapCode.do", MineEndpoints::sendSalaryCode);
        router.on(PSFT + "C_SELF_OUT_SALARYDETAIL.v1/", call -> salary(call, "prisalin"));
        router.on(PSFT + "C_SELF_OUT_DP_SALARYDETAIL.v1/", call -> salary(call, "tech"));
        router.on(PSFT + "C_SELF_OUT_SALARY_HIS.v1/", MineEndpoints::certificates);
        router.on(PSFT + "C_SELF_OUT_SALARY.v1/", MineEndpoints::incomeDetail);
        router.on(PSFT + "C_SELF_OUT_SALAUTH.v1/", MineEndpoints::applyCertificate);
        router.on("/files/certificate.pdf", MineEndpoints::certificateFile);
        router.on("/index/getEmpPushRecord", MineEndpoints::pushRecords);
        router.on("/yunhomeNewsPush/upNewsType", MineEndpoints::readPushRecords);
        router.on("/appJournalism/getEmpJournalismClassification", MineEndpoints::newsCategories);
        router.on("/appJournalism/addEmpJournalismClassification", call -> update(call, "empNewsCategories", "empId", "codes"));
        router.on("/index/getAnnounceListSearchByPage", MineEndpoints::searchNews);
        router.on(PSFT + "C_OUT_ID_NUMBER.v1", MineEndpoints::resume);
        router.on("/ydkq/att_home_app/getListByUserAndMonth.do", MineEndpoints::attendanceMonth);
        router.on("/ydkq/att_home_app/getDataByUserAndDate.do", MineEndpoints::attendanceDay);
        router.on("/ydkq/att_home_app/getAttDaysByUserDate.do", MineEndpoints::attendedDays);
        router.on("/hrbi/access_op_log/addData.do", call -> log(call, "accessLogs"));
        router.on("/appOperationLog/addItem", call -> log(call, "operationLogs"));
    }

    /** Sets the fields of the row keyed by the first field (made when absent). */
    private static Object update(Call call, String table, String key, String... fields) {
        if (call.store.find("employees", "empId", call.param(key)) == null) {
            return Envelope.fail("404", "员工不存在");
        }
        JsonObject row = call.store.find(table, key, call.param(key));
        if (row == null) {
            row = new JsonObject();
            row.addProperty(key, call.param(key));
            call.store.insert(table, row);
        }
        for (String field : fields) {
            row.addProperty(field, call.param(field));
        }
        return null;
    }

    private static Object log(Call call, String table) {
        JsonObject row = call.json() != null && call.json().isJsonObject() ? call.jsonObject() : new JsonObject();
        for (String field : new String[]{"empId", "appEdition", "clickOperation", "phoneType"}) {
            if (call.param(field) != null && !row.has(field)) {
                row.addProperty(field, call.param(field));
            }
        }
        call.store.insert(table, row);
        return null;
    }

    /** An employee's three push switches; all on ("1") until changed. */
    private static Object pushSetting(Call call) {
        JsonObject setting = call.store.find("pushSettings", "empId", call.param("empId"));
        JsonObject answer = new JsonObject();
        for (String state : new String[]{"bindingState", "fireState", "principalState"}) {
            answer.addProperty(state, setting != null && setting.has(state) ? setting.get(state).getAsString() : "1");
        }
        return answer;
    }

    /** Sets the switches sent ("0" or "1"); the others keep their value. */
    private static Object changePushSetting(Call call) {
        String[] states = {"bindingState", "fireState", "principalState"};
        for (String state : states) {
            if (call.param(state) != null && !"0".equals(call.param(state)) && !"1".equals(call.param(state))) {
                return Envelope.fail("400", "推送状态无效");
            }
        }
        Object missing = update(call, "pushSettings", "empId");
        JsonObject row = call.store.find("pushSettings", "empId", call.param("empId"));
        for (String state : states) {
            if (row != null && call.param(state) != null) {
                row.addProperty(state, call.param(state));
            }
        }
        return missing;
    }

    private static JsonObject latestVersion(Store store, String editionType) {
        JsonObject latest = null;
        for (JsonObject v : store.where("versions", "editionType", editionType)) {
            if (latest == null || v.get("editionSerid").getAsInt() > latest.get("editionSerid").getAsInt()) {
                latest = v;
            }
        }
        return latest;
    }

    /** The download QR code of the newest edition of a phone type, as an image on this server. */
    private static Object qrCode(Call call) {
        if (latestVersion(call.store, call.param("editionType")) == null) {
            return Envelope.fail("404", "没有版本信息");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("editionType", call.param("editionType"));
        answer.addProperty("ewmurl", "http://" + call.header("Host") + "/files/appQrCode.png?editionType=" + call.param("editionType"));
        return answer;
    }

    private static Object qrCodeImage(Call call) throws Exception {
        JsonObject latest = latestVersion(call.store, call.param("editionType"));
        if (latest == null) {
            return Envelope.fail("404", "没有版本信息");
        }
        String link = "http://" + call.header("Host") + "/download/yunshome.apk?editionSerid=" + latest.get("editionSerid").getAsString();
        BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Envelope.file("image/png", png.toByteArray());
    }

    /** The version notes of a model, newest first. */
    private static Object versionLogs(Call call) {
        List<JsonObject> logs = new ArrayList<>(call.store.where("versionLogs", "model", call.param("model")));
        logs.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
        return logs;
    }

    /** Sends (stores) a new 6-digit code for the employee, to the phone on record only. */
    private static Object sendSalaryCode(Call call) {
        JsonObject employee = call.store.find("employees", "empId", call.param("user_id"));
        if (employee == null || !employee.get("phone").getAsString().equals(call.param("tel_num"))) {
            return Envelope.fail("400", "手机号与员工不符");
        }
        JsonObject code = new JsonObject();
        code.addProperty("empId", call.param("user_id"));
        code.addProperty("phone", call.param("tel_num"));
        code.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        call.store.insert("salaryCodes", code);
        return null;
    }

    /**
     * BTP method ZHR_SMS_MSG_CHECK: the employee's last code. A match hands out an id for the
     * salary and certificate requests (ending in 2 for a tech pay slip, 1 otherwise); a wrong or
     * missing code gives an empty id and a message.
     */
    static Object checkSalaryCode(Call call) {
        JsonObject row = call.jsonObject().getAsJsonArray("inPutTables").get(0).getAsJsonObject()
                .getAsJsonArray("values").get(0).getAsJsonObject();
        String empId = row.get("EMPLNUM").getAsString();
        List<JsonObject> sent = call.store.where("salaryCodes", "empId", empId);
        JsonObject result = new JsonObject();
        if (sent.isEmpty() || !sent.get(sent.size() - 1).get("code").getAsString().equals(row.get("AUTHCODE").getAsString())) {
            result.addProperty("ID", "");
            result.addProperty("CODE", "E");
            result.addProperty("MESSAGE", sent.isEmpty() ? "请先获取验证码" : "验证码错误");
        } else {
            boolean tech = !call.store.where("salaries", "empId", empId).isEmpty()
                    && "tech".equals(call.store.where("salaries", "empId", empId).get(0).get("kind").getAsString());
            String id = (call.store.table("salaryChecks").size() + 1000) + (tech ? "2" : "1");
            JsonObject check = new JsonObject();
            check.addProperty("id", id);
            check.addProperty("empId", empId);
            call.store.insert("salaryChecks", check);
            result.addProperty("ID", id);
            result.addProperty("CODE", "S");
            result.addProperty("MESSAGE", "验证成功");
        }
        JsonArray value = new JsonArray();
        value.add(result);
        JsonObject table = new JsonObject();
        table.addProperty("tableName", "OUT_TABLE");
        table.add("tableValue", value);
        return List.of(table);
    }

    /** The parameters of a PeopleSoft request ({security, parameters}). */
    private static JsonObject parameters(Call call) {
        JsonElement parameters = call.jsonObject().get("parameters");
        return parameters != null && parameters.isJsonObject() ? parameters.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    /** True when the id was handed out to this employee by a code check. */
    private static boolean checked(Call call, String empId, String id) {
        JsonObject check = call.store.find("salaryChecks", "id", id);
        return check != null && check.get("empId").getAsString().equals(empId);
    }

    /** The employee's latest pay slip of the kind, once the id of a code check is shown. */
    private static Object salary(Call call, String kind) {
        JsonObject p = parameters(call);
        String empId = text(p, "emplNum");
        if (!checked(call, empId, text(p, "id"))) {
            return Envelope.fail("403", "请先进行身份验证");
        }
        JsonObject latest = null;
        for (JsonObject slip : call.store.where("salaries", "empId", empId)) {
            if (kind.equals(slip.get("kind").getAsString())
                    && (latest == null || slip.get("Date").getAsString().compareTo(latest.get("Date").getAsString()) > 0)) {
                latest = slip;
            }
        }
        return latest == null ? Envelope.fail("404", "暂无工资信息") : latest;
    }

    /** An employee's resume (c_Empl_Num): basic, position and employment data from the employee's row. */
    private static Object resume(Call call) {
        JsonObject employee = call.store.find("employees", "empId", text(parameters(call), "c_Empl_Num"));
        if (employee == null) {
            return Envelope.fail("404", "员工不存在");
        }
        JsonObject basic = new JsonObject();
        basic.addProperty("c_Empl_Num", text(employee, "empId"));
        basic.addProperty("Name", text(employee, "empName"));
        basic.addProperty("Sex", text(employee, "sex"));
        basic.addProperty("Birthdate", text(employee, "birthDate"));
        basic.addProperty("c_Xueli", text(employee, "edu"));
        basic.addProperty("c_Phone1", text(employee, "phone"));
        JsonObject position = new JsonObject();
        position.addProperty("Position_Nbr", text(employee, "posiName"));
        position.addProperty("Deptid", text(employee, "orgName"));
        position.addProperty("C_begindate", text(employee, "hireDate"));
        JsonObject employment = new JsonObject();
        employment.addProperty("C_lasthairedate", text(employee, "hireDate"));
        employment.addProperty("C_firsthairedate", text(employee, "hireDate"));
        JsonObject resume = new JsonObject();
        resume.add("basic", array(basic));
        resume.add("Position", array(position));
        resume.add("Employment", array(employment));
        return resume;
    }

    /** The employee's days of the month (work_month) with their flags; "1" in att_flag: not late, early or absent. */
    private static Object attendanceMonth(Call call) {
        JsonArray days = new JsonArray();
        for (JsonObject day : monthOf(call, "work_month")) {
            boolean late = "迟到".equals(text(day, "lateEarlyType"));
            boolean early = "早退".equals(text(day, "lateEarlyType"));
            boolean absent = MineTeamEndpoints.number(day, "errorDays") > 0;
            JsonObject flags = new JsonObject();
            flags.addProperty("workDate", text(day, "date"));
            flags.addProperty("att_flag", flag(!late && !early && !absent));
            flags.addProperty("late_flag", flag(late));
            flags.addProperty("early_flag", flag(early));
            flags.addProperty("absent_flag", flag(absent));
            flags.addProperty("cc_flag", flag(MineTeamEndpoints.number(day, "ccDays") > 0));
            flags.addProperty("qj_flag", flag(MineTeamEndpoints.number(day, "qjDays") > 0));
            flags.addProperty("tx_flag", flag(MineTeamEndpoints.number(day, "txDays") > 0));
            days.add(flags);
        }
        return days;
    }

    /** The days of the month (workDate) the employee worked. */
    private static Object attendedDays(Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("act_days", String.valueOf(monthOf(call, "workDate").stream()
                .filter(day -> MineTeamEndpoints.number(day, "workHours") > 0).count()));
        return answer;
    }

    private static List<JsonObject> monthOf(Call call, String field) {
        JsonObject employee = new JsonObject();
        employee.addProperty("empId", text(call.jsonObject(), "user_id"));
        return MineTeamEndpoints.days(call.store, List.of(employee), MineTeamEndpoints.month(text(call.jsonObject(), field)));
    }

    private static String flag(boolean set) {
        return set ? "1" : "0";
    }

    /**
     * One day (workDate) of the employee: work from 09:00 to 18:00, the punches (a late arrival's
     * or an early leave's at its punch time), the minutes late or early, absence and leave. No
     * user_id when the day has no record.
     */
    private static Object attendanceDay(Call call) {
        String empId = text(call.jsonObject(), "user_id");
        String date = text(call.jsonObject(), "workDate");
        JsonObject detail = new JsonObject();
        JsonObject day = call.store.where("attendance_days", "empId", empId).stream()
                .filter(row -> date.equals(text(row, "date"))).findFirst().orElse(null);
        if (day == null) {
            return detail;
        }
        String type = text(day, "lateEarlyType");
        LocalTime start = LocalTime.of(9, 0);
        LocalTime end = LocalTime.of(18, 0);
        LocalTime punch = type == null ? null : LocalTime.parse(text(day, "punchTime"));
        detail.addProperty("user_id", empId);
        detail.addProperty("user_name", MineTeamEndpoints.text(call.store.find("employees", "empId", empId), "empName"));
        detail.addProperty("workDate", date);
        detail.addProperty("start_time", date + " " + start + ":00");
        detail.addProperty("end_time", date + " " + end + ":00");
        if (MineTeamEndpoints.number(day, "workHours") > 0) {
            detail.addProperty("act_start_time", date + " " + ("迟到".equals(type) ? punch : start) + ":00");
            detail.addProperty("act_end_time", date + " " + ("早退".equals(type) ? punch : end) + ":00");
        }
        detail.addProperty("late_min", String.valueOf("迟到".equals(type) ? Duration.between(start, punch).toMinutes() : 0));
        detail.addProperty("early_min", String.valueOf("早退".equals(type) ? Duration.between(punch, end).toMinutes() : 0));
        detail.addProperty("absent_day", String.valueOf(MineTeamEndpoints.number(day, "errorDays")));
        double leave = MineTeamEndpoints.number(day, "qjDays");
        detail.addProperty("qj_days", leave > 0 ? MineTeamEndpoints.decimal(leave) : "0");
        detail.addProperty("qj_type", text(day, "qjType"));
        return detail;
    }

    private static JsonArray array(JsonObject row) {
        JsonArray array = new JsonArray();
        array.add(row);
        return array;
    }

    private static Object certificates(Call call) {
        JsonObject p = parameters(call);
        if (!checked(call, text(p, "emplNum"), text(p, "id"))) {
            return Envelope.fail("403", "请先进行身份验证");
        }
        List<JsonObject> issued = new ArrayList<>(call.store.where("certificates", "emplNum", text(p, "emplNum")));
        issued.sort(Comparator.comparing((JsonObject o) -> o.get("Lastupddttm").getAsString()).reversed());
        return issued;
    }

    /**
     * The income certificate's details: the employee's data and the pay of the time type
     * (yearAverage / halfYearAverage: the average actual pay of the last 12 / 6 slips; year: the
     * sum of the last 12). The actual pay is Txt47 of a slip, Txt35 of a tech slip.
     */
    private static Object incomeDetail(Call call) {
        JsonObject p = parameters(call);
        String empId = text(p, "emplNum");
        JsonObject employee = call.store.find("employees", "empId", empId);
        if (employee == null || !checked(call, empId, text(p, "id"))) {
            return Envelope.fail("403", "请先进行身份验证");
        }
        List<JsonObject> slips = new ArrayList<>(call.store.where("salaries", "empId", empId));
        slips.sort(Comparator.comparing((JsonObject o) -> o.get("Date").getAsString()).reversed());
        String timeType = text(p, "mothYear");
        int months = "halfYearAverage".equals(timeType) ? 6 : 12;
        List<JsonObject> used = slips.subList(0, Math.min(months, slips.size()));
        double total = 0;
        for (JsonObject slip : used) {
            total += slip.get("tech".equals(slip.get("kind").getAsString()) ? "Txt35" : "Txt47").getAsDouble();
        }
        double pay = "year".equals(timeType) || used.isEmpty() ? total : total / used.size();
        JsonObject detail = new JsonObject();
        detail.addProperty("name", employee.get("empName").getAsString());
        detail.addProperty("nidNum", slips.isEmpty() ? "" : text(slips.get(0), "nidNum"));
        detail.addProperty("companyDesc", slips.isEmpty() ? "" : text(slips.get(0), "companyDesc"));
        detail.addProperty("deptName", employee.get("orgName").getAsString());
        detail.addProperty("positionDesc", employee.get("posiName").getAsString());
        detail.addProperty("hirDate", employee.get("hireDate").getAsString());
        detail.addProperty("mothYear", timeType);
        detail.addProperty("applyDate", java.time.LocalDate.now().toString());
        detail.addProperty("salary", String.format("%.2f", pay));
        return detail;
    }

    /** Issues the certificate asked for (income, or employment with applType JOB) and answers its address. */
    private static Object applyCertificate(Call call) {
        JsonObject p = parameters(call);
        String empId = text(p, "emplNum");
        if (!checked(call, empId, text(p, "id"))) {
            return Envelope.fail("403", "请先进行身份验证");
        }
        if (text(p, "reason") == null || text(p, "reason").isEmpty()) {
            return Envelope.fail("400", "请选择申请事由");
        }
        int number = call.store.table("certificates").size() + 1;
        JsonObject certificate = new JsonObject();
        certificate.addProperty("number", String.valueOf(number));
        certificate.addProperty("emplNum", empId);
        certificate.addProperty("fileNmae", "JOB".equals(text(p, "applType")) ? "在职证明" : "收入证明");
        certificate.addProperty("c_Reason", text(p, "reason"));
        certificate.addProperty("Lastupddttm", text(p, "applDate"));
        certificate.addProperty("text", certificate.get("fileNmae").getAsString() + "：" + text(p, "name") + "，"
                + text(p, "deptDesc") + text(p, "positionDesc") + "，入职日期" + text(p, "hireDate")
                + (p.has("amtLower") ? "，月收入" + text(p, "amtLower") + "元（" + text(p, "amtUpper") + "），" + text(p, "timeType") : ""));
        certificate.addProperty("link", "http://" + call.header("Host") + "/files/certificate.pdf?number=" + number);
        call.store.insert("certificates", certificate);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", certificate.get("link").getAsString());
        return answer;
    }

    /** The certificate's text as a one-page PDF. */
    private static Object certificateFile(Call call) {
        JsonObject certificate = call.store.find("certificates", "number", call.param("number"));
        if (certificate == null) {
            return Envelope.fail("404", "证明不存在");
        }
        String text = certificate.get("text").getAsString();
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(java.nio.charset.Charset.forName("UTF-16BE"))) {
            hex.append(String.format("%02X", b));
        }
        String stream = "BT /F1 12 Tf 40 780 Td <" + hex + "> Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H"
                        + " /DescendantFonts [<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                        + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> >>] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Envelope.file("application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The employee's push records, newest first, one page. */
    private static Object pushRecords(Call call) {
        List<JsonObject> records = new ArrayList<>(call.store.where("pushRecords", "toappEmp", call.param("userId")));
        records.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
        return MainEndpoints.page(records, call.param("page"), call.param("limit"));
    }

    /** Marks one record (toappId) or all of the employee's records read. */
    private static Object readPushRecords(Call call) {
        String toappId = call.param("toappId");
        for (JsonObject record : call.store.where("pushRecords", "toappEmp", call.param("empId"))) {
            if (toappId == null || toappId.equals(record.get("toappId").getAsString())) {
                record.addProperty("readStatus", "1");
            }
        }
        return null;
    }

    /** The categories in the employee's order (the default order until one is saved). */
    private static Object newsCategories(Call call) {
        JsonObject order = call.store.find("empNewsCategories", "empId", call.param("empId"));
        List<JsonObject> categories = new ArrayList<>();
        if (order == null) {
            categories.addAll(call.store.where("newsCategories", "group", call.param("code")));
        } else {
            for (String code : order.get("codes").getAsString().split(",")) {
                JsonObject category = call.store.find("newsCategories", "code", code);
                if (category != null) {
                    categories.add(category);
                }
            }
        }
        return categories;
    }

    /** News whose title or content holds the words, the words marked red, one page. */
    private static Object searchNews(Call call) {
        String words = call.param("title");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : call.store.table("news")) {
            String title = item.get("title").getAsString();
            String content = text(item, "content") == null ? "" : text(item, "content");
            if (words != null && !words.isEmpty() && (title.contains(words) || content.contains(words))) {
                JsonObject hit = item.deepCopy();
                String mark = "<font style='color:red'>" + words + "</font>";
                hit.addProperty("title", title.replace(words, mark));
                hit.addProperty("content", content.replace(words, mark));
                found.add(hit);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> o.get("addTime").getAsString()).reversed());
        return MainEndpoints.page(found, call.param("page"), call.param("limit"));
    }
}
