/*
 * Holds one record of four strings (DICTID, DICTNAME, DICTTYPEID, SEQNO) and two ints (RANK,
 * STATUS). The int fields default to 0, so an unset value cannot be told apart from an explicit 0.
 * SEQNO is a String, so sorting by it compares text, and "10" sorts before "9".
 */
package com.prisalin.yunshome.todo.bean;

public class TypeDesc {

    private String DICTID;
    private String DICTNAME;
    private String DICTTYPEID;
    private int RANK;
    private String SEQNO;
    private int STATUS;

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getSEQNO() {
        return SEQNO;
    }

    public void setSEQNO(String SEQNO) {
        this.SEQNO = SEQNO;
    }

    public String getDICTTYPEID() {
        return DICTTYPEID;
    }

    public void setDICTTYPEID(String DICTTYPEID) {
        this.DICTTYPEID = DICTTYPEID;
    }

    public int getRANK() {
        return RANK;
    }

    public void setRANK(int RANK) {
        this.RANK = RANK;
    }

    public String getDICTID() {
        return DICTID;
    }

    public void setDICTID(String DICTID) {
        this.DICTID = DICTID;
    }

    public String getDICTNAME() {
        return DICTNAME;
    }

    public void setDICTNAME(String DICTNAME) {
        this.DICTNAME = DICTNAME;
    }
}
