// Stand-in for the APM agent's JSONObject hook (com.welvilio.agent, not served): the object's own text.
package com.welvilio.agent.android.engine.external;

import org.json.JSONObject;

public final class JSONObjectInstrumentation {
    private JSONObjectInstrumentation() {
    }

    public static String toString(JSONObject object) {
        return object.toString();
    }
}
