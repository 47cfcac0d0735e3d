/*
 * Holds one page of notices as a list of records. Each record has title, abstract, cover, link,
 * type, status and creation time, and only the status can be changed after reading.
 */
package com.prisalin.yunshome.common.bean;

import java.util.List;

/**
 * A page of notices.
 */
public class NoticeBean {

    /**
     * records stays null, not empty, when no list was written into the page.
     */
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * A notice: title, abstract, cover picture, where it leads, and whether it was read.
     */
    public static class RecordsDTO {

        private String ydNewsId;
        private String newsTitle;
        private String newsContentAbstract;
        /**
         * newsType and newsStatus are ints that read 0 when absent, and nothing here gives meaning
         * to their values.
         */
        private int newsType;
        private int newsStatus;
        private String newsRedirectUrl;
        private String coverPicUrl;
        private String createTime;

        public String getYdNewsId() {
            return ydNewsId;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getNewsContentAbstract() {
            return newsContentAbstract;
        }

        public int getNewsType() {
            return newsType;
        }

        public int getNewsStatus() {
            return newsStatus;
        }

        /**
         * Only the status has a setter, and the record changes in place, so every list holding
         * this record sees the new value.
         */
        public void setNewsStatus(int newsStatus) {
            this.newsStatus = newsStatus;
        }

        public String getNewsRedirectUrl() {
            return newsRedirectUrl;
        }

        public String getCoverPicUrl() {
            return coverPicUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

    }

}
