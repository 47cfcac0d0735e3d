// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), a vendor push service not served by a registry: a pushed notification: the sender's own content, the task id and the notification id.
package com.meizu.cloud.pushsdk.handler;

import java.io.Serializable;

public class MzPushMessage implements Serializable {

    private final String taskId;
    private final String selfDefineContentString;
    private final int notifyId;

    public MzPushMessage(String taskId, String selfDefineContentString, int notifyId) {
        this.taskId = taskId;
        this.selfDefineContentString = selfDefineContentString;
        this.notifyId = notifyId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public int getNotifyId() {
        return notifyId;
    }
}
