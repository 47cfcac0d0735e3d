// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: reads a push payload.
package cn.jiguang.privates.push.utils;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.Iterator;

public class NotificationUtil {

    public static String getMessageId(JSONObject json) {
        return json == null ? "" : json.optString("msg_id");
    }

    public static Bundle convertJsonToBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, json.optString(key));
            }
        }
        return bundle;
    }
}
