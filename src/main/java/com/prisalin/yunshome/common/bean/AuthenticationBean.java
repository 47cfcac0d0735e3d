/*
 * Holds a single message identifier, filled from the JSON key "id" by Gson and exposed only
 * through a getter.
 */
package com.prisalin.yunshome.common.bean;

import com.google.gson.annotations.SerializedName;

public class AuthenticationBean {

    @SerializedName("id")
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

}
