package com.prisalin.hybrid.callback;

public interface Callback2 {
    void handle(String data, String type, String permissionUrl, boolean showTagSetting);
}
