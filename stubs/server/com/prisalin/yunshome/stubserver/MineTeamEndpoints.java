// Stand-in server: the manager's team endpoints of the mine module (contacts, team members and analysis, cost, attendance, performance, talks, work-fill statistics).
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Every answer is computed from the store: "orgs" (the org tree: orgId, orgName, parentId, bu),
 * "employees" (with sex, birthDate, edu, hireDate, regularDate, leaveDate, rank, seq, salary,
 * overtimePay, txRemain), "attendance_days" (one row an employee a day), "performances" (an org's
 * monthly score), "talks" (performance interviews) and "whw_fills" (daily work-fill records).
 * Head counts are taken at the end of the asked month: an employee is on staff from hireDate to
 * the day before leaveDate.
 */
public class MineTeamEndpoints implements Endpoints {

    private static final String PSFT = "/PSIGW/RESTListeningConnector/PSFT_HR/";
    static final String[] EMPLOYMENT_CLASSES = {"合同用工", "劳务派遣", "众创众包", "业务外包", "临时工", "顾问", "实习生", "返聘", "非全日制用工"};
    static final String[] EDUCATIONS = {"本科及以上", "大专", "高中/中专", "初中及以下"};
    static final String[] TENURES = {"1年以下", "1-3年", "3-5年", "5-10年", "10年以上"};

    @Override
    public void register(Router router) {
        // contacts
        router.on("/index/getOrgs", MineTeamEndpoints::childOrgs);
        router.on("/index/getEmpByOrg", MineTeamEndpoints::contacts);
        router.on("/index/getEmpDetails", call -> {
            JsonObject emp = call.store.find("employees", "empId", call.param("empId"));
            return emp == null ? Envelope.fail("404", "查无此人") : contact(call.store, emp);
        });
        // team members and analysis
        router.on(PSFT + "C_SELF_DEPT_EMP.v1/", MineTeamEndpoints::teamInfo);
        router.on(PSFT + "C_SELF_DEPT_EMP_TER.v1/", MineTeamEndpoints::leaveRates);
        router.on(PSFT + "C_SELF_DEPT_INFO.v1/", MineTeamEndpoints::teamStatistics);
        router.on(PSFT + "C_OUT_DEPT_EMP_DETAIL.v1/", MineTeamEndpoints::monthEvents);
        router.on(PSFT + "C_SELF_DEPT_EMP_SEARCH.v1/", MineTeamEndpoints::staffSearch);
        // team cost
        router.on(PSFT + "C_OUT_SALARY_COST_SUM.v1/", MineTeamEndpoints::teamCost);
        router.on(PSFT + "C_SELF_DEPT_SALARY_COST.v1/", MineTeamEndpoints::teamCostChart);
        // team attendance
        router.on("/ydkq/att_home_app/getDataByIndex.do", MineTeamEndpoints::attendanceSummary);
        router.on("/ydkq/att_home_app/getAttByUserIdAndName.do", MineTeamEndpoints::attendanceSearch);
        router.on("/ydkq/att_home_app/getDataByList.do", MineTeamEndpoints::attendanceRanking);
        router.on("/ydkq/att_home_app/getDataByIndexItems.do", MineTeamEndpoints::attendanceDays);
        router.on("/soaProcess/getTeamTimeDetail", MineTeamEndpoints::transferVacations);
        // the other team screens (my team, team analysis, team cost by year)
        router.on("/yunhomeThreeConfigure/getHCMOrgHasNumByToken", MineTeamEndpoints::subOrgs);
        router.on("/yunhomeThreeConfigure/getOrgEmp", MineTeamEndpoints::orgMembers);
        router.on(PSFT + "C_SELF_OUT_EMPL_STRUCT.v1/", MineTeamEndpoints::teamStructure);
        router.on("/hrbi/pers_anlys/getListByEduTot.do", call -> bands(call, Arrays.asList(EDUCATIONS), e -> text(e, "edu"), "edu_typ"));
        router.on("/hrbi/pers_anlys/getListByManTot.do", call -> bands(call, List.of("男", "女"), e -> text(e, "sex"), "man_typ"));
        router.on("/hrbi/pers_anlys/getListByYearTot.do", call -> bands(call, Arrays.asList(TENURES),
                e -> tenure(years(day(e, "hireDate"), LocalDate.now())), "wrk_year_typ"));
        router.on(PSFT + "C_SELF_DIMISSION_RATE.v1/", MineTeamEndpoints::leaveRateHistory);
        router.on(PSFT + "C_SELF_OUT_GPALL.v1/", MineTeamEndpoints::yearCosts);
        // team performance and talks
        router.on("/yd/tool/getNumDatas", MineTeamEndpoints::orgPerformance);
        router.on("/yd/tool/getGscoreDatasNum", MineTeamEndpoints::talkMonths);
        router.on("/yd/tool/getInterviewsNum", call -> List.of(talkCounts(talks(call))));
        router.on("/yd/tool/getInterviews", call -> talkRows(call, false));
        router.on("/yd/tool/getInterviewsInFo", call -> talkRows(call, true));
        // work-fill statistics
        router.on("/index/principalJudge", call -> Map.of("type",
                call.store.where("managerOrgs", "empId", call.param("userId")).isEmpty() ? "0" : "1"));
        router.on("/hotWheels/getPersonalFill", MineTeamEndpoints::personalFill);
        router.on("/hotWheels/getPersonalFillList", MineTeamEndpoints::personalFills);
        router.on("/hotWheels/getPersonalGraph", MineTeamEndpoints::personalGraph);
        router.on("/hotWheels/getTeamFillList", MineTeamEndpoints::teamFills);
    }

    // ---- the org tree and the staff ----

    static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static double number(JsonObject row, String field) {
        String value = text(row, field);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    static LocalDate day(JsonObject row, String field) {
        String value = text(row, field);
        return value.isEmpty() ? null : LocalDate.parse(value);
    }

    /** "2024-03", "2024_03" and "202403" are the same month; none gives the current month. */
    static YearMonth month(String value) {
        if (value == null || value.isEmpty()) {
            return YearMonth.now();
        }
        String digits = value.replaceAll("[^0-9]", "");
        return YearMonth.of(Integer.parseInt(digits.substring(0, 4)), Integer.parseInt(digits.substring(4, 6)));
    }

    /** The parameters of a request: the "parameters" of the HR envelope, or the JSON body itself. */
    static JsonObject params(Call call) {
        JsonObject body = call.jsonObject();
        return body.has("parameters") && body.get("parameters").isJsonObject() ? body.getAsJsonObject("parameters") : body;
    }

    static List<String> strings(JsonObject params, String field) {
        List<String> values = new ArrayList<>();
        JsonElement element = params.get(field);
        if (element != null && element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                values.add(e.getAsString());
            }
        } else if (element != null && !element.isJsonNull()) {
            for (String s : element.getAsString().split(",")) {
                if (!s.trim().isEmpty()) {
                    values.add(s.trim());
                }
            }
        }
        return values;
    }

    static List<JsonObject> children(Store store, String orgId) {
        return store.where("orgs", "parentId", orgId == null ? "" : orgId);
    }

    /** The orgs and all the orgs below them. */
    static Set<String> subtree(Store store, List<String> roots) {
        Set<String> ids = new LinkedHashSet<>();
        List<String> todo = new ArrayList<>(roots);
        while (!todo.isEmpty()) {
            String id = todo.remove(0);
            if (ids.add(id)) {
                for (JsonObject child : children(store, id)) {
                    todo.add(text(child, "orgId"));
                }
            }
        }
        return ids;
    }

    /** The org's names from the top down, "/"-separated. */
    static String orgPath(Store store, String orgId) {
        List<String> names = new ArrayList<>();
        for (JsonObject org = store.find("orgs", "orgId", orgId); org != null; org = store.find("orgs", "orgId", text(org, "parentId"))) {
            names.add(0, text(org, "orgName"));
        }
        return String.join("/", names);
    }

    static boolean onStaff(JsonObject emp, LocalDate day) {
        LocalDate hired = day(emp, "hireDate");
        LocalDate left = day(emp, "leaveDate");
        return hired != null && !hired.isAfter(day) && (left == null || left.isAfter(day));
    }

    static List<JsonObject> employees(Store store, Set<String> orgIds, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject emp : store.table("employees")) {
            if (orgIds.contains(text(emp, "orgId")) && test.test(emp)) {
                found.add(emp);
            }
        }
        return found;
    }

    static List<JsonObject> staff(Store store, Set<String> orgIds, YearMonth month) {
        return employees(store, orgIds, e -> onStaff(e, month.atEndOfMonth()));
    }

    static boolean inMonth(JsonObject emp, String field, YearMonth month) {
        LocalDate day = day(emp, field);
        return day != null && YearMonth.from(day).equals(month);
    }

    static String percent(double part, double whole) {
        return String.format(Locale.ROOT, "%.1f%%", whole == 0 ? 0 : part * 100 / whole);
    }

    static int years(LocalDate from, LocalDate to) {
        return from == null ? 0 : (int) ChronoUnit.YEARS.between(from, to);
    }

    /** One page of rows; pages count from 1. */
    static <T> List<T> page(List<T> rows, String page, String size) {
        int n = Math.max(1, page == null || page.isEmpty() ? 1 : Integer.parseInt(page));
        int s = size == null || size.isEmpty() ? rows.size() : Integer.parseInt(size);
        int from = Math.min(rows.size(), (n - 1) * s);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + s)));
    }

    // ---- contacts ----

    private static Object childOrgs(Call call) {
        List<JsonObject> orgs = new ArrayList<>();
        for (JsonObject org : children(call.store, call.param("orgId"))) {
            JsonObject row = new JsonObject();
            row.addProperty("orgId", text(org, "orgId"));
            row.addProperty("orgName", text(org, "orgName"));
            orgs.add(row);
        }
        return orgs;
    }

    /** The employees of an org, or (with empName and no orgId) those whose name holds the text. */
    private static Object contacts(Call call) {
        String orgId = call.param("orgId");
        String name = call.param("empName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject emp : call.store.table("employees")) {
            boolean match = orgId != null ? orgId.equals(text(emp, "orgId"))
                    : name != null && !name.isEmpty() && text(emp, "empName").contains(name);
            if (match && onStaff(emp, LocalDate.now())) {
                found.add(contact(call.store, emp));
            }
        }
        return found;
    }

    private static JsonObject contact(Store store, JsonObject emp) {
        JsonObject row = new JsonObject();
        row.addProperty("empId", text(emp, "empId"));
        row.addProperty("empName", text(emp, "empName"));
        row.addProperty("posiName", text(emp, "posiName"));
        row.addProperty("orgFullName", orgPath(store, text(emp, "orgId")));
        row.addProperty("empMobileNo", text(emp, "phone"));
        return row;
    }

    // ---- team members and analysis ----

    /** Head counts of the staff of the orgs in a month, and their changes from the month before. */
    private static Map<String, String> headCounts(Store store, Set<String> orgs, YearMonth month, String suffix) {
        Map<String, String> row = new HashMap<>();
        YearMonth last = month.minusMonths(1);
        int total = staff(store, orgs, month).size();
        int hired = employees(store, orgs, e -> inMonth(e, "hireDate", month)).size();
        int regular = employees(store, orgs, e -> inMonth(e, "regularDate", month)).size();
        int left = employees(store, orgs, e -> inMonth(e, "leaveDate", month)).size();
        row.put("C_DEPT_NUM_TOTAL" + suffix, String.valueOf(total));
        row.put("C_LAST_DEPT_NUM_TOTAL" + suffix, String.valueOf(total - staff(store, orgs, last).size()));
        row.put("C_HIR_DEPT_NUM" + suffix, String.valueOf(hired));
        row.put("C_LAST_HIR_DEPT_NUM" + suffix, String.valueOf(hired - employees(store, orgs, e -> inMonth(e, "hireDate", last)).size()));
        row.put("C_PRC_DEPT_NUM" + suffix, String.valueOf(regular));
        row.put("C_LAST_PRC_DEPT_NUM" + suffix, String.valueOf(regular - employees(store, orgs, e -> inMonth(e, "regularDate", last)).size()));
        row.put(suffix.isEmpty() ? "C_TER_NUM" : "C_TER_NUM_SUM", String.valueOf(left));
        row.put("C_LAST_TER_DEPT_NUM" + suffix, String.valueOf(left - employees(store, orgs, e -> inMonth(e, "leaveDate", last)).size()));
        row.put("C_TER_RATE", percent(left, averageStaff(store, orgs, month)));
        return row;
    }

    /** The month's average head count: the mean of its first and last day. */
    static double averageStaff(Store store, Set<String> orgs, YearMonth month) {
        return (staff(store, orgs, month.minusMonths(1)).size() + staff(store, orgs, month).size()) / 2.0;
    }

    /** The orgs a team screen lists: the chosen ones, or the children of the opened department. */
    static List<JsonObject> listedOrgs(Store store, List<String> orgIds, String parent) {
        if (parent != null && !parent.isEmpty()) {
            return children(store, parent);
        }
        List<JsonObject> orgs = new ArrayList<>();
        for (String id : orgIds) {
            JsonObject org = store.find("orgs", "orgId", id);
            if (org != null) {
                orgs.add(org);
            }
        }
        return orgs;
    }

    /** The orgs a team total covers: the opened department, or the chosen orgs, with all below. */
    static Set<String> scope(Store store, List<String> orgIds, String parent) {
        return subtree(store, parent != null && !parent.isEmpty() ? List.of(parent) : orgIds);
    }

    private static Object teamInfo(Call call) {
        JsonObject p = params(call);
        List<String> orgIds = strings(p, "org_ids");
        String parent = text(p, "parent_orgid");
        YearMonth month = month(text(p, "work_month"));
        Map<String, Object> answer = new HashMap<>();
        Set<String> scope = scope(call.store, orgIds, parent);
        Map<String, String> sum = headCounts(call.store, scope, month, "_SUM");
        sum.remove("C_TER_RATE");
        double salary = salaryCost(call.store, scope, month);
        double lastSalary = salaryCost(call.store, scope, month.minusMonths(1));
        sum.put("C_DEPT_NUM_TOTAL_RATE", percent(salary - lastSalary, lastSalary));
        answer.put("sumData", List.of(sum));
        List<Map<String, String>> orgData = new ArrayList<>();
        for (JsonObject org : listedOrgs(call.store, orgIds, parent)) {
            Map<String, String> row = headCounts(call.store, subtree(call.store, List.of(text(org, "orgId"))), month, "");
            row.put("DEPTID", text(org, "orgId"));
            row.put("DEPT_DESCR", text(org, "orgName"));
            row.put("BU_DESCR", text(org, "bu"));
            orgData.add(row);
        }
        answer.put("orgData", orgData);
        List<Map<String, String>> empData = new ArrayList<>();
        if (!parent.isEmpty()) {
            for (JsonObject emp : staff(call.store, Set.of(parent), month)) {
                empData.add(staffRow(call.store, emp, month.atEndOfMonth()));
            }
        }
        answer.put("empData", empData);
        return answer;
    }

    static Map<String, String> staffRow(Store store, JsonObject emp, LocalDate day) {
        Map<String, String> row = new HashMap<>();
        row.put("C_EMPL_NUM", text(emp, "empId"));
        row.put("NAME", text(emp, "empName"));
        row.put("POS_NAME", text(emp, "posiName"));
        row.put("C_POSN_RANK_ID", text(emp, "rank"));
        row.put("C_MANAGER_LVL_DESCR", text(emp, "rank"));
        row.put("C_EMP_CLASS_DESCR", text(emp, "empGroupName"));
        row.put("C_ORG_PATH", orgPath(store, text(emp, "orgId")));
        row.put("C_LAST_HIRE_DT", text(emp, "hireDate"));
        row.put("C_SECRETARY_LING", years(day(emp, "hireDate"), day) + "年");
        row.put("C_AGE", String.valueOf(years(day(emp, "birthDate"), day)));
        row.put("C_SEX_DESCR", text(emp, "sex"));
        row.put("C_XUELI_DESCR", text(emp, "edu"));
        return row;
    }

    /** The leave counts and rates of the twelve months up to the asked one, oldest first. */
    private static Object leaveRates(Call call) {
        JsonObject p = params(call);
        Set<String> scope = subtree(call.store, strings(p, "org_ids"));
        YearMonth end = month(text(p, "work_month"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 11; i >= 0; i--) {
            YearMonth month = end.minusMonths(i);
            int left = employees(call.store, scope, e -> inMonth(e, "leaveDate", month)).size();
            double average = averageStaff(call.store, scope, month);
            Map<String, String> row = new HashMap<>();
            row.put("work_month", String.format(Locale.ROOT, "%d%02d", month.getYear(), month.getMonthValue()));
            row.put("C_TER_NUM_SUM", String.valueOf(left));
            row.put("C_AVG_NUM_SUM", String.format(Locale.ROOT, "%.1f", average));
            row.put("C_DEPT_NUM_TOTAL_RATE", percent(left, average));
            rows.add(row);
        }
        return Map.of("terData", rows);
    }

    /**
     * The staff of the orgs at the month's end, counted by: 1 employment class, 2 rank (of the
     * staff in sequence "level"), 3 education, 4 years of service, 5 sex.
     */
    private static Object teamStatistics(Call call) {
        JsonObject p = params(call);
        YearMonth month = month(text(p, "work_month"));
        List<JsonObject> staff = staff(call.store, subtree(call.store, strings(p, "org_ids")), month);
        LocalDate end = month.atEndOfMonth();
        List<Map<String, Object>> rows = new ArrayList<>();
        switch (text(p, "type")) {
            case "1":
                rows = counts(staff, Arrays.asList(EMPLOYMENT_CLASSES), e -> text(e, "empGroupName"), "empl_class", "c_sl_rate");
                break;
            case "2":
                String level = text(p, "level");
                staff.removeIf(e -> !level.equals(text(e, "seq")));
                List<String> ranks = new ArrayList<>();
                staff.stream().map(e -> text(e, "rank")).distinct().sorted().forEach(ranks::add);
                rows = counts(staff, ranks, e -> text(e, "rank"), "manger_lvl_id", "c_sl_rate");
                break;
            case "3":
                rows = counts(staff, Arrays.asList(EDUCATIONS), e -> text(e, "edu"), "edu_typ", "c_xueli_rate");
                break;
            case "4":
                rows = counts(staff, Arrays.asList(TENURES), e -> tenure(years(day(e, "hireDate"), end)), "wk_year_typ", "c_sl_rate");
                break;
            case "5":
                rows = counts(staff, List.of("男", "女"), e -> text(e, "sex"), "man_tye", "stats_dt");
                break;
            default:
                return Envelope.fail("400", "未知的统计类型");
        }
        return Map.of("Datainfo", rows);
    }

    static String tenure(int years) {
        return years < 1 ? TENURES[0] : years < 3 ? TENURES[1] : years < 5 ? TENURES[2] : years < 10 ? TENURES[3] : TENURES[4];
    }

    /** One row a category, in the given order: the count and its share of all. */
    static List<Map<String, Object>> counts(List<JsonObject> staff, List<String> categories,
                                            Function<JsonObject, String> category, String nameField, String rateField) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            String name = categories.get(i);
            long count = staff.stream().filter(e -> name.equals(category.apply(e))).count();
            Map<String, Object> row = new HashMap<>();
            row.put("sortNum", i + 1);
            row.put(nameField, name);
            row.put("tot_cnt", String.valueOf(count));
            row.put(rateField, percent(count, staff.size()));
            rows.add(row);
        }
        return rows;
    }

    /** One page of the employees who joined (type 1), became regular (2) or left (3) in the month. */
    private static Object monthEvents(Call call) {
        JsonObject p = params(call);
        YearMonth month = month(text(p, "work_month"));
        String field = Map.of("1", "hireDate", "2", "regularDate", "3", "leaveDate").get(text(p, "type"));
        if (field == null) {
            return Envelope.fail("400", "未知的人员类型");
        }
        List<JsonObject> found = employees(call.store, subtree(call.store, strings(p, "org_ids")), e -> inMonth(e, field, month));
        found.sort(Comparator.comparing(e -> text(e, field)));
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject emp : page(found, text(p, "page"), text(p, "row"))) {
            Map<String, String> row = staffRow(call.store, emp, month.atEndOfMonth());
            row.put("C_DATE", text(emp, field));
            rows.add(row);
        }
        return Map.of("empData", rows);
    }

    /** One page of the present staff of the orgs whose name or number holds the text. */
    private static Object staffSearch(Call call) {
        JsonObject p = params(call);
        String text = text(p, "parameter");
        List<JsonObject> found = employees(call.store, subtree(call.store, strings(p, "org_ids")),
                e -> onStaff(e, LocalDate.now()) && (text(e, "empName").contains(text) || text(e, "empId").contains(text)));
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject emp : page(found, text(p, "page"), text(p, "row"))) {
            rows.add(staffRow(call.store, emp, LocalDate.now()));
        }
        return Map.of("empData", rows);
    }

    // ---- team cost ----

    static double salaryCost(Store store, Set<String> orgs, YearMonth month) {
        return staff(store, orgs, month).stream().mapToDouble(e -> number(e, "salary")).sum();
    }

    /** Overtime hours of the month times each employee's overtime pay an hour. */
    static double overtimeCost(Store store, Set<String> orgs, YearMonth month) {
        double cost = 0;
        for (JsonObject day : store.table("attendance_days")) {
            JsonObject emp = store.find("employees", "empId", text(day, "empId"));
            if (emp != null && orgs.contains(text(emp, "orgId")) && YearMonth.from(day(day, "date")).equals(month)) {
                cost += number(day, "overtimeHours") * number(emp, "overtimePay");
            }
        }
        return cost;
    }

    private static Object teamCost(Call call) {
        JsonObject p = params(call);
        List<String> orgIds = strings(p, "org_ids");
        String parent = text(p, "parent_orgid");
        YearMonth month = month(text(p, "work_month"));
        Set<String> scope = scope(call.store, orgIds, parent);
        Map<String, Object> sum = new HashMap<>();
        costs(sum, "c_pay_salary_sum", salaryCost(call.store, scope, month), salaryCost(call.store, scope, month.minusMonths(1)), "c_last_pay_salary_sum");
        costs(sum, "c_pay_work_sum", overtimeCost(call.store, scope, month), overtimeCost(call.store, scope, month.minusMonths(1)), "c_last_pay_work_sum");
        costs(sum, "c_pay_total_sum", (double) sum.get("c_pay_salary_sum") + (double) sum.get("c_pay_work_sum"),
                (double) sum.get("c_pay_salary_sum") - (double) sum.get("c_last_pay_salary_sum")
                        + (double) sum.get("c_pay_work_sum") - (double) sum.get("c_last_pay_work_sum"), "c_last_pay_total_sum");
        List<Map<String, Object>> orgData = new ArrayList<>();
        for (JsonObject org : listedOrgs(call.store, orgIds, parent)) {
            Set<String> orgs = subtree(call.store, List.of(text(org, "orgId")));
            Map<String, Object> row = new HashMap<>();
            row.put("deptid", text(org, "orgId"));
            row.put("dept_descr", text(org, "orgName"));
            row.put("bu_descr", text(org, "bu"));
            row.put("c_deptid_total", String.valueOf(staff(call.store, orgs, month).size()));
            row.put("c_pay_salary", salaryCost(call.store, orgs, month));
            row.put("c_pay_work", overtimeCost(call.store, orgs, month));
            row.put("c_pay_total", (double) row.get("c_pay_salary") + (double) row.get("c_pay_work"));
            orgData.add(row);
        }
        return Map.of("sumData", List.of(sum), "orgData", orgData);
    }

    /** The month's cost, its change from the month before and the change's rate. */
    private static void costs(Map<String, Object> row, String field, double now, double before, String changeField) {
        row.put(field, now);
        row.put(changeField, now - before);
        row.put(field + "_rate", percent(now - before, before));
    }

    /** Salary and overtime cost of the six months up to the asked one, newest first. */
    private static Object teamCostChart(Call call) {
        JsonObject p = params(call);
        Set<String> scope = subtree(call.store, strings(p, "org_ids"));
        YearMonth end = month(text(p, "work_month"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            YearMonth month = end.minusMonths(i);
            double salary = salaryCost(call.store, scope, month);
            double lastSalary = salaryCost(call.store, scope, month.minusMonths(1));
            double overtime = overtimeCost(call.store, scope, month);
            double lastOvertime = overtimeCost(call.store, scope, month.minusMonths(1));
            Map<String, String> row = new HashMap<>();
            row.put("work_month", String.format(Locale.ROOT, "%d_%02d", month.getYear(), month.getMonthValue()));
            row.put("c_pay_salary", String.valueOf(salary));
            row.put("c_pay_salary_rate", percent(salary - lastSalary, lastSalary));
            row.put("c_pay_work", String.valueOf(overtime));
            row.put("c_pay_work_rate", percent(overtime - lastOvertime, lastOvertime));
            rows.add(row);
        }
        return Map.of("Dateinfo", rows);
    }

    // ---- team attendance ----

    /** The attendance days of the employees in the month. */
    static List<JsonObject> days(Store store, List<JsonObject> emps, YearMonth month) {
        Set<String> ids = new LinkedHashSet<>();
        emps.forEach(e -> ids.add(text(e, "empId")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject day : store.table("attendance_days")) {
            if (ids.contains(text(day, "empId")) && YearMonth.from(day(day, "date")).equals(month)) {
                found.add(day);
            }
        }
        return found;
    }

    static double sum(List<JsonObject> days, String field) {
        return days.stream().mapToDouble(d -> number(d, field)).sum();
    }

    static String decimal(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /**
     * The month's attendance of a group of staff: days off in lieu, leave, trips, abnormal days,
     * the rate of days present, average day's work, overtime and its average a head.
     */
    static Map<String, String> attendance(Store store, List<JsonObject> emps, YearMonth month) {
        Map<String, String> row = new HashMap<>();
        List<JsonObject> days = days(store, emps, month);
        List<JsonObject> lastDays = days(store, emps, month.minusMonths(1));
        int heads = Math.max(1, emps.size());
        long present = days.stream().filter(d -> number(d, "workHours") > 0).count();
        row.put("tx_days", decimal(sum(days, "txDays")));
        row.put("qj_days", decimal(sum(days, "qjDays")));
        row.put("cc_days", decimal(sum(days, "ccDays")));
        row.put("error_days", decimal(sum(days, "errorDays")));
        row.put("arr_rate", percent(present, days.size()));
        row.put("avg_wrkhour", decimal(present == 0 ? 0 : sum(days, "workHours") / present));
        row.put("sum_wrkover", decimal(sum(days, "overtimeHours")));
        row.put("avg_wrkover", decimal(sum(days, "overtimeHours") / heads));
        long lastPresent = lastDays.stream().filter(d -> number(d, "workHours") > 0).count();
        row.put("last_avg_wrkhour", decimal(lastPresent == 0 ? 0 : sum(lastDays, "workHours") / lastPresent));
        row.put("last_avg_wrkover", decimal(sum(lastDays, "overtimeHours") / heads));
        row.put("late_earlycount", String.valueOf((int) sum(days, "lateEarly")));
        return row;
    }

    static Map<String, String> employeeAttendance(Store store, JsonObject emp, YearMonth month) {
        Map<String, String> row = attendance(store, List.of(emp), month);
        row.put("user_id", text(emp, "empId"));
        row.put("user_name", text(emp, "empName"));
        row.put("org_name", orgPath(store, text(emp, "orgId")));
        row.put("empGroupName", text(emp, "empGroupName"));
        return row;
    }

    private static Object attendanceSummary(Call call) {
        JsonObject p = params(call);
        List<String> orgIds = strings(p, "org_ids");
        String parent = text(p, "parent_orgid");
        YearMonth month = month(text(p, "work_month"));
        Map<String, Object> answer = new HashMap<>();
        answer.put("sumData", attendance(call.store, staff(call.store, scope(call.store, orgIds, parent), month), month));
        List<Map<String, String>> orgData = new ArrayList<>();
        for (JsonObject org : listedOrgs(call.store, orgIds, parent)) {
            Map<String, String> row = attendance(call.store, staff(call.store, subtree(call.store, List.of(text(org, "orgId"))), month), month);
            row.put("org_id", text(org, "orgId"));
            row.put("org_name", text(org, "orgName"));
            row.put("businessUnit", text(org, "bu"));
            orgData.add(row);
        }
        answer.put("orgData", orgData);
        List<Map<String, String>> empData = new ArrayList<>();
        if (!parent.isEmpty()) {
            for (JsonObject emp : staff(call.store, Set.of(parent), month)) {
                empData.add(employeeAttendance(call.store, emp, month));
            }
        }
        answer.put("empData", empData);
        return answer;
    }

    /** The month's attendance of the staff of the orgs whose name or number holds the text. */
    private static Object attendanceSearch(Call call) {
        JsonObject p = params(call);
        YearMonth month = month(text(p, "work_month"));
        String text = text(p, "user_id");
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject emp : staff(call.store, subtree(call.store, strings(p, "org_ids")), month)) {
            if (text(emp, "empName").contains(text) || text(emp, "empId").contains(text)) {
                rows.add(employeeAttendance(call.store, emp, month));
            }
        }
        return rows;
    }

    /** The day fields that make up each ranking of the team attendance tabs. */
    static final Map<String, String> ITEM_FIELDS = Map.of("work_over", "overtimeHours", "early_late", "lateEarly",
            "att_error", "errorDays", "tiaoxiu", "txDays", "qingjia", "qjDays", "chuchai", "ccDays");

    /** One page of the staff ranked by an attendance item, largest first unless sort_type is "asc". */
    private static Object attendanceRanking(Call call) {
        JsonObject p = params(call);
        YearMonth month = month(text(p, "work_month"));
        String key = text(p, "search_type");
        List<JsonObject> staff = staff(call.store, scope(call.store, strings(p, "org_ids"), text(p, "parent_orgid")), month);
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject emp : staff) {
            List<JsonObject> days = days(call.store, List.of(emp), month);
            double value = "avg_wrkhour".equals(key) ? Double.parseDouble(attendance(call.store, List.of(emp), month).get("avg_wrkhour"))
                    : ITEM_FIELDS.containsKey(key) ? sum(days, ITEM_FIELDS.get(key)) : Double.NaN;
            if (Double.isNaN(value)) {
                return Envelope.fail("400", "未知的考勤项目");
            }
            Map<String, String> row = new HashMap<>();
            row.put("userId", text(emp, "empId"));
            row.put("userName", text(emp, "empName"));
            row.put("orgName", text(call.store.find("orgs", "orgId", text(emp, "orgId")), "orgName"));
            row.put("sumVal", decimal(value));
            row.put("userFlag", inMonth(emp, "hireDate", month) ? "新" : inMonth(emp, "leaveDate", month) ? "离" : "");
            rows.add(row);
        }
        Comparator<Map<String, String>> order = Comparator.comparingDouble(r -> Double.parseDouble(r.get("sumVal")));
        rows.sort("asc".equalsIgnoreCase(text(p, "sort_type")) ? order : order.reversed());
        return page(rows, text(p, "page"), text(p, "row"));
    }

    /** The days of the month on which the employee has the attendance item. */
    private static Object attendanceDays(Call call) {
        JsonObject p = params(call);
        String key = text(p, "fre_id");
        String field = ITEM_FIELDS.get(key);
        JsonObject emp = call.store.find("employees", "empId", text(p, "user_id"));
        if (field == null || emp == null) {
            return Envelope.fail("400", "未知的考勤项目");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject day : days(call.store, List.of(emp), month(text(p, "workDate")))) {
            if (number(day, field) <= 0) {
                continue;
            }
            Map<String, String> row = new HashMap<>();
            row.put("user_id", text(emp, "empId"));
            row.put("user_name", text(emp, "empName"));
            row.put("workDate", text(day, "date"));
            row.put("jb_hours", decimal(number(day, "overtimeHours")));
            row.put("start_jb_time", text(day, "overtimeStart"));
            row.put("end_jb_time", text(day, "overtimeEnd"));
            row.put("fre_id", text(day, "date") + " " + text(day, "punchTime"));
            row.put("fre_name", text(day, "lateEarlyType"));
            row.put("absent_day", decimal(number(day, "errorDays")));
            row.put("tx_days", decimal(number(day, "txDays")));
            row.put("qj_days", decimal(number(day, "qjDays")));
            row.put("qj_type", text(day, "qjType"));
            row.put("cc_days", decimal(number(day, "ccDays")));
            row.put("start_tx_time", text(day, "date") + " 09:00");
            row.put("end_tx_time", text(day, "date") + " 18:00");
            row.put("start_qj_time", text(day, "date") + " 09:00");
            row.put("end_qj_time", text(day, "date") + " 18:00");
            rows.add(row);
        }
        return rows;
    }

    /** One page of the present staff of the orgs (comma-separated) with their days off in lieu left. */
    private static Object transferVacations(Call call) {
        JsonObject orgIds = new JsonObject();
        orgIds.addProperty("orgId", call.param("orgId"));
        List<JsonObject> staff = employees(call.store, subtree(call.store, strings(orgIds, "orgId")), e -> onStaff(e, LocalDate.now()));
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject emp : staff) {
            Map<String, String> row = new HashMap<>();
            row.put("empId", text(emp, "empId"));
            row.put("empName", text(emp, "empName"));
            row.put("orgName", text(call.store.find("orgs", "orgId", text(emp, "orgId")), "orgName"));
            row.put("remaintx", decimal(number(emp, "txRemain")));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((Map<String, String> r) -> Double.parseDouble(r.get("remaintx"))).reversed());
        return page(rows, call.param("pageNumber"), call.param("pageSize"));
    }

    // ---- team performance and talks ----

    /** The org's score of each month of the year beside the same month a year before. */
    private static Object orgPerformance(Call call) {
        String orgId = call.param("deptid");
        int year = Integer.parseInt(call.param("years"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            Map<String, String> row = new HashMap<>();
            row.put("years", String.valueOf(year));
            row.put("gscoreSelf", score(call.store, orgId, YearMonth.of(year, m)));
            row.put("gscorePre", score(call.store, orgId, YearMonth.of(year - 1, m)));
            rows.add(row);
        }
        return rows;
    }

    static String score(Store store, String orgId, YearMonth month) {
        for (JsonObject row : store.where("performances", "orgId", orgId)) {
            if (month(text(row, "month")).equals(month)) {
                return text(row, "score");
            }
        }
        return "";
    }

    /** The talks of a manager in a performance period (prcode "yyyyMM"). */
    static List<JsonObject> talks(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject talk : call.store.where("talks", "leaderId", call.param("leaderemplid"))) {
            if (text(talk, "prcode").equals(call.param("prcode"))) {
                found.add(talk);
            }
        }
        return found;
    }

    static boolean talked(JsonObject talk) {
        return !text(talk, "result").isEmpty();
    }

    /** Talks done (num3) and not done (num2), and the grades (numA, numB, numC). */
    static Map<String, String> talkCounts(List<JsonObject> talks) {
        Map<String, String> row = new HashMap<>();
        long done = talks.stream().filter(MineTeamEndpoints::talked).count();
        row.put("num3", String.valueOf(done));
        row.put("num2", String.valueOf(talks.size() - done));
        for (String grade : List.of("A", "B", "C")) {
            row.put("num" + grade, String.valueOf(talks.stream().filter(t -> grade.equals(text(t, "grade"))).count()));
        }
        return row;
    }

    /** Each talk of the period: the employee, grade and score, and (for results) the advice. */
    private static Object talkRows(Call call, boolean results) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject talk : talks(call)) {
            JsonObject emp = call.store.find("employees", "empId", text(talk, "empId"));
            if (results && !talked(talk)) {
                continue;
            }
            Map<String, Object> row = new HashMap<>();
            row.put("emplid", text(talk, "empId"));
            row.put("empname", text(emp, "empName"));
            row.put("emppostname", text(emp, "posiName"));
            row.put("orgname", text(call.store.find("orgs", "orgId", text(emp, "orgId")), "orgName"));
            row.put("managerid", text(talk, "leaderId"));
            row.put("leaderempname", text(call.store.find("employees", "empId", text(talk, "leaderId")), "empName"));
            row.put("prcode", text(talk, "prcode"));
            row.put("gradename", text(talk, "grade"));
            row.put("resulttypeid", text(talk, "result"));
            row.put("hpimprvdesc", text(talk, "advice"));
            row.put("sumscore", (int) number(talk, "score"));
            rows.add(row);
        }
        return rows;
    }

    /**
     * The talks of the org's staff in each period of the asked year up to the asked month, newest
     * first: how many were talked to and not, their share, and the grades.
     */
    private static Object talkMonths(Call call) {
        Set<String> orgs = subtree(call.store, List.of(call.param("deptid")));
        YearMonth end = month(call.param("years"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (int m = end.getMonthValue(); m >= 1; m--) {
            String prcode = String.format(Locale.ROOT, "%d%02d", end.getYear(), m);
            List<JsonObject> talks = new ArrayList<>();
            for (JsonObject talk : call.store.where("talks", "prcode", prcode)) {
                if (orgs.contains(text(call.store.find("employees", "empId", text(talk, "empId")), "orgId"))) {
                    talks.add(talk);
                }
            }
            if (talks.isEmpty()) {
                continue;
            }
            Map<String, String> counts = talkCounts(talks);
            int done = Integer.parseInt(counts.get("num3"));
            Map<String, String> row = new HashMap<>();
            row.put("years", prcode);
            row.put("thisMonth", String.valueOf(m));
            row.put("inum", String.valueOf(done));
            row.put("wnum", counts.get("num2"));
            row.put("iratio", percent(done, talks.size()));
            row.put("jaccount", String.valueOf(talks.size()));
            row.put("perfectNum", counts.get("numA"));
            row.put("midNum", counts.get("numB"));
            row.put("badNum", counts.get("numC"));
            row.put("unfinishNum", counts.get("num2"));
            row.put("perfectPer", percent(Integer.parseInt(counts.get("numA")), talks.size()));
            row.put("midPer", percent(Integer.parseInt(counts.get("numB")), talks.size()));
            row.put("badPer", percent(Integer.parseInt(counts.get("numC")), talks.size()));
            row.put("unfinishPer", percent(talks.size() - done, talks.size()));
            rows.add(row);
        }
        return rows;
    }

    // ---- work-fill statistics ----

    /** The days from the first to the last, both included: each is a day to fill in. */
    static List<LocalDate> fillDays(String from, String to) {
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = LocalDate.parse(from.substring(0, 10)); !d.isAfter(LocalDate.parse(to.substring(0, 10))); d = d.plusDays(1)) {
            days.add(d);
        }
        return days;
    }

    static JsonObject fill(Store store, String jobNumber, LocalDate day) {
        for (JsonObject fill : store.where("whw_fills", "jobNumber", jobNumber)) {
            if (text(fill, "fillDate").startsWith(day.toString())) {
                return fill;
            }
        }
        return null;
    }

    /** An employee's filling of one day: whether filled, the hours and when. */
    static Map<String, Object> dayFill(Store store, String jobNumber, LocalDate day) {
        JsonObject fill = fill(store, jobNumber, day);
        Map<String, Object> row = new HashMap<>();
        row.put("jobNumber", jobNumber);
        row.put("realName", text(store.find("employees", "empId", jobNumber), "empName"));
        row.put("fillDate", day + " 00:00:00");
        row.put("isFill", fill != null);
        row.put("workHours", fill == null ? "0" : text(fill, "workHours"));
        row.put("getTime", text(fill, "getTime"));
        return row;
    }

    private static Object personalFill(Call call) {
        return dayFill(call.store, call.param("jobNumber"), LocalDate.parse(call.param("fillDate").substring(0, 10)));
    }

    /** Each day of the range up to today, and how many of them are not filled. */
    private static Object personalFills(Call call) {
        List<Map<String, Object>> results = new ArrayList<>();
        int notFilled = 0;
        for (LocalDate day : fillDays(call.param("startTime"), call.param("endTime"))) {
            if (!day.isAfter(LocalDate.now())) {
                Map<String, Object> row = dayFill(call.store, call.param("jobNumber"), day);
                notFilled += (boolean) row.get("isFill") ? 0 : 1;
                results.add(row);
            }
        }
        return Map.of("notFillNum", String.valueOf(notFilled), "results", results);
    }

    /** Of the range's days: the share filled, not filled (up to today) and not yet due. */
    private static Object personalGraph(Call call) {
        List<LocalDate> days = fillDays(call.param("startTime"), call.param("endTime"));
        long filled = days.stream().filter(d -> fill(call.store, call.param("jobNumber"), d) != null).count();
        long due = days.stream().filter(d -> !d.isAfter(LocalDate.now())).count();
        return Map.of("fillData", String.valueOf(days.size()), "fillPct", percent(filled, days.size()),
                "notFillPct", percent(due - filled, days.size()), "notStartPct", percent(days.size() - due, days.size()));
    }

    /**
     * The filling of the staff of the orgs a manager heads over the range's days up to
     * today: the share of days filled, and the staff with days not filled, most first.
     */
    private static Object teamFills(Call call) {
        List<String> orgIds = new ArrayList<>();
        call.store.where("managerOrgs", "empId", call.param("jobNumber")).forEach(o -> orgIds.add(text(o, "orgId")));
        List<LocalDate> days = fillDays(call.param("startTime"), call.param("endTime"));
        days.removeIf(d -> d.isAfter(LocalDate.now()));
        List<JsonObject> staff = employees(call.store, subtree(call.store, orgIds), e -> onStaff(e, LocalDate.now()));
        long filled = 0;
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonObject emp : staff) {
            long empFilled = days.stream().filter(d -> fill(call.store, text(emp, "empId"), d) != null).count();
            filled += empFilled;
            if (empFilled < days.size()) {
                Map<String, String> row = new HashMap<>();
                row.put("jobNumber", text(emp, "empId"));
                row.put("realName", text(emp, "empName"));
                row.put("orgName", text(call.store.find("orgs", "orgId", text(emp, "orgId")), "orgName"));
                row.put("notFillNum", String.valueOf(days.size() - empFilled));
                list.add(row);
            }
        }
        list.sort(Comparator.comparingInt((Map<String, String> r) -> Integer.parseInt(r.get("notFillNum"))).reversed());
        long total = (long) staff.size() * days.size();
        Map<String, Object> answer = new HashMap<>();
        answer.put("fillData", String.valueOf(staff.size()));
        answer.put("fillPct", percent(filled, total));
        answer.put("notFillPct", percent(total - filled, total));
        answer.put("notFillDay", days.isEmpty() ? "" : days.get(0) + " 至 " + days.get(days.size() - 1));
        answer.put("list", list);
        return answer;
    }

    // ---- the other team screens ----

    /** The child orgs of an org. */
    private static Object subOrgs(Call call) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject org : children(call.store, call.param("orgId"))) {
            rows.add(Map.of("orgid", text(org, "orgId"), "orgname", text(org, "orgName"), "financecode", text(org, "orgId")));
        }
        return rows;
    }

    /** The present staff directly in the org ("lowe" N), or in and below it whose name or number holds the text. */
    private static Object orgMembers(Call call) {
        String text = call.param("empParam") == null ? "" : call.param("empParam");
        Set<String> orgs = "Y".equals(call.param("lowe")) ? subtree(call.store, List.of(call.param("orgId"))) : Set.of(call.param("orgId"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject emp : employees(call.store, orgs, e -> onStaff(e, LocalDate.now())
                && (text(e, "empName").contains(text) || text(e, "empId").contains(text)))) {
            String orgName = text(call.store.find("orgs", "orgId", text(emp, "orgId")), "orgName");
            Map<String, String> row = new HashMap<>();
            row.put("empid", text(emp, "empId"));
            row.put("empcode", text(emp, "empId"));
            row.put("empname", text(emp, "empName"));
            row.put("orgName", orgName);
            row.put("zkostlName", orgName);
            row.put("positionName", text(emp, "posiName"));
            row.put("ydSecuritylevelDesc", text(emp, "rank"));
            row.put("ingroupdate", text(emp, "hireDate"));
            row.put("indate", text(emp, "hireDate"));
            rows.add(row);
        }
        return rows;
    }

    /** The present staff of the department by employment class, years of service and rank, as shares. */
    private static Object teamStructure(Call call) {
        List<JsonObject> staff = employees(call.store, subtree(call.store, List.of(text(params(call), "deptid"))), e -> onStaff(e, LocalDate.now()));
        Map<String, Object> answer = new HashMap<>();
        answer.put("class", shares(staff, Arrays.asList(EMPLOYMENT_CLASSES), e -> text(e, "empGroupName"), "emplClass"));
        answer.put("ageTm", shares(staff, Arrays.asList(TENURES), e -> tenure(years(day(e, "hireDate"), LocalDate.now())), "ageTm"));
        List<String> ranks = new ArrayList<>();
        staff.stream().map(e -> text(e, "rank")).distinct().sorted().forEach(ranks::add);
        List<Map<String, Object>> levels = shares(staff, ranks, e -> text(e, "rank"), "lvlType");
        levels.forEach(row -> row.put("emplALL", staff.stream().filter(e -> row.get("lvlType").equals(text(e, "rank"))).count()));
        answer.put("lvlType", levels);
        return answer;
    }

    static List<Map<String, Object>> shares(List<JsonObject> staff, List<String> categories, Function<JsonObject, String> category, String field) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> count : counts(staff, categories, category, field, "rate")) {
            if (!"0".equals(count.get("tot_cnt"))) {
                Map<String, Object> row = new HashMap<>();
                row.put(field, count.get(field));
                row.put("percentage", count.get("rate").toString().replace("%", ""));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The staff of the org (tot_dept_cd) at the month's end (stats_dt), counted by a category. */
    private static Object bands(Call call, List<String> categories, Function<JsonObject, String> category, String field) {
        YearMonth month = month(call.param("stats_dt"));
        List<JsonObject> staff = staff(call.store, subtree(call.store, List.of(call.param("tot_dept_cd"))), month);
        return counts(staff, categories, category, field, "stats_dt");
    }

    /** The leave counts and rates of the twelve months up to this one, newest first. */
    private static Object leaveRateHistory(Call call) {
        Set<String> scope = subtree(call.store, List.of(text(params(call), "org_id")));
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            YearMonth month = YearMonth.now().minusMonths(i);
            int left = employees(call.store, scope, e -> inMonth(e, "leaveDate", month)).size();
            double average = averageStaff(call.store, scope, month);
            Map<String, String> row = new HashMap<>();
            row.put("Month", String.format(Locale.ROOT, "%d%02d", month.getYear(), month.getMonthValue()));
            row.put("Begin_Num", String.valueOf(staff(call.store, scope, month.minusMonths(1)).size()));
            row.put("End_Num", String.valueOf(staff(call.store, scope, month).size()));
            row.put("Ter_Num", String.valueOf(left));
            row.put("Num_Ave", decimal(average));
            row.put("Dismission_Rate", percent(left, average).replace("%", ""));
            rows.add(row);
        }
        return Map.of("DATA", rows);
    }

    /** Salary and overtime cost of each month of the year up to this one with staff (a payroll), with the changes. */
    private static Object yearCosts(Call call) {
        JsonObject p = params(call);
        Set<String> scope = subtree(call.store, List.of(text(p, "deptid")));
        // the app sends the day it asks on ("yyyy-MM-dd"): its year
        int year = Integer.parseInt(text(p, "years").substring(0, 4));
        List<Map<String, String>> rows = new ArrayList<>();
        for (YearMonth month = YearMonth.of(year, 1); month.getYear() == year && !month.isAfter(YearMonth.now()); month = month.plusMonths(1)) {
            if (staff(call.store, scope, month).isEmpty()) {
                continue;
            }
            double salary = salaryCost(call.store, scope, month);
            double lastSalary = salaryCost(call.store, scope, month.minusMonths(1));
            double overtime = overtimeCost(call.store, scope, month);
            double lastOvertime = overtimeCost(call.store, scope, month.minusMonths(1));
            Map<String, String> row = new HashMap<>();
            row.put("Month", String.format(Locale.ROOT, "%d_%02d", month.getYear(), month.getMonthValue()));
            row.put("Cost", String.valueOf(salary));
            row.put("Cost_Gap", String.valueOf(salary - lastSalary));
            row.put("Cost_Rate", percent(salary - lastSalary, lastSalary).replace("%", ""));
            row.put("OT", String.valueOf(overtime));
            row.put("OT_Gap", String.valueOf(overtime - lastOvertime));
            row.put("OT_Rate", percent(overtime - lastOvertime, lastOvertime).replace("%", ""));
            row.put("Total", String.valueOf(salary + overtime));
            rows.add(row);
        }
        return Map.of("DATA", rows);
    }
}
