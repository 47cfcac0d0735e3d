// Stand-in server: the endpoints of one module of the app, registered on the router.
package com.prisalin.yunshome.stubserver;

public interface Endpoints {
    void register(Router router);
}
