// Stand-in for SensorsFocus (com.sensorsdata.sf), a marketing pop-up service not served by a registry: what a pop-up's button does.
package com.sensorsdata.sf.ui.view;

import org.json.JSONObject;

public enum SensorsFocusActionModel {
    OPEN_LINK, COPY, CLOSE, CUSTOMIZE;

    private String value;
    private JSONObject extra;

    public String getValue() {
        return value;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
