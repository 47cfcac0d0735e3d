package com.yd.faceac;

public enum FaceAcENV {
    STG("http://face-stg.example:36783/veriface/living?upload=file&number=1", "http://face-stg.example:36783/veriface/"),
    PRD("https://face.example:32010/veriface/living?upload=file&number=1", "https://face.example:32010/veriface/"),
    /**
     * CUS starts with empty URLs until setCUSUrl gives it one.
     */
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

    /**
     * Only the plain URL changes; the live-test URL of CUS stays empty.
     */
    public static void setCUSUrl(String url) {
        CUS.mUrl = url;
    }
}
