// Stand-in for Baidu location (com.baidu.location), a device service not served by a registry: how often and how precisely to locate.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public enum BDLocationPurpose { SignIn, Sport, Transport }

    int scanSpan;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setLocationPurpose(BDLocationPurpose purpose) {
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
