/*
 * Mutable holder for three String values, set together through the single constructor and then
 * read or replaced one at a time through getters and setters, with no checks on null or format.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

public class EmploymentBean {
    /**
     * This is the only constructor, so every instance needs all three values up front; the
     * arguments go to the fields in order, and null is stored as is.
     */
    public EmploymentBean(String c_lasthairedate, String c_firsthairedate, String c_firsthairedate1) {
        C_lasthairedate = c_lasthairedate;
        C_firsthairedate = c_firsthairedate;
        C_firsthairedate1 = c_firsthairedate1;
    }

    public String getC_lasthairedate() {
        return C_lasthairedate;
    }

    public void setC_lasthairedate(String c_lasthairedate) {
        C_lasthairedate = c_lasthairedate;
    }

    private String C_lasthairedate;
    public String getC_firsthairedate() {
        return C_firsthairedate;
    }

    public void setC_firsthairedate(String c_firsthairedate) {
        C_firsthairedate = c_firsthairedate;
    }

    private String C_firsthairedate;
    public String getC_firsthairedate1() {
        return C_firsthairedate1;
    }

    public void setC_firsthairedate1(String c_firsthairedate1) {
        C_firsthairedate1 = c_firsthairedate1;
    }

    private String C_firsthairedate1;
}
