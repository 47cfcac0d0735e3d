// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: the device's registration id, made once and kept.
package cn.jiguang.privates.core.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JCorePrivatesApi {

    public static synchronized String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jiguang_privates_core", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 19; i++) {
                builder.append(Integer.toHexString(random.nextInt(16)));
            }
            id = builder.toString();
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
