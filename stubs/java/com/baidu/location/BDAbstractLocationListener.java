// Stand-in for Baidu location (com.baidu.location), a device service not served by a registry: hears each fix.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
