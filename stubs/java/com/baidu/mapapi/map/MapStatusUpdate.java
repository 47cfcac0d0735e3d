// Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer not served by a registry: a camera change.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
