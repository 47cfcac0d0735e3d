/*
 * Serializable holder of a file name and a file path; the upper-case field names carry straight
 * into the accessor names getFILE_NAME and getFILE_PATH.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class SubDetailFileBean implements Serializable {
    private String FILE_NAME;
    private String FILE_PATH;

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public void setFILE_NAME(String FILE_NAME) {
        this.FILE_NAME = FILE_NAME;
    }

    public String getFILE_PATH() {
        return FILE_PATH;
    }

    public void setFILE_PATH(String FILE_PATH) {
        this.FILE_PATH = FILE_PATH;
    }
}
