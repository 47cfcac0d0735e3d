/*
 * Lazily created singleton whose init() takes the Application from SdkConfig and has
 * H5ConfigOperate register subscribe modules and check out-of-date apps.
 */
package h5.cache;

import android.app.Application;

import app.config.SdkConfig;

import com.prisalin.h5zcache.config.H5ConfigOperate;

public class SyteTiaManager {

    private static volatile SyteTiaManager instance;

    private SyteTiaManager() {
    }

    /**
     * Double-checked locking on a volatile field gives one instance that every thread sees fully
     * built.
     */
    public static SyteTiaManager getInstance() {
        if (instance == null) {
            synchronized (SyteTiaManager.class) {
                if (instance == null) {
                    instance = new SyteTiaManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        Application application = SdkConfig.getInstance().getApplication();
        // When SdkConfig has no Application yet, init() does nothing.
        if (application != null) {
            H5ConfigOperate configOperate = H5ConfigOperate.getInstance(application);
            configOperate.registerSubscribeModule();
            configOperate.checkOutDateApps();
        }
    }
}
