// Stand-in for the APM agent's click tracing hooks (com.welvilio.agent, not served): logs each click and its handler.
package com.welvilio.agent.android.engine.external;

import android.util.Log;
import android.view.View;

public final class MethodInfo {
    private MethodInfo() {
    }

    public static void onClickEventEnter(View view, Class<?> handler) {
        Log.d("MethodInfo", "click " + (view == null ? "" : view.getId()) + " in " + handler.getName());
    }

    public static void onClickEventEnd() {
    }
}
