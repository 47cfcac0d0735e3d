// Stand-in server: what the personnel and business trip forms look up (posts and their headcount, wages, assets, trip matters, budgets, the trip authority).
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tables: "todo_posts" (postId, postName, the org's orgId, orgName, orgFullName, orgSeq, orgType,
 * companyname, and the post's headcount), "todo_wages" (xinDeng, xinJi, TOTAL), "todo_assets"
 * (zcid, zcmingcheng, zcunittext, BEIZHU), "todo_matters" (zxmbm, zxmms, zcjbm, the parent's zfxbm,
 * zzxbm "1" when it has sub-matters), "todo_budgets" (an employee costCenter's budget per matter
 * zxmbm); the gateway's tokens in "gateway_tokens". A post's free places are its headcount less the
 * employees of its org who hold it; a budget's balance is its amount less the trips applied for on it.
 */
public class TodoPersonnelEndpoints implements Endpoints {

    /** The matter a trip is charged to when none is picked. */
    static final String DEFAULT_MATTER = "PR0201";

    @Override
    public void register(Router router) {
        router.on("/index/getPostForOrg", c -> {
            String orgId = c.param("orgId") == null ? "" : c.param("orgId");
            List<JsonObject> orgs = new ArrayList<>();
            for (JsonObject org : c.store.where("orgs", "parentId", orgId)) {
                orgs.add(json("orgId", org.get("orgId").getAsString(), "orgName", org.get("orgName").getAsString()));
            }
            return Map.of("orgList", orgs, "postList", c.store.where("todo_posts", "orgId", orgId));
        });
        router.on("/index/getPostByName", c -> MainEndpoints.page(named(c, "todo_posts", "postName", c.param("postName")),
                c.param("page"), c.param("limit")));
        router.on("/soaProcess/getZcList", c -> MainEndpoints.page(named(c, "todo_assets", "zcmingcheng", c.param("title")),
                c.param("page"), c.param("limit")));
        router.on("/index/getWagesInfo", c -> {
            for (JsonObject wage : c.store.where("todo_wages", "xinDeng", c.param("xinDeng"))) {
                if (wage.get("xinJi").getAsString().equals(c.param("xinJi"))) {
                    return wage;
                }
            }
            return Envelope.fail("404", "无该薪资级别的工资");
        });

        // the open-API gateway: a token for the app's code, then the API called with it
        router.on("/dockSys/getToken", c -> {
            if (TodoEndpoints.empty(c.param("applyCode")) || TodoEndpoints.empty(c.param("applySecret"))) {
                return Envelope.fail("401", "应用未授权");
            }
            String token = UUID.randomUUID().toString();
            c.store.insert("gateway_tokens", json("token", token, "appCode", c.param("applyCode")));
            return Map.of("token", token);
        });
        router.on("/dockSys/commApiGetWay", c -> {
            if (c.store.find("gateway_tokens", "token", c.param("token")) == null) {
                return Envelope.fail("401", "token无效");
            }
            if (!"oa_query_position_limit".equals(c.param("apiCode"))) {
                return Envelope.fail("404", "接口不存在");
            }
            JsonElement request = c.jsonObject().get("requestParam");
            String postId = request != null && request.isJsonObject() && request.getAsJsonObject().has("positionid")
                    ? request.getAsJsonObject().get("positionid").getAsString() : null;
            JsonObject post = c.store.find("todo_posts", "postId", postId);
            if (post == null) {
                return Envelope.fail("404", "岗位不存在");
            }
            int held = 0;
            for (JsonObject e : c.store.where("employees", "orgId", post.get("orgId").getAsString())) {
                held += e.get("posiName").getAsString().equals(post.get("postName").getAsString()) ? 1 : 0;
            }
            return Map.of("count", String.valueOf(post.get("headcount").getAsInt() - held));
        });

        // the business trip: who may apply (an employee with a cost center), its matters and budgets
        TodoApplyEndpoints.API_CODES.put("oa_ccsq_fqqx", c -> {
            JsonObject e = c.store.find("employees", "empId", c.param("userid"));
            return Map.of("ifFlag", e != null && e.has("costCenter") ? "1" : "0");
        });
        router.on("/getMatterInfo", c -> {
            List<JsonObject> matters = new ArrayList<>();
            String code = c.param("zxmbm");
            for (JsonObject m : c.store.table("todo_matters")) {
                boolean top = m.get("zfxbm").getAsString().isEmpty();
                if ("oa_ccsq_xmfjd".equals(c.header("Cookie")) ? top
                        : "oa_ccsq_xmzjd".equals(c.header("Cookie")) ? m.get("zfxbm").getAsString().equals(code)
                        : code != null && m.get("zxmms").getAsString().contains(code)) {
                    matters.add(m);
                }
            }
            return Map.of("xmms", matters);
        });
        router.on("/getTripCostInfo", c -> {
            JsonObject budget = null;
            for (JsonObject b : c.store.where("todo_budgets", "costCenter", c.param("costid"))) {
                budget = b.get("zxmbm").getAsString().equals(c.param("xmcode")) ? b : budget;
            }
            if (budget == null) {
                return Map.of("msg", "无预算");
            }
            double balance = budget.get("amount").getAsDouble();
            for (JsonObject trip : c.store.where("todo_processes", "processdefname", "com.yd.soa.bpspersonel.chuchai.chuchai")) {
                JsonObject form = trip.getAsJsonObject("form");
                JsonObject line = form.getAsJsonArray("ydTbmBnBudgets").get(0).getAsJsonObject();
                String matter = line.get("zxmbm").getAsString().isEmpty() ? DEFAULT_MATTER : line.get("zxmbm").getAsString();
                if (budget.get("costCenter").getAsString().equals(form.getAsJsonObject("ydtbmbase").get("genuscostcenter").getAsString())
                        && matter.equals(c.param("xmcode"))) {
                    balance -= line.get("applymoney").getAsDouble();
                }
            }
            JsonObject result = json("zkmbm", c.param("kmcode"), "zxmbm", c.param("xmcode"));
            result.addProperty("zyssj", java.math.BigDecimal.valueOf(balance).stripTrailingZeros().toPlainString());
            return Map.of("msg", "", "resultData", result);
        });
    }

    /** The rows of the table whose field contains the text (all of them without one). */
    private static List<JsonObject> named(Call c, String table, String field, String text) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : c.store.table(table)) {
            if (TodoEndpoints.empty(text) || row.get(field).getAsString().contains(text)) {
                found.add(row);
            }
        }
        return found;
    }

    private static JsonObject json(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }
}
