// Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer not served by a registry: an overlay added to the map.
package com.baidu.mapapi.map;

public class Overlay {
}
