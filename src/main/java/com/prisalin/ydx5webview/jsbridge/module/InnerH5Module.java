/*
 * Serves the page's internal bridge calls: returnValue settles native-to-page calls by looking up
 * their handlers in the shared id map, while the dialog and init calls go to the page's
 * DisableJsDialogBlockCallback when one is set.
 */
package com.prisalin.ydx5webview.jsbridge.module;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.prisalin.ydx5webview.jsbridge.callback.DisableJsDialogBlockCallback;
import com.prisalin.ydx5webview.jsbridge.callback.YdOnReturnValue;
import com.prisalin.ydx5webview.jsbridge.util.ThreadSwitch;

import org.json.JSONObject;

import java.util.Map;

/**
 * The page's own calls under "_life": answers to native calls ({id, data, complete}), the switch
 * for native JS dialogs ({disable}), and yjsinit once the page's bridge is ready.
 */
public class InnerH5Module extends BaseH5Module {

    /**
     * Pending native calls by callback id, shared with whoever registers handlers; entries leave
     * here on a final answer.
     */
    private final Map<Integer, YdOnReturnValue> handlerMap;
    private final Context context;
    private DisableJsDialogBlockCallback dialogBlockCallback;

    public InnerH5Module(Map<Integer, YdOnReturnValue> handlerMap, Context context) {
        this.handlerMap = handlerMap;
        this.context = context;
    }

    public void setDialogBlockCallback(DisableJsDialogBlockCallback callback) {
        this.dialogBlockCallback = callback;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Keep
    @JavascriptInterface
    @SuppressWarnings("unchecked")
    public void returnValue(Object args) {
        if (!(args instanceof JSONObject)) {
            return;
        }
        JSONObject json = (JSONObject) args;
        int id = json.optInt("id", -1);
        // An answer without complete counts as final: its handler is removed, so a repeated id
        // finds nothing; complete false keeps it for further partial answers.
        boolean complete = json.optBoolean("complete", true);
        Object data = json.isNull("data") ? null : json.opt("data");
        YdOnReturnValue handler = complete ? handlerMap.remove(id) : handlerMap.get(id);
        if (handler != null) {
            // Handlers run on the main thread whichever thread the bridge call came in on.
            ThreadSwitch.runOnMainThread(() -> handler.onValue(data));
        }
    }

    @Keep
    @JavascriptInterface
    public void disableJavascriptDialogBlock(Object args) {
        if (dialogBlockCallback != null && args instanceof JSONObject) {
            // The flag is inverted: {disable: true} passes false, and a missing disable key passes
            // true.
            dialogBlockCallback.disableJsDialogBlock(!((JSONObject) args).optBoolean("disable"));
        }
    }

    @Keep
    @JavascriptInterface
    public void yjsinit(Object args) {
        if (dialogBlockCallback != null) {
            dialogBlockCallback.yjsinit(args);
        }
    }
}
