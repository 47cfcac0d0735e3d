// Stand-in server: the endpoints of the app's common layer (the H5 page token).
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

/**
 * Sessions: the table "sessions" holds a row {"empId", "token"} for each signed-in employee (the
 * login endpoints add it); a request for an employee without one is answered token_invalid.
 */
public class CommonEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
        // a one-time token for the employee's H5 pages (TokenApi)
        router.on("/yunhomeThreeConfigure/getToken", call -> {
            String empId = call.param("empId");
            if (empId == null || empId.isEmpty()) {
                return Envelope.fail("400", "员工编号不能为空");
            }
            if (call.store.find("sessions", "empId", empId) == null) {
                return Envelope.tokenInvalid();
            }
            JsonObject token = new JsonObject();
            token.addProperty("empId", empId);
            token.addProperty("token", UUID.randomUUID().toString());
            call.store.insert("pageTokens", token);
            return Map.of("token", token.get("token").getAsString());
        });
    }
}
