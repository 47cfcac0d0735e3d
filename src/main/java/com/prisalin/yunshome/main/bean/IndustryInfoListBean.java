/*
 * Holds a list of task rows; each row has an id, name, creation time and to-do URL that are
 * read-only, and a read flag, the only value with a setter, so a row can be marked read locally.
 */
package com.prisalin.yunshome.main.bean;

import java.util.List;

/**
 * 业界动态任务列表
 */
public class IndustryInfoListBean {
    /**
     * getRows returns this field as it is, so it is null when nothing filled it; there is no
     * empty-list fallback.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String taskId;
        private String taskName;
        private String createTime;
        private String todoUrl;
        /**
         * 0 未读，1 已读
         */
        private int isRead;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTodoUrl() {
            return todoUrl;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * Accepts any int; the field's comment defines only 0 and 1.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
