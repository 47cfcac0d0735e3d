// Stand-in for the Weex engine (com.taobao.weex), a page renderer not served by a registry: a component's attributes.
package com.taobao.weex.dom;

import java.util.HashMap;

public class WXAttr extends HashMap<String, Object> {
}
