// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), a vendor push service not served by a registry: a status the app's receiver is told of (the plug-in does not use it).
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public class SubAliasStatus implements Serializable {
}
