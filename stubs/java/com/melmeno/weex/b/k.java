// Stand-in for the EMAS Weex container (com.melmeno.weex), not served by a registry: its page fragment (a minified class; its members keep the
// names the app calls): F0/G0 add a page made from a bundle's source or URL to a container, O0 sets the render
// listener, M0(true) renders, C0 is the page's instance, y0 destroys it.
package com.melmeno.weex.b;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;

public class k extends Fragment {

    private String source;
    private boolean online;
    private String pageName;
    private HashMap<String, Object> options;
    private String initData;
    private WXSDKInstance instance;
    private e listener = new e();
    private FrameLayout container;

    /** A page rendered from the bundle's source, added to the container. */
    public static Fragment F0(FragmentActivity activity, Class<? extends k> type, String template, String pageName,
                              HashMap<String, Object> options, String initData, int containerId) {
        return add(activity, type, template, false, pageName, options, initData, containerId);
    }

    /** A page rendered from the bundle's URL, added to the container. */
    public static Fragment G0(FragmentActivity activity, Class<? extends k> type, String url, String pageName,
                              HashMap<String, Object> options, String initData, int containerId) {
        return add(activity, type, url, true, pageName, options, initData, containerId);
    }

    private static k add(FragmentActivity activity, Class<? extends k> type, String source, boolean online, String pageName,
                         HashMap<String, Object> options, String initData, int containerId) {
        k page;
        try {
            page = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
        page.source = source;
        page.online = online;
        page.pageName = pageName;
        page.options = options;
        page.initData = initData;
        page.instance = new WXSDKInstance(activity);
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, page).commitNow();
        return page;
    }

    public WXSDKInstance C0() {
        return instance;
    }

    public void O0(e renderListener) {
        listener = renderListener;
    }

    /** Renders the page now (true), once the listener is set. */
    public void M0(boolean renderNow) {
        if (!renderNow || instance == null) {
            return;
        }
        instance.registerRenderListener(new IWXRenderListener() {
            @Override
            public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
                View shown = listener.onCreateView(wxsdkInstance, view);
                if (container != null) {
                    container.removeAllViews();
                    container.addView(shown);
                }
                listener.onViewCreated(wxsdkInstance, shown);
            }

            @Override
            public void onRenderSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
                listener.onRenderSuccess(wxsdkInstance, width, height);
            }

            @Override
            public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
                listener.onRefreshSuccess(wxsdkInstance, width, height);
            }

            @Override
            public void onException(WXSDKInstance wxsdkInstance, String errCode, String msg) {
                listener.onException(wxsdkInstance, false, errCode, msg);
            }
        });
        if (online) {
            instance.renderByUrl(pageName, source, options, initData, WXRenderStrategy.APPEND_ASYNC);
        } else {
            instance.render(pageName, source, options, initData, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        return container;
    }

    /** Destroys the page's instance. */
    public void y0() {
        if (instance != null) {
            instance.destroy();
            instance = null;
        }
    }

    /** The render listener; by default it shows the page's view as it is. */
    public static class e implements IWXRenderListener {

        public View onCreateView(WXSDKInstance instance, View view) {
            return view;
        }

        @Override
        public void onViewCreated(WXSDKInstance instance, View view) {
        }

        @Override
        public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        }

        @Override
        public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        }

        @Override
        public void onException(WXSDKInstance instance, String errCode, String msg) {
        }

        public void onException(WXSDKInstance instance, boolean shouldDegrade, String errCode, String msg) {
            onException(instance, errCode, msg);
        }
    }
}
