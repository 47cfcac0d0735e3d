/*
 * Replaces HttpRequestHelper's private mProjectMap by reflection with a one-entry map from the
 * given server URL to its project value, encrypted with EncryptUtil and then URI-encoded twice.
 */
package com.prisalin.cms;

import android.net.Uri;
import android.text.TextUtils;

import com.sensorsdata.sf.core.http.HttpRequestHelper;
import com.prisalin.cms.util.EncryptUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射注入加密后的 project
 */
public class HttpProjectMapper {

    public static void injectProject(HttpRequestHelper httpRequestHelper, String serverUrl) {
        try {
            Field mProjectMap = HttpRequestHelper.class.getDeclaredField("mProjectMap");
            mProjectMap.setAccessible(true);
            Map<String, String> projectMaps = new HashMap<>();

            String project = Uri.parse(serverUrl).getQueryParameter("project");
            if (TextUtils.isEmpty(project)) return;

            // If encryption throws, the plain project value is used.
            String encodedProject = project;
            try {
                encodedProject = EncryptUtil.encrypt(project, "YOUR_16_CHAR_KEY");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            encodedProject = Uri.encode(encodedProject);
            // Double encoding turns "a/b" into "a%2Fb" and then into "a%252Fb".
            encodedProject = Uri.encode(encodedProject);

            projectMaps.put(serverUrl, encodedProject);
            mProjectMap.set(httpRequestHelper, projectMaps);
        } catch (Exception e) {
            // Reflection failures, such as a missing field, are only printed and leave the
            // helper's map as it was.
            e.printStackTrace();
        }
    }
}
