// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), a vendor push service not served by a registry: a pushed message: its content (the JSON the sender put in), ids and notification id.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private String messageId;
    private String content;
    private int notifyId;

    public MiPushMessage(String messageId, String content, int notifyId) {
        this.messageId = messageId;
        this.content = content;
        this.notifyId = notifyId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public int getNotifyId() {
        return notifyId;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", notifyId=" + notifyId + ", content=" + content + "}";
    }
}
