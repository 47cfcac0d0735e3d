/*
 * Holds two separate location helpers. navigateToAddress offers a bottom dialog listing only the
 * map apps found installed, then starts the chosen app with a route or geocoder URI for the given
 * coordinates. An instance handles one-shot positioning: startLocation registers the listener with
 * the shared location service and starts it. The listener reports once and then calls
 * stopLocation, which unregisters it and stops the service.
 */
package com.prisalin.yunshome.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.hjq.toast.ToastUtils;
import com.prisalin.checkinstall.utils.SystemUtil;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.config.AppConfig;
import com.prisalin.yunshome.common.location.BaiduLocationHelper;
import com.prisalin.yunshome.common.dialog.BottomOptionDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationNavigator {


    /**
     * Installation is judged by the package manager; a package not listed in the manifest's
     * queries cannot be seen and counts as not installed.
     */
    private static boolean isAppInstalled(Context context, String pkgName) {
        return SystemUtil.isAppInstalled(context, pkgName);
    }


    // 选择导航框
    public static void navigateToAddress(Context context, String lat, String lng, String address) {

        // Labels are added in a fixed order, and the same list backs the dialog options, so the
        // selected position indexes back into it to find the app.
        List<String> mapList = new ArrayList<>();
        if (isAppInstalled(context, "com.autonavi.minimap")) {
            mapList.add("高德地图");
        }
        if (isAppInstalled(context, "com.baidu.BaiduMap")) {
            mapList.add("百度地图");
        }
        if (isAppInstalled(context, "com.tencent.map")) {
            mapList.add("腾讯地图");
        }
        // With no supported map app installed, a toast is shown and no dialog opens.
        if (CollectionUtils.isEmpty(mapList)) {
            ToastUtils.show("请先本地安装相关APP");
            return;
        }
        BottomOptionDialog optionDialog = BottomOptionDialog.create(context, new BottomOptionDialog.OnOptionClickListener() {
            @Override
            public void onOptionSelected(BottomOptionDialog dialog, int position) {
                Intent intent = null;
                switch (mapList.get(position)) {
                    case "高德地图":
                        // Coordinates are inserted as given, while the address is URI-encoded; the
                        // start coordinates are left empty.
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(address) + "&dev=0&t=2"));
                        break;
                    case "百度地图":
                        // This branch passes only the coordinates, not the address.
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("baidumap://map/geocoder?location=" + lat + "," + lng));
                        break;
                    case "腾讯地图":
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + Uri.encode(address) + "&tocoord=" + lat + "," + lng + "&policy=0&referer=appName"));
                        break;
                }
                if (intent != null) {
                    try {
                        // Any failure to start the map app is caught and ignored, so choosing an
                        // option may do nothing.
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        optionDialog.setOptions(mapList.toArray(new String[mapList.size()]));
        optionDialog.show();
    }




    public interface LocationCallback {

        void onLocation(String address);

    }

    private LocationCallback callback;

    private BaiduLocationHelper locationService;


    public void startLocation(Context context, LocationCallback locationCallback) {
        callback = locationCallback;
        locationService = AppConfig.INSTANCE.getLocService();
        locationService.registerListener(locationListener);
        // The service's default option is applied before each start.
        BaiduLocationHelper.setLocationOption(locationService.getDefaultOption());
        locationService.start();
    }

    public void stopLocation() {
        if (locationService != null) {
            locationService.unregisterListener(locationListener);
            locationService.stop();
        }
    }


    /**
     * Created with the instance, so startLocation registers and stopLocation unregisters the same
     * listener object.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            if (location == null || location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation && location.getLocType() != BDLocation.TypeOffLineLocation) {
                // The callback receives either this failure text or a JSON string, so callers must
                // tell the two apart.
                callback.onLocation("获取定位失败");
            } else {
                // Success delivers e.g. {"longitude":121.5,"latitude":31.2}; a JSONException only
                // prints a trace, and the partly filled object is still sent.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("longitude", location.getLongitude());
                    jsonObject.put("latitude", location.getLatitude());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onLocation(jsonObject.toString());
                }
            }
            // Stopping after the first result, success or failure, makes each startLocation a
            // single fix.
            stopLocation();
        }

    };
}
