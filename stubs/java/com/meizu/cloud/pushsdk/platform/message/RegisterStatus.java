// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), a vendor push service not served by a registry: the outcome of registering: the push id (empty when it failed).
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public class RegisterStatus implements Serializable {

    private final String pushId;

    public RegisterStatus(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
