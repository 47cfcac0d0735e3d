// Stand-in for SensorsFocus (com.sensorsdata.sf), a marketing pop-up service not served by a registry: there is no campaign server here, so no plan is ever loaded and no pop-up shows.
package com.sensorsdata.sf.core;

import android.content.Context;

public class SensorsFocusAPI {
    private static final SensorsFocusAPI INSTANCE = new SensorsFocusAPI();

    public static SensorsFocusAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SFConfigOptions options) {
        SFContextManger.getInstance().options = options;
    }

    public void enablePopup() {
        SFConfigOptions options = SFContextManger.getInstance().getSFConfigOptions();
        if (options != null) {
            options.enablePopup(true);
        }
    }
}
