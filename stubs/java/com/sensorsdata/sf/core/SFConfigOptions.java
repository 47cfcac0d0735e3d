// Stand-in for SensorsFocus (com.sensorsdata.sf), a marketing pop-up service not served by a registry: its settings.
package com.sensorsdata.sf.core;

import com.sensorsdata.sf.ui.listener.PopupListener;

public class SFConfigOptions {
    final String apiBaseUrl;
    PopupListener popupListener;
    boolean popupEnabled = true;

    public SFConfigOptions(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public SFConfigOptions setPopupListener(PopupListener popupListener) {
        this.popupListener = popupListener;
        return this;
    }

    public SFConfigOptions enablePopup(boolean enable) {
        popupEnabled = enable;
        return this;
    }
}
