/*
 * Collects a resume as thirteen lists, one for each record type, each with a getter and setter.
 * Nothing is filled in or defaulted here: each list stays null until its setter runs, so callers
 * must handle a null as well as an empty list. Getters return the stored list itself, so changes
 * made by the caller land directly in this object.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

import java.util.List;

public class BaseResumeBean {
    /**
     * A list even for this section, so a caller reading it has to pick an element and handle a
     * null or empty list.
     */
    private List<BasicBean> basic;//基本信息
    private List<ContractBean> contract;//合同信息
    private List<RelativeBean> relative;//亲属信息 (集合)
    /**
     * Fields starting with a capital letter differ from their lowercase setter parameters only by
     * case, which Java treats as different names.
     */
    private List<PreviousBean> Previous;//履历信息(集合)
    private List<EducationalBean> Educational;//教育经历(集合)
    private List<LanguageBean> Language;//语言 (集合)
    private List<PositionBean> Position;//职称
    private List<RewardsBean> Rewards;//奖惩（集合）
    private List<VocationalBean> Vocational;//职业资格（集合）
    private List<AccountBean> account;//账户(集合)
    private List<ProjectBean> Project;//项目经历
    private List<ResumeCertificateBean> Certificate;//证书
    private List<EmploymentBean> Employment;//任职

    public List<BasicBean> getBasic() {
        return basic;
    }

    public void setBasic(List<BasicBean> basic) {
        this.basic = basic;
    }

    public List<ResumeCertificateBean> getCertificate() {
        // Returns the stored reference, so adding to the returned list changes this bean's
        // content.
        return Certificate;
    }

    public void setCertificate(List<ResumeCertificateBean> certificate) {
        // No "this." is needed here because the field name starts with an uppercase letter and the
        // parameter does not, so the assignment goes to the field.
        Certificate = certificate;
    }

    public List<EmploymentBean> getEmployment() {
        return Employment;
    }

    public void setEmployment(List<EmploymentBean> employment) {
        Employment = employment;
    }

    public List<PositionBean> getPosition() {
        return Position;
    }

    public void setPosition(List<PositionBean> position) {
        Position = position;
    }

    public List<ContractBean> getContract() {
        return contract;
    }

    public void setContract(List<ContractBean> contract) {
        this.contract = contract;
    }

    public List<RelativeBean> getRelative() {
        return relative;
    }

    public void setRelative(List<RelativeBean> relative) {
        this.relative = relative;
    }

    public List<PreviousBean> getPrevious() {
        return Previous;
    }

    public void setPrevious(List<PreviousBean> previous) {
        Previous = previous;
    }

    public List<ProjectBean> getProject() {
        return Project;
    }

    public void setProject(List<ProjectBean> project) {
        Project = project;
    }

    public List<EducationalBean> getEducational() {
        return Educational;
    }

    public void setEducational(List<EducationalBean> educational) {
        Educational = educational;
    }

    public List<LanguageBean> getLanguage() {
        return Language;
    }

    public void setLanguage(List<LanguageBean> language) {
        Language = language;
    }

    public List<VocationalBean> getVocational() {
        return Vocational;
    }

    public void setVocational(List<VocationalBean> vocational) {
        Vocational = vocational;
    }

    public List<AccountBean> getAccount() {
        return account;
    }

    public void setAccount(List<AccountBean> account) {
        // Here the field and parameter have the same name, so "this." is required; without it the
        // assignment would only change the parameter.
        this.account = account;
    }

    public List<RewardsBean> getRewards() {
        return Rewards;
    }

    public void setRewards(List<RewardsBean> rewards) {
        Rewards = rewards;
    }
}
