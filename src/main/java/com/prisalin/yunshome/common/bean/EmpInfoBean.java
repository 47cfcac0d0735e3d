/*
 * Holds one employee's record as private fields read through getters. No field has a setter or a
 * constructor argument, so an instance carries only what a field-based reader, such as a JSON
 * parser, writes into it. Any field left unwritten reads as null, and num reads as 0. The nested
 * type holds one signature, and the record keeps a list of them.
 */
package com.prisalin.yunshome.common.bean;

import java.util.List;

/**
 * The employee's record: identity, organisation, post and the facts the application forms prefill.
 */
public class EmpInfoBean {

    /**
     * Each getter is named after its field, spelling and case included, and returns the value
     * unchanged.
     */
    private String userid;
    private String empname;
    private String gender;
    /**
     * Dates such as birthdate and indate are kept as strings exactly as received, and nothing here
     * parses them.
     */
    private String birthdate;
    private String birthplace;
    private String mobileno;
    private String empType;
    private String empStatus;
    private String empgroupname;
    private String companyname;
    private String lwgsname;
    private String orgid;
    private String orgname;
    private String orgfullname;
    private String orgseq;
    private String position;
    private String posiname;
    private String professional;
    private String indate;
    private String bbq;
    /**
     * num is the only primitive field, so it reads 0 rather than null when it was never filled.
     */
    private int num;
    private String ydsecuritylevel;
    private String zkostl;
    private String kostlName;
    private String processExplain;
    /**
     * This list stays null, not empty, when nothing was written to it.
     */
    private List<EmpSignResultsBean> empSignResults;
    private String ydEducation;
    private String ydDuties;
    private String orgCode;
    private String relationid;

    public String getUserid() {
        return userid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getEmpType() {
        return empType;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    public String getEmpgroupname() {
        return empgroupname;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getLwgsname() {
        return lwgsname;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getOrgfullname() {
        return orgfullname;
    }

    public String getOrgseq() {
        return orgseq;
    }

    public String getPosition() {
        return position;
    }

    public String getPosiname() {
        return posiname;
    }

    public String getProfessional() {
        return professional;
    }

    public String getIndate() {
        return indate;
    }

    public String getBbq() {
        return bbq;
    }

    public int getNum() {
        return num;
    }

    public String getYdsecuritylevel() {
        return ydsecuritylevel;
    }

    public String getZkostl() {
        return zkostl;
    }

    public String getKostlName() {
        return kostlName;
    }

    public String getProcessExplain() {
        return processExplain;
    }

    /**
     * The list itself is returned, not a copy, so a caller's change to it shows in the bean.
     */
    public List<EmpSignResultsBean> getEmpSignResults() {
        return empSignResults;
    }

    public String getYdEducation() {
        return ydEducation;
    }

    public String getYdDuties() {
        return ydDuties;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getRelationid() {
        return relationid;
    }

    /**
     * A signature the employee has uploaded.
     */
    public static class EmpSignResultsBean {

        /**
         * The address of the signature image, with only a getter like the fields of the outer
         * record.
         */
        private String signUrl;

        public String getSignUrl() {
            return signUrl;
        }

    }

}
