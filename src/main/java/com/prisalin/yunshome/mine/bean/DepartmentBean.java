package com.prisalin.yunshome.mine.bean;

import java.util.Objects;

/**
 * One step of a department trail: its name, org id and depth. Two beans with the same name and
 * org id are the same department, so a trail holds each department once.
 */
public class DepartmentBean {
    private final String name;
    private final String orgId;
    private final int no;

    public DepartmentBean(String name, int no) {
        this(name, "", no);
    }

    public DepartmentBean(String name, String orgId) {
        this(name, orgId, 0);
    }

    public DepartmentBean(String name, String orgId, int no) {
        this.name = name;
        this.orgId = orgId;
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getNo() {
        return no;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DepartmentBean)) {
            return false;
        }
        DepartmentBean other = (DepartmentBean) o;
        return Objects.equals(name, other.name) && Objects.equals(orgId, other.orgId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, orgId);
    }
}
