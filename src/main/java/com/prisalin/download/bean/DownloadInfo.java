package com.prisalin.download.bean;

/**
 * One download: the url, the file name and the folder (ending in "/") it is saved into.
 */
public class DownloadInfo {
    private String url;
    private String name;
    private String path;
    private int sequenceNum;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(int sequenceNum) {
        this.sequenceNum = sequenceNum;
    }
}
