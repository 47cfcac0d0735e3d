/*
 * Opens an H5 page in the hybrid base activity, using a URL, an action flag and an options map
 * taken from the launching intent. launchH5Activity puts these into the "h5Url", "isAction" and
 * "options" extras, wrapping the map in a SerializableMap. onCreate then reads them back into
 * fields and passes them to loadH5ByDirectPush, so the extra keys must match on both sides.
 */
package com.prisalin.yunshome.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prisalin.hybrid.YdH5BaseActivity;
import com.prisalin.hybrid.utils.SerializableMap;
import com.prisalin.yunshome.common.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

public class H5ActionActivity extends YdH5BaseActivity {

    private String mH5Url = "";
    private boolean mAction = false;
    private HashMap<String, Object> mOptionslArgs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this);
        // Must run before loadPage, which only forwards the fields filled here.
        loadIntentData();
        loadPage();
    }

    private void loadIntentData() {
        mH5Url = getIntent().getStringExtra("h5Url");
        mAction = getIntent().getBooleanExtra("isAction", false);
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("options");
        // Requires the "options" extra; launchH5Activity always sets it, even when the map passed
        // in is null.
        mOptionslArgs = (HashMap<String, Object>) serializableMap.getMap();
    }

    private void loadPage() {
        loadH5ByDirectPush(mH5Url, mAction, mOptionslArgs);
    }

    public static void launchH5Activity(Context context, String url, boolean action, Map<String, Object> map) {
        Intent intent = new Intent(context, H5ActionActivity.class);
        intent.putExtra("h5Url", url);
        intent.putExtra("isAction", action);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        intent.putExtra("options", serializableMap);
        context.startActivity(intent);
    }
}
