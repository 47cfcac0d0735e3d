// Stand-in for the Weex engine (com.taobao.weex), a page renderer not served by a registry: one page. There is no JavaScript engine: a page is the JSON tree of components the page's script would
// create ({"type", "attr", "children", "onclick": {"module", "method", "args"}}); "div" and "text" are built in, other types
// are the registered components, and a tap on a node calls its module method as the script would.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WXSDKInstance {

    private static final String TAG = "WXSDKInstance";
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, WXModule> modules = new HashMap<>();
    private IWXRenderListener renderListener;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
        // The engine's application is set here each time a page is made, whereas the real engine
        // sets it once when WXSDKEngine is initialized.
        WXSDKEngine.application = context.getApplicationContext();
        WXSDKManager.getInstance().add(this);
    }

    public Context getContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    /** Renders the page source (template) on the main thread. */
    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        // The pageName, options, jsonInitData and flag are ignored, and the template is parsed as
        // a JSON tree rather than run as a script, whereas the real engine hands the options and
        // init data to the page's script.
        main.post(() -> build(template));
    }

    /** Fetches the page source from the URL, then renders it. */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        new Thread(() -> {
            try {
                // The page is fetched with a plain connection on its own thread instead of through
                // the engine's HTTP adapter, and any reply other than 200 is reported as
                // wx_network_error.
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != 200) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
                render(pageName, new String(bytes.toByteArray(), StandardCharsets.UTF_8), options, jsonInitData, flag);
            } catch (Exception e) {
                main.post(() -> fail("wx_network_error", String.valueOf(e)));
            }
        }, "weex-bundle").start();
    }

    private void fail(String errCode, String msg) {
        if (!destroyed && renderListener != null) {
            renderListener.onException(this, errCode, msg);
        }
    }

    private void build(String template) {
        if (destroyed) {
            return;
        }
        View root;
        try {
            root = view(new JSONObject(template), null);
        } catch (JSONException | RuntimeException e) {
            fail("wx_render_error", String.valueOf(e));
            return;
        }
        if (renderListener != null) {
            renderListener.onViewCreated(this, root);
            root.measure(0, 0);
            renderListener.onRenderSuccess(this, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
    }

    private View view(JSONObject node, WXVContainer parent) throws JSONException {
        String type = node.getString("type");
        JSONObject attr = node.optJSONObject("attr");
        View view;
        Class<? extends WXComponent> componentClass = WXSDKEngine.COMPONENTS.get(type);
        if (componentClass != null) {
            BasicComponentData data = new BasicComponentData(node.optString("ref"), type, null);
            for (Iterator<String> keys = attr == null ? null : attr.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                data.getAttrs().put(key, attr.get(key));
            }
            try {
                view = componentClass.getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                        .newInstance(this, parent, data).createView();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(type, e);
            }
        } else if ("text".equals(type)) {
            TextView text = new TextView(context);
            text.setText(attr == null ? "" : attr.optString("value"));
            view = text;
        } else if ("div".equals(type)) {
            LinearLayout div = new LinearLayout(context);
            div.setOrientation(LinearLayout.VERTICAL);
            JSONArray children = node.optJSONArray("children");
            for (int i = 0; children != null && i < children.length(); i++) {
                div.addView(view(children.getJSONObject(i), null), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view = div;
        } else {
            throw new IllegalArgumentException("unknown component " + type);
        }
        JSONObject onclick = node.optJSONObject("onclick");
        if (onclick != null) {
            view.setOnClickListener(v -> {
                JSONArray args = onclick.optJSONArray("args");
                Object[] values = new Object[args == null ? 0 : args.length()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = args.opt(i);
                }
                callModule(onclick.optString("module"), onclick.optString("method"), values);
            });
        }
        return view;
    }

    /**
     * A page's call of a module method, as the script bridge makes it: the page's module of that name
     * (made on first use) runs its JSMethod of that name. Arguments are matched to the parameters by
     * position; a callback the page did not pass answers into the log.
     */
    public Object callModule(String moduleName, String methodName, Object... args) {
        Class<? extends WXModule> moduleClass = WXSDKEngine.MODULES.get(moduleName);
        if (moduleClass == null) {
            throw new IllegalArgumentException("no module " + moduleName);
        }
        try {
            WXModule module = modules.get(moduleName);
            if (module == null) {
                module = moduleClass.getDeclaredConstructor().newInstance();
                module.mWXSDKInstance = this;
                modules.put(moduleName, module);
            }
            for (Method method : moduleClass.getMethods()) {
                if (method.getName().equals(methodName) && method.isAnnotationPresent(JSMethod.class)) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        Object arg = i < args.length ? args[i] : null;
                        values[i] = types[i] == JSCallback.class && !(arg instanceof JSCallback) ? logCallback(moduleName + "." + methodName) : arg;
                    }
                    // The method runs on the calling thread whatever its JSMethod uiThread says,
                    // whereas the real engine moves uiThread methods onto the main thread.
                    return method.invoke(module, values);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(moduleName + "." + methodName, e);
        }
        throw new IllegalArgumentException("no method " + moduleName + "." + methodName);
    }

    private static JSCallback logCallback(String call) {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                Log.i(TAG, call + " -> " + data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        };
    }

    /** An event for the page's script (a global event such as the title bar's back or right button). */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        // The event is only logged, whereas the real engine delivers it to the page's global event
        // listeners, so no script sees it here.
        Log.i(TAG, "global event " + eventName + " " + params);
    }

    /**
     * These lifecycle hooks are empty here, whereas the real engine passes them on to the page's
     * modules and components.
     */
    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }

    /** Hands an activity result to the page's modules. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : modules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void destroy() {
        destroyed = true;
        modules.clear();
        WXSDKManager.getInstance().remove(this);
    }
}
