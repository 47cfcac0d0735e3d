// Stand-in for the Weex engine (com.taobao.weex), a page renderer not served by a registry: what the page says about one component: its ref, type, parent and attributes.
package com.taobao.weex.ui.action;

import com.taobao.weex.dom.WXAttr;

public class BasicComponentData {

    private final WXAttr attrs = new WXAttr();

    public BasicComponentData(String ref, String componentType, String parentRef) {
    }

    public WXAttr getAttrs() {
        return attrs;
    }
}
