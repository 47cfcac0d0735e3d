package util.cache;

import android.app.Application;

import app.config.SdkConfig;

/**
 * The application context that the SDK was configured with (SdkConfig.configure).
 */
public class AppContextHolder {

    public static Application getAppContext() {
        return SdkConfig.getInstance().getApplication();
    }
}
