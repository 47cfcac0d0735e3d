// Stand-in server: the detail of one process (its head, its form and its approval path) as the detail screen reads it.
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The SOA detail rows carry the head (APPLYUSERNAME, APPLYONAME, ...) and the fields of a fixed
 * form, which the detail's per-type sections read; the generic form's rows are the process's
 * "fields", its dynamic form's components or the fields of its fixed form that "todo_exhibitions" names; the path is the application, the handlings so far,
 * the current step and the steps still to come.
 */
public class TodoDetailEndpoints implements Endpoints {

    /** The codes the path's nodes take for the handlings TodoEndpoints records. */
    private static final Map<String, String> HANDLED = Map.of("同意", "0", "驳回", "1", "终止", "7", "转办", "8");

    @Override
    public void register(Router router) {
        router.on("/soaProcess/seachProcessHead", c -> {
            JsonObject proc = TodoEndpoints.process(c);
            return proc == null ? Envelope.fail("404", "流程不存在") : head(c, proc);
        });
        router.on("/soaProcess/seachProcessDetails", c -> {
            JsonObject proc = TodoEndpoints.process(c);
            return proc == null ? Envelope.fail("404", "流程不存在") : details(c, proc);
        });
        router.on("/yunhomeAppDealtfield/getProcessDetails2", TodoDetailEndpoints::rows);
        TodoEndpoints.TRANSFER.put("getBusDataValue", TodoDetailEndpoints::rows);
        router.on("/yunhomeDealtExhibition/search4ProcessDetails", TodoDetailEndpoints::subTable);
        TodoEndpoints.TRANSFER.put("getSubTableList", c -> {
            List<JsonObject> lines = lines(c, c.store.find("todo_processes", "processinstid", c.param("busid")), c.param("subTableName"));
            JsonArray rows = new JsonArray();
            for (JsonObject line : lines == null ? List.<JsonObject>of() : lines) {
                rows.add(components(line));
            }
            return lines == null ? Envelope.fail("404", "明细表不存在") : rows;
        });
        router.on("/soaProcess/seachProcessInfoFjDetails", c -> {
            JsonObject line = line(c, "inforealationid", c.param("relationId"));
            return line == null ? new JsonArray() : TodoEndpoints.arr(line, "files");
        });
        router.on("/openSoa/updateZCData", c -> {
            JsonObject line = line(c, "listid", c.param("listId"));
            if (line == null) {
                return Envelope.fail("404", "物料不存在");
            }
            line.addProperty("unit_price", c.param("unitPrice"));
            line.addProperty("all_price", c.param("allPrice"));
            return new JsonObject();
        });
    }

    /** The line of a stored process's form (its assets, items, records...) whose field has the value, or null. */
    private static JsonObject line(Call c, String field, String value) {
        for (JsonObject proc : new java.util.ArrayList<>(c.store.table("todo_processes"))) {
            for (Map.Entry<String, JsonElement> list : proc.has("form") ? proc.getAsJsonObject("form").entrySet() : new JsonObject().entrySet()) {
                for (JsonElement line : list.getValue().isJsonArray() ? list.getValue().getAsJsonArray() : new JsonArray()) {
                    if (line.isJsonObject() && value != null && value.equals(TodoEndpoints.s(line.getAsJsonObject(), field))) {
                        return line.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** A page of the lines of a process's table row (a field with "rows", by its code "fieldN"), or null when it has none. */
    private static List<JsonObject> lines(Call c, JsonObject proc, String code) {
        JsonArray fields = proc == null ? new JsonArray() : TodoEndpoints.arr(proc, "fields");
        for (int i = 0; i < fields.size(); i++) {
            if (("field" + (i + 1)).equals(code)) {
                List<JsonObject> lines = new ArrayList<>();
                TodoEndpoints.arr(fields.get(i).getAsJsonObject(), "rows").forEach(l -> lines.add(l.getAsJsonObject()));
                int size = TodoEndpoints.number(c, 10, "pageSize");
                int from = Math.min(lines.size(), (TodoEndpoints.number(c, 1, "pageNum") - 1) * size);
                return lines.subList(from, Math.min(lines.size(), from + size));
            }
        }
        return null;
    }

    /** The SOA page of a table's lines: each line as its cells (name, value); no totals. */
    static Object subTable(Call c) {
        List<JsonObject> lines = lines(c, TodoEndpoints.process(c), c.param("exhibitionCode"));
        if (lines == null) {
            return Envelope.fail("404", "明细表不存在");
        }
        JsonArray son = new JsonArray();
        for (JsonObject line : lines) {
            JsonArray cells = new JsonArray();
            for (Map.Entry<String, JsonElement> e : line.entrySet()) {
                JsonObject cell = new JsonObject();
                cell.addProperty("fieldName", e.getKey());
                cell.add("value", e.getValue());
                cells.add(cell);
            }
            son.add(cells);
        }
        JsonObject page = new JsonObject();
        page.add("hzData", new JsonArray());
        page.add("sonData", son);
        return page;
    }

    /** A table line as the BPM form's components, one per column. */
    private static JsonArray components(JsonObject line) {
        JsonArray cells = new JsonArray();
        for (Map.Entry<String, JsonElement> e : line.entrySet()) {
            JsonObject cell = new JsonObject();
            cell.addProperty("label", e.getKey());
            cell.addProperty("vModel", e.getKey());
            cell.addProperty("modelType", "input");
            cell.add("defaultValue", e.getValue());
            cells.add(cell);
        }
        return cells;
    }

    /** The form's rows: the process's "fields", or the components of the form it was applied with, holding its values. */
    static Object rows(Call c) {
        JsonObject proc = TodoEndpoints.process(c);
        if (proc == null) {
            return Envelope.fail("404", "流程不存在");
        }
        JsonArray rows = new JsonArray();
        JsonArray fields = TodoEndpoints.arr(proc, "fields");
        for (int i = 0; i < fields.size(); i++) {
            JsonObject f = fields.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("vModel", "field" + (i + 1));
            row.addProperty("modelType", f.has("rows") ? "table" : "input");
            row.addProperty("exhibitionCode", "field" + (i + 1));
            if (f.has("rows")) { // a table: its columns and its lines, all of them
                JsonArray lines = new JsonArray();
                f.getAsJsonArray("rows").forEach(l -> lines.add(components(l.getAsJsonObject())));
                row.add("subTags", lines.size() == 0 ? new JsonArray() : lines.get(0));
                row.add("subTagValues", lines);
                row.add("busid", proc.get("processinstid"));
            }
            row.add("label", f.get("fieldName"));
            row.add("defaultValue", f.get("value"));
            rows.add(row);
        }
        JsonObject form = c.store.find("todo_forms", "processdefname", proc.get("processdefname").getAsString());
        JsonObject values = proc.has("form") ? proc.getAsJsonObject("form").getAsJsonObject("busJson") : null;
        if (form != null && values != null) {
            for (JsonElement e : form.getAsJsonArray("components")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                String value = TodoEndpoints.s(values, row.get("vModel").getAsString());
                row.addProperty("defaultValue", value == null ? "" : value);
                row.addProperty("editable", false);
                rows.add(row);
            }
        }
        // a fixed form's rows: the fields of the bean it was applied with that the flow's exhibition names (a code by its dictionary's name)
        JsonObject shown = c.store.find("todo_exhibitions", "processdefname", proc.get("processdefname").getAsString());
        JsonObject bean = shown != null && proc.has("form") ? proc.getAsJsonObject("form").getAsJsonObject(shown.get("bean").getAsString()) : null;
        for (JsonElement e : bean == null ? new JsonArray() : shown.getAsJsonArray("fields")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            String value = TodoEndpoints.s(bean, row.get("vModel").getAsString());
            for (JsonObject d : row.has("dict") ? c.store.where("todo_dicts", "dictTypeId", row.get("dict").getAsString()) : List.<JsonObject>of()) {
                value = d.get("DICTID").getAsString().equals(value) ? d.get("DICTNAME").getAsString() : value; // a code shows as its name
            }
            row.addProperty("exhibitionCode", row.get("vModel").getAsString());
            row.addProperty("defaultValue", value == null ? "" : value);
            rows.add(row);
        }
        return rows;
    }

    /**
     * The SOA detail rows: the fields of the beans the process was applied with, by the upper-case names of the
     * SOA tables, and the head; one row per line of the form's list (its assets, its items...), when it has one.
     */
    static JsonArray details(Call c, JsonObject proc) {
        JsonObject main = new JsonObject();
        JsonArray lines = new JsonArray();
        JsonObject form = proc.has("form") ? proc.getAsJsonObject("form") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : form.entrySet()) {
            if (e.getValue().isJsonObject()) {
                upper(e.getValue().getAsJsonObject(), main);
            } else if (e.getValue().isJsonArray() && !"files".equals(e.getKey()) && lines.size() == 0) {
                lines = e.getValue().getAsJsonArray();
            }
        }
        head(c, proc).entrySet().forEach(e -> main.add(e.getKey(), e.getValue()));
        JsonArray rows = new JsonArray();
        for (JsonElement line : lines) {
            JsonObject row = main.deepCopy();
            upper(line.getAsJsonObject(), row);
            rows.add(row);
        }
        if (rows.size() == 0) {
            rows.add(main);
        }
        return rows;
    }

    private static void upper(JsonObject bean, JsonObject into) {
        bean.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive())
                .forEach(e -> into.add(e.getKey().toUpperCase(java.util.Locale.ROOT), e.getValue()));
    }

    static JsonObject head(Call c, JsonObject proc) {
        JsonObject head = new JsonObject();
        head.add("APPLYUSERNAME", proc.get("appler"));
        head.add("APPLYUSERID", proc.get("applerid"));
        head.add("APPDATE", proc.get("appdate"));
        head.add("APPLYNO", proc.get("applyNo"));
        head.addProperty("CONDITION", TodoEndpoints.condition(proc));
        JsonObject applier = c.store.find("employees", "empId", proc.get("applerid").getAsString());
        String org = applier == null || !applier.has("orgFullName") ? "" : applier.get("orgFullName").getAsString();
        head.addProperty("APPLYUNIT", org);
        head.addProperty("APPLYONAME", org.replace('-', '/'));
        return head;
    }

    /** The approval path: the application, each handling, then the current step and the steps after it. */
    static JsonArray path(Call c, JsonObject proc) {
        JsonArray path = new JsonArray();
        path.add(node("发起申请", c, proc.get("applerid").getAsString(), proc.get("appdate").getAsString(), "2"));
        for (JsonElement e : TodoEndpoints.arr(proc, "nodes")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("condition", HANDLED.getOrDefault(n.get("condition").getAsString(), "0"));
            path.add(n);
        }
        if ("running".equals(TodoEndpoints.state(proc))) {
            JsonArray steps = TodoEndpoints.steps(c, proc);
            for (int k = proc.get("step").getAsInt(); k < steps.size(); k++) {
                JsonObject st = steps.get(k).getAsJsonObject();
                String emp = k == proc.get("step").getAsInt() ? TodoEndpoints.participant(c, proc) : st.get("empId").getAsString();
                path.add(node(st.get("activityInstName").getAsString(), c, emp, "", k == proc.get("step").getAsInt() ? "3" : "10"));
            }
        }
        return path;
    }

    private static JsonObject node(String name, Call c, String emp, String date, String condition) {
        JsonObject n = new JsonObject();
        n.addProperty("activitydefname", name);
        n.addProperty("userid", emp);
        n.addProperty("approver", TodoEndpoints.empName(c, emp));
        n.addProperty("approvedate", date);
        n.addProperty("condition", condition);
        return n;
    }
}
