/*
 * Describes one attached file by name, server path, local path and type. It is Serializable, so it
 * can go into a Bundle or be deep-copied by CollectionUtils.copyList. The two-argument constructor
 * fills only the name and local path, and the server path and type are set through setters later.
 */
package com.prisalin.yunshome.common.bean;

import java.io.Serializable;

/**
 * An attached file: its name, its server address and, before upload, its local path.
 */
public class FileBean implements Serializable {

    private String fileName;
    private String filePath;
    private String localPath;
    private String fileType;
    private String processExplain;

    /**
     * The no-argument constructor leaves every field null.
     */
    public FileBean() {
    }

    /** A file picked on the device, not uploaded yet. */
    public FileBean(String fileName, String localPath) {
        this.fileName = fileName;
        // filePath and fileType stay null here until their setters are called.
        this.localPath = localPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * processExplain has a getter but no setter, so it holds only what was written into the object
     * from outside.
     */
    public String getProcessExplain() {
        return processExplain;
    }

}
