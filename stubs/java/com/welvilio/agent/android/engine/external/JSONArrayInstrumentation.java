// Stand-in for the APM agent's JSONArray hook (com.welvilio.agent, not served): the array's own text.
package com.welvilio.agent.android.engine.external;

import org.json.JSONArray;

public final class JSONArrayInstrumentation {
    private JSONArrayInstrumentation() {
    }

    public static String toString(JSONArray array) {
        return array.toString();
    }
}
