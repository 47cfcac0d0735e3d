package com.prisalin.yunshome.common.bean;

/**
 * The latest version of the app: serial number, name, what changed, whether the update is forced ("T"), download address.
 */
public class VersionBean {

    private int editionSerid;
    private String editionNumber;
    private String editionContent;
    private String editionState;
    private String xzurl;

    public int getEditionSerid() {
        return editionSerid;
    }

    public String getEditionNumber() {
        return editionNumber;
    }

    public String getEditionContent() {
        return editionContent;
    }

    public String getEditionState() {
        return editionState;
    }

    public String getXzurl() {
        return xzurl;
    }

}
