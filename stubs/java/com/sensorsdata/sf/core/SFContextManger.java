// Stand-in for SensorsFocus (com.sensorsdata.sf), a marketing pop-up service not served by a registry: holds the settings it was started with.
package com.sensorsdata.sf.core;

public class SFContextManger {
    private static final SFContextManger INSTANCE = new SFContextManger();
    SFConfigOptions options;

    public static SFContextManger getInstance() {
        return INSTANCE;
    }

    public SFConfigOptions getSFConfigOptions() {
        return options;
    }
}
