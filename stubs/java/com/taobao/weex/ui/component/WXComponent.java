// Stand-in for the Weex engine (com.taobao.weex), a page renderer not served by a registry: a native component of a page: its host view and its attributes.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXAttr;
import com.taobao.weex.ui.action.BasicComponentData;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class WXComponent<T extends View> {

    private final WXSDKInstance instance;
    private final BasicComponentData data;
    private T hostView;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this.instance = instance;
        this.data = basicComponentData;
    }

    protected abstract T initComponentHostView(Context context);

    /** Makes the host view and applies the page's attributes to it. */
    public T createView() {
        hostView = initComponentHostView(instance.getContext());
        updateAttrs(new HashMap<>(getAttrs()));
        return hostView;
    }

    public T getHostView() {
        return hostView;
    }

    public WXAttr getAttrs() {
        return data.getAttrs();
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    /** Stores the attributes; each goes to setProperty, or else to the setter marked with its name. */
    public void updateAttrs(Map<String, Object> attrs) {
        getAttrs().putAll(attrs);
        for (Map.Entry<String, Object> attr : attrs.entrySet()) {
            if (setProperty(attr.getKey(), attr.getValue())) {
                continue;
            }
            for (Method method : getClass().getMethods()) {
                WXComponentProp prop = method.getAnnotation(WXComponentProp.class);
                if (prop != null && prop.name().equals(attr.getKey()) && method.getParameterTypes().length == 1) {
                    try {
                        method.invoke(this, attr.getValue());
                    } catch (ReflectiveOperationException | IllegalArgumentException e) {
                        throw new IllegalStateException(attr.getKey(), e);
                    }
                }
            }
        }
    }

    /** Applies an attribute the component handles itself; false when it does not. */
    protected boolean setProperty(String key, Object param) {
        return false;
    }
}
