// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: a platform plug-in, which runs the commands it supports on its own thread.
package cn.jiguang.privates.common.observer;

import android.content.Context;
import android.os.Bundle;

public abstract class JObserver {

    public abstract String[] getThreadName();

    public abstract boolean isSupport(int cmd);

    public abstract void dispatchMessage(Context context, int cmd, Bundle data);

    public abstract void handleMessage(Context context, int cmd, Bundle data);
}
