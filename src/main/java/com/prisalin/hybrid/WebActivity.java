/*
 * Single-page entry activity. launchH5Activity packs h5Url, the isAction flag and an options map
 * into the intent, and onCreate reads them back before loading. Intents carrying YD_ROUTER_PUSH
 * load from the base class's router url. Other intents load from the h5Url read here, either as a
 * router action or as a plain h5 address.
 */
package com.prisalin.hybrid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.prisalin.hybrid.utils.SerializableMap;

import java.util.HashMap;

/**
 * 单页面应用入口
 */
public class WebActivity extends YdH5BaseActivity {
    /**
     * Stays empty when the extra is missing, and an empty url makes loadH5ByDirectPush load
     * nothing.
     */
    private String h5Url = "";
    private boolean isAction = false;
    private HashMap<String, Object> optionsMap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadPage, which reads the fields filled here.
        readIntentExtras();
        loadPage();
    }

    private void readIntentExtras() {

        if (getIntent().hasExtra("h5Url")) {
            h5Url = getIntent().getStringExtra("h5Url");
        }

        if (getIntent().hasExtra("isAction")) {
            isAction = getIntent().getBooleanExtra("isAction", false);
        }

        if (getIntent().hasExtra("options")) {
            SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("options");
            if (serializableMap != null) {
                optionsMap = (HashMap<String, Object>) serializableMap.getMap();
            }
        }

    }

    private void loadPage() {
        // 带有YD_ROUTER_PUSH时由路由跳转而来，否则按传入的h5Url直接加载
        if (getIntent().hasExtra("YD_ROUTER_PUSH")) {
            loadH5ByRouterPush();
        } else {
            loadH5ByDirectPush(h5Url, isAction, optionsMap);
        }
        String userAgent = getYdx5Web().getSettings().getUserAgentString();
        Log.e("==userAgent==", userAgent);
    }

    /**
     * 打开h5页面
     *
     * @param context
     * @param h5Url
     * @param isAction true表示按路由action解析，false表示直接加载h5
     * @param optionsMap
     */
    public static void launchH5Activity(Context context, String h5Url, boolean isAction, HashMap<String, Object> optionsMap) {
        // options is always added, wrapped in a SerializableMap that readIntentExtras unwraps
        // again.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("h5Url", h5Url);
        intent.putExtra("isAction", isAction);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(optionsMap);
        intent.putExtra("options", serializableMap);
        context.startActivity(intent);
    }
}
