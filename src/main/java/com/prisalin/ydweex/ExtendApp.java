/*
 * Application class whose onCreate and attachBaseContext each place the super call between
 * matching AppStateInfo begin and end calls.
 */
package com.prisalin.ydweex;

import android.app.Application;
import android.content.Context;

import com.welvilio.agent.android.engine.external.AppStateInfo;

public class ExtendApp extends Application {
    @Override public void onCreate() {
        AppStateInfo.onCreateAppBegin(ExtendApp.class.getName());
        super.onCreate();
        AppStateInfo.onCreateAppEnd(getClass().getName());
    }
    @Override public void attachBaseContext(Context base) {
        AppStateInfo.attachBaseContextBegin(this,base);
        super.attachBaseContext(base);
        AppStateInfo.attachBaseContextEnd(this);
    }
}
