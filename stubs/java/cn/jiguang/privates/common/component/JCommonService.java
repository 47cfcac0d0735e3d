// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: the SDK's service; when it starts, the SDK starts and connects.
package cn.jiguang.privates.common.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.jiguang.privates.push.api.JPushPrivatesApi;

public class JCommonService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        JPushPrivatesApi.init(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
