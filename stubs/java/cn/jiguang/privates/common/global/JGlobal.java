// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: reads the app's settings.
package cn.jiguang.privates.common.global;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class JGlobal {

    /** The manifest meta-data value under the key, or "" when there is none. */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
