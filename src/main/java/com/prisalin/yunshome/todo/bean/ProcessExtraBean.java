/*
 * Pairs a URI with a flat set of fields about a file (id, name, new name, path, size, type, time,
 * catalog) and about the process application it is tied to (number, instance id, definition name,
 * applicant, filler, department, unit, dates). The URI is set through a constructor or setUri and
 * read through getUri. Every other field has a getter and setter named exactly after it, upper
 * case included. Nothing is computed, validated or linked, so the caller fills each field.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

/**
 * Description：流转记录
 */
public class ProcessExtraBean implements Serializable {

    /**
     * Exposed through getUri and setUri rather than accessors named after the field; it is null
     * when the no-argument constructor is used.
     */
    private String mUri;

    /**
     * Leaves every field at its Java default: null for Strings, 0 for FILE_SIZE,
     * SEPARATE_QUERY_FLAG and IFDELETED.
     */
    public ProcessExtraBean() {
    }

    /**
     * Runs the no-argument constructor first and then stores the URI, so new ProcessExtraBean("a")
     * has uri "a" and every other field at its default.
     */
    public ProcessExtraBean(String uri) {
        this();
        this.mUri = uri;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String mUri) {
        this.mUri = mUri;
    }

    /**
     * FILE_SIZE is a long, so sizes past the int range (over 2147483647) still fit; 0 means either
     * never set or a real zero, with no way to tell them apart.
     */
    private long FILE_SIZE;
    /**
     * The query flag is an int defaulting to 0; this class gives its values no meaning.
     */
    private int SEPARATE_QUERY_FLAG;
    /**
     * RELATIONID and RELATION_ID are two separate fields with separate accessors; setting one
     * leaves the other unchanged.
     */
    private String RELATIONID;
    private String RELATION_ID;
    private String GROUP_ID;
    /**
     * IFDELETED is an int here, unlike ProcessApplierBean's String ifdeleted, so comparisons use
     * numbers, and an unset value reads as 0.
     */
    private int IFDELETED;
    private String PROCESSINSTID;
    private String OPERATORNAME;
    private String OPERATORID;
    /**
     * The time and date fields here (UPDATETIME, CREATEDATE, APPDATE, FILE_TIME, CREATETIME) are
     * plain Strings with no parsing, so their format is whatever was supplied.
     */
    private String UPDATETIME;
    private String DEPARTMENTID;
    private String PROCESSDEFNAME;
    private String FILE_NEW_NAME;
    private String FILLMANID;
    private String APPPOST;
    private String APPLYPID;
    private String CREATEDATE;
    private String DEPARTMENT;
    /**
     * FILE_ID, FILE_NAME, FILE_NEW_NAME and FILE_PATH are stored independently; nothing derives a
     * name from the path or checks that they refer to the same file.
     */
    private String FILE_ID;
    private String APPLYNO;
    private String FILE_NAME;
    private String FILLMAN;
    private String FILE_PATH;
    private String APPDATE;
    private String APPLERID;
    private String APPLER;
    private String APPLYUNIT;
    private String APPCATE;
    private String CONDITION;
    private String FILE_CATALOG;
    private String FILE_TYPE;
    private String FILE_TIME;
    private String CREATETIME;


    public String getOPERATORNAME() {
        return OPERATORNAME;
    }

    public void setOPERATORNAME(String OPERATORNAME) {
        this.OPERATORNAME = OPERATORNAME;
    }

    public String getAPPLERID() {
        return APPLERID;
    }

    public void setAPPLERID(String APPLERID) {
        this.APPLERID = APPLERID;
    }

    /**
     * Returns the primitive long, so an unset size comes back as 0, never null.
     */
    public long getFILE_SIZE() {
        return FILE_SIZE;
    }

    public void setFILE_SIZE(long FILE_SIZE) {
        this.FILE_SIZE = FILE_SIZE;
    }

    public String getUPDATETIME() {
        return UPDATETIME;
    }

    public void setUPDATETIME(String UPDATETIME) {
        this.UPDATETIME = UPDATETIME;
    }

    public String getDEPARTMENTID() {
        return DEPARTMENTID;
    }

    public void setDEPARTMENTID(String DEPARTMENTID) {
        this.DEPARTMENTID = DEPARTMENTID;
    }

    public String getAPPLYNO() {
        return APPLYNO;
    }

    public void setAPPLYNO(String APPLYNO) {
        this.APPLYNO = APPLYNO;
    }

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public void setFILE_NAME(String FILE_NAME) {
        this.FILE_NAME = FILE_NAME;
    }

    public String getFILLMAN() {
        return FILLMAN;
    }

    public void setFILLMAN(String FILLMAN) {
        this.FILLMAN = FILLMAN;
    }

    public String getAPPDATE() {
        return APPDATE;
    }

    public void setAPPDATE(String APPDATE) {
        this.APPDATE = APPDATE;
    }

    /**
     * Reads RELATIONID only; RELATION_ID has its own getter further down.
     */
    public String getRELATIONID() {
        return RELATIONID;
    }

    public void setRELATIONID(String RELATIONID) {
        this.RELATIONID = RELATIONID;
    }

    public String getOPERATORID() {
        return OPERATORID;
    }

    public void setOPERATORID(String OPERATORID) {
        this.OPERATORID = OPERATORID;
    }

    public String getPROCESSDEFNAME() {
        return PROCESSDEFNAME;
    }

    public void setPROCESSDEFNAME(String PROCESSDEFNAME) {
        this.PROCESSDEFNAME = PROCESSDEFNAME;
    }

    public String getFILE_TIME() {
        return FILE_TIME;
    }

    public void setFILE_TIME(String FILE_TIME) {
        this.FILE_TIME = FILE_TIME;
    }

    public int getSEPARATE_QUERY_FLAG() {
        return SEPARATE_QUERY_FLAG;
    }

    public void setSEPARATE_QUERY_FLAG(int SEPARATE_QUERY_FLAG) {
        this.SEPARATE_QUERY_FLAG = SEPARATE_QUERY_FLAG;
    }

    public String getRELATION_ID() {
        return RELATION_ID;
    }

    public void setRELATION_ID(String RELATION_ID) {
        this.RELATION_ID = RELATION_ID;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(String CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    public String getFILE_NEW_NAME() {
        return FILE_NEW_NAME;
    }

    public void setFILE_NEW_NAME(String FILE_NEW_NAME) {
        this.FILE_NEW_NAME = FILE_NEW_NAME;
    }

    public String getFILLMANID() {
        return FILLMANID;
    }

    public void setFILLMANID(String FILLMANID) {
        this.FILLMANID = FILLMANID;
    }

    public String getAPPPOST() {
        return APPPOST;
    }

    public void setAPPPOST(String APPPOST) {
        this.APPPOST = APPPOST;
    }

    public String getAPPLYPID() {
        return APPLYPID;
    }

    public void setAPPLYPID(String APPLYPID) {
        this.APPLYPID = APPLYPID;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    public String getDEPARTMENT() {
        return DEPARTMENT;
    }

    public void setDEPARTMENT(String DEPARTMENT) {
        this.DEPARTMENT = DEPARTMENT;
    }

    public String getFILE_ID() {
        return FILE_ID;
    }

    public void setFILE_ID(String FILE_ID) {
        this.FILE_ID = FILE_ID;
    }

    public String getFILE_PATH() {
        return FILE_PATH;
    }

    public void setFILE_PATH(String FILE_PATH) {
        this.FILE_PATH = FILE_PATH;
    }

    public String getAPPLER() {
        return APPLER;
    }

    public void setAPPLER(String APPLER) {
        this.APPLER = APPLER;
    }

    public String getAPPCATE() {
        return APPCATE;
    }

    public void setAPPCATE(String APPCATE) {
        this.APPCATE = APPCATE;
    }

    public String getGROUP_ID() {
        return GROUP_ID;
    }

    public void setGROUP_ID(String GROUP_ID) {
        this.GROUP_ID = GROUP_ID;
    }

    public String getPROCESSINSTID() {
        return PROCESSINSTID;
    }

    public void setPROCESSINSTID(String PROCESSINSTID) {
        this.PROCESSINSTID = PROCESSINSTID;
    }

    public String getFILE_CATALOG() {
        return FILE_CATALOG;
    }

    public void setFILE_CATALOG(String FILE_CATALOG) {
        this.FILE_CATALOG = FILE_CATALOG;
    }

    /**
     * Returns an int, so a missing value and an explicit 0 look the same to callers.
     */
    public int getIFDELETED() {
        return IFDELETED;
    }

    public void setIFDELETED(int IFDELETED) {
        this.IFDELETED = IFDELETED;
    }

    public String getCONDITION() {
        return CONDITION;
    }

    public void setCONDITION(String CONDITION) {
        this.CONDITION = CONDITION;
    }

    public String getFILE_TYPE() {
        return FILE_TYPE;
    }

    public void setFILE_TYPE(String FILE_TYPE) {
        this.FILE_TYPE = FILE_TYPE;
    }

    public String getAPPLYUNIT() {
        return APPLYUNIT;
    }

    public void setAPPLYUNIT(String APPLYUNIT) {
        this.APPLYUNIT = APPLYUNIT;
    }
}
