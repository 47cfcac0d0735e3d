/*
 * Provider registered with ARouter at the path /main/provider, through which other modules reach
 * this module's screens and one server call. The navigation methods pass through to HomeActivity
 * or to a scan entry point. recordRecentlyUsed turns a RecentlyUsedAction into a JSON request body
 * and posts it through MainApiClient, ignoring the reply.
 */
package com.prisalin.yunshome.main.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.probe.RecentlyUsedAction;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.main.api.MainApiClient;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;
import com.prisalin.yunshome.main.ui.activity.ScanActivity;

import okhttp3.RequestBody;

@Route(path = "/main/provider")
public class ModuleMainProviderImpl implements IModuleMainProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void openHome(Context context) {
        HomeActivity.start(context);
    }

    @Override
    public void switchTab(Context context, int type) {
        // The type is passed through unchanged; HomeActivity uses it to choose which tab to show.
        HomeActivity.start(context, type);
    }

    @Override
    @Deprecated
    public void addFragment(Fragment fragment, int from, int requestCode, boolean needAlbum) {
        // ScanActivity.start asks for camera permission first and launches the scanner only if it
        // is granted.
        ScanActivity.start(fragment, from, requestCode, needAlbum);
    }

    @Override
    public void showFragment(FragmentActivity activity, int requestCode, boolean needAlbum) {
        // The call to startScan carries only the activity, the request code and null options. The
        // album flag therefore travels through preferences and must be written before the scan
        // starts.
        PrefUtils.setNeedAlbum(needAlbum);
        ScanUtil.startScan(activity, requestCode, null);
    }

    @Override
    public void recordRecentlyUsed(RecentlyUsedAction action) {
        MainApiClient mainModel = MainApiClient.forServer("SERVER_APP");
        RequestBody body = JsonUtil.toRequestBody(new Gson().toJson(action));
        // Both callbacks are empty, so the request is fire-and-forget: success, failure and the
        // reply body are not acted on here.
        ResponseObserver rxSubscriber = new ResponseObserver() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFinish() {
            }
        };
        // The transformer moves the request to an IO thread and brings delivery back to the main
        // thread before the observer subscribes.
        mainModel.bindRecentlyUsed(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
    }
}
