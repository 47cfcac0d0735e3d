/*
 * Dispatches page calls by reflection to the page's H5SdkInstance modules and encodes every answer
 * through result; asynchronous answers go back as script through the JsInterface. Without an
 * instance every call fails with no module, and without a JsInterface asynchronous answers are
 * dropped.
 */
package com.prisalin.ydx5webview.jsbridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.prisalin.ydx5webview.jsbridge.callback.JsInterface;
import com.prisalin.ydx5webview.jsbridge.callback.YdCompletionHandler;
import com.prisalin.ydx5webview.jsbridge.module.BaseH5Module;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The object a page reaches as window._yjsbridge. A page calls
 * {@code _yjsbridge.call("namespace.method", JSON.stringify({data: arg, _ycbstub: "cbName"}))}:
 * the call goes to the page's module of that namespace, to its {@code @JavascriptInterface}
 * method of that name taking (Object) or, with a callback name, (Object, YdCompletionHandler).
 * A synchronous method's result is returned as {"code":0,"data":result}; an asynchronous one
 * answers later through the handler, which calls window[cbName]({"code":0,"data":value}).
 * A failed call returns {"code":-1,"data":reason}.
 */
public class JsBridge {
    private static final String TAG = "JsBridge";
    private static final String CALLBACK_KEY = "_ycbstub";

    private H5SdkInstance h5SdkInstance;
    private JsInterface jsInterface;
    /**
     * When on, failed results are logged as warnings.
     */
    private boolean debug;

    public void setH5SdkInstance(H5SdkInstance h5SdkInstance) {
        this.h5SdkInstance = h5SdkInstance;
    }

    public void setJsInterface(JsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Keep
    @JavascriptInterface
    public String call(String methodName, String argStr) {
        // Splits at the last dot: "a.b.c" gives namespace "a.b" and method "c"; a name without a
        // dot uses namespace "" and the whole name.
        int dot = methodName.lastIndexOf('.');
        String namespace = dot < 0 ? "" : methodName.substring(0, dot);
        String name = methodName.substring(dot + 1);
        try {
            BaseH5Module module = h5SdkInstance == null ? null : h5SdkInstance.getModule(namespace);
            if (module == null) {
                return result(-1, "no module for namespace \"" + namespace + "\"");
            }
            // Missing or empty arguments parse as {}, so the call goes on with a null argument.
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object arg = args.isNull("data") ? null : args.get("data");
            // An absent callback key gives null here, which makes the call synchronous.
            String callback = args.optString(CALLBACK_KEY, null);

            Method method = null;
            if (callback != null) {
                method = findMethod(module, name, Object.class, YdCompletionHandler.class);
            }
            // The two-argument form is tried only with a callback name; if the module has none,
            // the one-argument form runs and that callback is never called.
            boolean async = method != null;
            if (!async) {
                method = findMethod(module, name, Object.class);
            }
            if (method == null) {
                return result(-1, "no method \"" + methodName + "\"");
            }
            Object ret = async
                    ? method.invoke(module, arg, new Completion(callback))
                    : method.invoke(module, arg);
            // A void method yields null, which result sends as an empty data string.
            return result(0, ret);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "call " + methodName + " failed", e.getCause());
            // The method's own exception, not the reflection wrapper, is logged and returned as
            // the reason.
            return result(-1, String.valueOf(e.getCause()));
        } catch (Exception e) {
            Log.e(TAG, "call " + methodName + " failed", e);
            return result(-1, e.toString());
        }
    }

    private static Method findMethod(Object module, String name, Class<?>... types) {
        try {
            // getMethod finds only public methods, including inherited ones, and the annotation
            // check keeps unmarked public methods out of reach of pages.
            Method method = module.getClass().getMethod(name, types);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private String result(int code, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            // Null data becomes "", and other values are wrapped so maps, collections and arrays
            // become JSON.
            json.put("data", data == null ? "" : JSONObject.wrap(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (debug && code != 0) {
            Log.w(TAG, json.toString());
        }
        return json.toString();
    }

    /**
     * Answers one asynchronous call through the page's callback function.
     */
    private class Completion implements YdCompletionHandler<Object> {
        private final String callback;

        Completion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean done) {
            // quote makes the callback name a JSON string literal, so cb1 becomes window["cb1"].
            String fn = "window[" + JSONObject.quote(callback) + "]";
            String script = "try{" + fn + "(" + result(0, value) + ");"
                    + (done ? "delete " + fn + ";" : "") + "}catch(e){}";
            if (jsInterface != null) {
                jsInterface.evaluateJavascript(script);
            }
        }
    }
}
