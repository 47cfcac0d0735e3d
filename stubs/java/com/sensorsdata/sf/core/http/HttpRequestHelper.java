// Stand-in for SensorsFocus (com.sensorsdata.sf), a marketing pop-up service not served by a registry: its request helper, one per server, with the project of each server URL.
package com.sensorsdata.sf.core.http;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestHelper {
    private static final Map<String, HttpRequestHelper> HELPERS = new HashMap<>();
    private Map<String, String> mProjectMap = new HashMap<>();

    public static synchronized HttpRequestHelper shareInstance(String serverUrl) {
        HttpRequestHelper helper = HELPERS.get(serverUrl);
        if (helper == null) {
            helper = new HttpRequestHelper();
            HELPERS.put(serverUrl, helper);
        }
        return helper;
    }
}
