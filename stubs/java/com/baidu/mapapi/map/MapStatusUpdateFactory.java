// Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer not served by a registry: makes camera changes.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
