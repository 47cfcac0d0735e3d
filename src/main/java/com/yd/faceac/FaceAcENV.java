/*
 * Enumerates face-verification server environments, each pairing a liveness-test URL with a base
 * URL built from ServerConfig values when the enum loads; CUS starts with both empty and only its
 * base URL can be replaced later.
 */
package com.yd.faceac;

import com.prisalin.yunshome.common.rx.ServerConfig;

public enum FaceAcENV {
    STG(ServerConfig.getUrl("SERVER_FACE_STG") + "/veriface/living?upload=file&number=1", ServerConfig.getUrl("SERVER_FACE_STG") + "/veriface/"),
    PRD(ServerConfig.getUrl("SERVER_FACE") + "/veriface/living?upload=file&number=1", ServerConfig.getUrl("SERVER_FACE") + "/veriface/"),
    CUS("", "");

    private String mLiveTestUrl;
    private String mUrl;

    FaceAcENV(String liveTestUrl, String url) {
        mLiveTestUrl = liveTestUrl;
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getLiveTestUrl() {
        return mLiveTestUrl;
    }

    public static void setCUSUrl(String url) {
        CUS.mUrl = url;
    }
}
