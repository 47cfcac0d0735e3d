// Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer not served by a registry: the map's state (type, my position, camera, overlays).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private boolean myLocationEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private MyLocationData myLocationData;
    private MapStatus mapStatus;
    private final List<OverlayOptions> overlays = new ArrayList<>();

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) {
            myLocationData = data;
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        overlays.add(options);
        return new Overlay();
    }
}
