/*
 * Decides how an h5 page is loaded for subclasses such as WebActivity. Each entry point asks
 * H5ResourceResolver for an address, then calls the inherited loadH5Page for online results, or
 * loadLocal with the module name and version for local ones. The back key steps back through web
 * history before closing the page.
 */
package com.prisalin.hybrid;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.prisalin.hybrid.callback.Callback2;
import com.prisalin.hybrid.container.H5BaseActivity;

import java.util.Map;

/**
 * h5基类，用于管理h5资源加载.
 */

public class YdH5BaseActivity extends H5BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * An empty action is ignored. Failed router lookups arrive with isOnline false and a null
     * module and version, and go to loadLocal.
     */
    private void loadModuleAction(final String action, final Map<String, Object> options) {
        try {
            if (TextUtils.isEmpty(action)) {
                return;
            }
            H5ResourceResolver.getInstance(this).resolveRouterAction(action, new Callback2() {
                @Override
                public void handle(String url, String moduleName, String version, boolean isOnline) {
                    if (isOnline) {
                        loadH5Page(url, options);
                    } else {
                        loadLocal(moduleName, version, options);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * isAction decides whether h5Url is treated as a router action or as an h5 address; an empty
     * h5Url loads nothing.
     */
    public void loadH5ByDirectPush(final String h5Url, boolean isAction, final Map<String, Object> options) {
        if (!TextUtils.isEmpty(h5Url)) {
            if (isAction) {
                loadModuleAction(h5Url, options);
            } else {
                loadH5(h5Url, options);
            }
        }
    }

    /**
     * Works on the url and optionsMap fields inherited from H5BaseActivity. Any url containing
     * "http", which also covers "https", is loaded directly; for example, "shop/index" contains
     * neither and is resolved as a router url.
     */
    public void loadH5ByRouterPush() {
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("https") && !url.contains("http")) {
                H5ResourceResolver.getInstance(this).resolveRouterUrl(url, new Callback2() {
                    @Override
                    public void handle(String url, String moduleName, String version, boolean isOnline) {
                        if (isOnline) {
                            loadH5Page(url, optionsMap);
                        } else {
                            loadLocal(moduleName, version, optionsMap);
                        }
                    }
                });
            } else {
                loadH5Page(url, optionsMap);
            }
        }
    }

    /**
     * When no module matches, the resolver returns url itself flagged online, so the page still
     * loads from its given address.
     */
    public void loadH5(final String url, final Map<String, Object> options) {
        try {
            H5ResourceResolver.getInstance(getApplication()).resolveH5Url(url, new Callback2() {
                @Override
                public void handle(String url, String moduleName, String version, boolean isOnline) {
                    if (isOnline) {
                        loadH5Page(url, options);
                    } else {
                        loadLocal(moduleName, version, options);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back pops the web history when possible and otherwise finishes; either way the key is
     * consumed, so super never sees Back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getYdx5Web() != null && getYdx5Web().canGoBack()) {
                getYdx5Web().goBack(); // goBack()表示返回YdX5Web的上一页面
            } else {
                finish();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
