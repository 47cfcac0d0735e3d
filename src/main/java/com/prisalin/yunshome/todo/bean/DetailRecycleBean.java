/*
 * Holds one display entry: a name, a value, a type code and a title name, plus an optional
 * AttendanceDetailBean and an editable flag. The constructors use TextUtils.isEmpty to replace a
 * null or empty name, value or title with "--". The setters store whatever they get, so only
 * values passed through a constructor are guaranteed non-empty.
 */
package com.prisalin.yunshome.todo.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class DetailRecycleBean implements Serializable {
    private AttendanceDetailBean attendanceDetailBean;
    private int type;
    private String title_name;
    private String name;
    private String value;
    /**
     * No constructor sets this flag, so it stays false until setEditable(true) is called.
     */
    private boolean editable;//考勤是否可编辑


    public DetailRecycleBean(String name, String value, int type, String title_name) {
        this.name = TextUtils.isEmpty(name) ? "--" : name;
        this.value = TextUtils.isEmpty(value) ? "--" : value;
        this.type = type;
        this.title_name = TextUtils.isEmpty(title_name) ? "--" : title_name;
    }

    /**
     * Only type and title are set here, so name and value stay null. A caller of getName or
     * getValue on such an entry must expect null.
     */
    public DetailRecycleBean(int type, String title_name) {
        this.type = type;
        this.title_name = TextUtils.isEmpty(title_name) ? "--" : title_name;
    }

    /**
     * title_name stays null here, whereas the four-argument form turns a missing title into "--".
     */
    public DetailRecycleBean(String name, String value, int type) {
        this.type = type;
        this.name = TextUtils.isEmpty(name) ? "--" : name;
        this.value = TextUtils.isEmpty(value) ? "--" : value;
    }

    public DetailRecycleBean(String name, String value) {
        // type defaults to 1 when none is given, and title_name stays null.
        type = 1;
        this.name = TextUtils.isEmpty(name) ? "--" : name;
        this.value = TextUtils.isEmpty(value) ? "--" : value;
    }

    /**
     * The suffix is added only to a non-empty value. For example, ("a", "3", "d") gives the value
     * "3d", while ("a", "", "d") gives "--" with no suffix.
     */
    public DetailRecycleBean(String name, String value,String smallChar) {
        type = 1;
        this.name = TextUtils.isEmpty(name) ? "--" : name;
        this.value = TextUtils.isEmpty(value) ? "--" : (value +smallChar);
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public AttendanceDetailBean getAttendanceDetailBean() {
        return attendanceDetailBean;
    }

    public void setAttendanceDetailBean(AttendanceDetailBean attendanceDetailBean) {
        this.attendanceDetailBean = attendanceDetailBean;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
