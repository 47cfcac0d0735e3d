// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: its log.
package cn.jiguang.privates.common.log;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JCommonLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static String toLogString(JSONObject json) {
        try {
            return json == null ? "null" : json.toString(2);
        } catch (JSONException e) {
            return json.toString();
        }
    }
}
