// Stand-in for the Weex engine (com.taobao.weex), a page renderer not served by a registry: the image component: its "src" is shown by the host ImageView.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

public class WXImage extends WXComponent<ImageView> {

    public WXImage(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected ImageView initComponentHostView(Context context) {
        return new ImageView(context);
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        if ("src".equals(key) && getHostView() != null) {
            getHostView().setImageURI(Uri.parse(String.valueOf(param)));
            return true;
        }
        return false;
    }
}
