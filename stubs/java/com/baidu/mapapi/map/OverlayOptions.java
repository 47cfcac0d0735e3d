// Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer not served by a registry: what an overlay looks like.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
