/*
 * Serializable holder for two strings, faceUrl and faceScale, each read and replaced through a
 * plain getter and setter pair with no checks.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class SignFaceInfoBean implements Serializable {
    private String faceUrl;
    private String faceScale;

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getFaceScale() {
        return faceScale;
    }

    public void setFaceScale(String faceScale) {
        this.faceScale = faceScale;
    }
}
