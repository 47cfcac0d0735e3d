/*
 * Serializable pair of a key and a byte payload; isValid accepts it only when the key is non-empty
 * and the payload has at least two bytes.
 */
package com.welvilio.agent.upload;

import android.text.TextUtils;

import java.io.Serializable;

public final class DataPacket implements Serializable {

    String key;
    byte[] payload;

    public DataPacket(String key, byte[] payload) {
        this.key = key;
        this.payload = payload;
    }

    private String getKey() {
        // A null key reads back as an empty string.
        return key != null ? key : "";
    }

    private void setKey(String key) {
        this.key = key;
    }

    private byte[] getPayload() {
        return payload;
    }

    private void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public final boolean isValid() {
        return !TextUtils.isEmpty(key) && payload != null && payload.length > 1;
    }

}
