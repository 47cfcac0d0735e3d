package com.prisalin.yunshome.common.bean;

/**
 * A picture of the home carousel and the page it opens.
 */
public class CarouselBean {

    private String imageId;
    private String url;

    public String getImageId() {
        return imageId;
    }

    public String getUrl() {
        return url;
    }

}
