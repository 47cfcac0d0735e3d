/*
 * Holds a sign time, description and address as strings, plus a list of image strings. signImage
 * keeps the list reference passed to setSignImage and is null until set. Nothing checks that the
 * time or the image strings are well formed.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

public class SignDetailBean implements Serializable {
    private String signTime;
    private String signDesc;
    private String signAddress;
    private List<String> signImage;

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getSignDesc() {
        return signDesc;
    }

    public void setSignDesc(String signDesc) {
        this.signDesc = signDesc;
    }

    public String getSignAddress() {
        return signAddress;
    }

    public void setSignAddress(String signAddress) {
        this.signAddress = signAddress;
    }

    public List<String> getSignImage() {
        return signImage;
    }

    public void setSignImage(List<String> signImage) {
        this.signImage = signImage;
    }
}
