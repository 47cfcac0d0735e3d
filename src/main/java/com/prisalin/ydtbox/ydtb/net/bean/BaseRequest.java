package com.prisalin.ydtbox.ydtb.net.bean;

/**
 * The JSON body a form request becomes: its fields as one JSON object under data.
 */
public class BaseRequest {
    private String data;

    public void setData(String data) {
        this.data = data;
    }
}
