/*
 * Holds one person's basic record as twenty-five plain string fields covering identity, physical
 * data, background, contacts and an address split across several parts. Each field has a getter
 * and setter that store or return the text unchanged; no value is parsed, trimmed or checked, and
 * all start null. Fields whose names start with an uppercase letter are set without "this.",
 * because the lowercase parameter is a different name, while the lowercase fields need "this.".
 */
package com.prisalin.yunshome.mine.bean.resumebean;

public class BasicBean {
    /**
     * Used as the key value for the record, but nothing here stops it from being null or empty.
     */
    private String c_Empl_Num;//员工编码
    private String Name;//名称
    private String Sex;//性别
    /**
     * Kept as text, so no date format or age rule is enforced here.
     */
    private String Birthdate;//出生日期
    private String City_Descr;//籍贯
    /**
     * Stored as text, with no numeric parsing, so a value such as "175" and an empty string are
     * both accepted unchanged.
     */
    private String c_High;//身高
    private String Birthcountry;//国籍
    /**
     * Plain text like c_High; any conversion to a number has to happen in the caller.
     */
    private String c_Weight;//体重
    private String c_Zzmm;//政治面貌
    private String Ethnic_Descr;//民族
    private String c_Rd_Date;//入党/团时间
    private String c_Xueli;//学历
    private String c_Insterting;//毕业院校
    private String Mar_Status;//婚姻状况
    /**
     * No phone format check happens here; c_Phone1 and c_Phone2 are independent and either can be
     * null.
     */
    private String c_Phone1;//手机1
    private String C_WECHAT;//微信
    /**
     * Set separately from C_RELATIONGSHIP, so one can be filled while the other stays null.
     */
    private String c_Contract_Member;// 紧急联系人
    private String C_RELATIONGSHIP;//与紧急联系人关系
    private String c_Phone2;//手机2
    private String C_QQ_NUMBER;//QQ
    /**
     * Kept as given, with no e-mail syntax check.
     */
    private String C_PERS_EMAIL;//邮箱
    /**
     * Together with C_ADREES2, c_Kklx and C_ADREES3, this field forms an address in four separate
     * parts; no code here joins them or checks that they fit together.
     */
    private String C_ADREES1;//省
    private String C_ADREES2;//市
    private String c_Kklx;//区K
    private String C_ADREES3;//详细地址


    public String getC_Empl_Num() {
        return c_Empl_Num;
    }

    public void setC_Empl_Num(String c_Empl_Num) {
        this.c_Empl_Num = c_Empl_Num;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        // "Name" is the field and "name" is the parameter; Java is case-sensitive, so this
        // assignment reaches the field without "this.".
        Name = name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirthdate() {
        return Birthdate;
    }

    public void setBirthdate(String birthdate) {
        Birthdate = birthdate;
    }

    public String getCity_Descr() {
        return City_Descr;
    }

    public void setCity_Descr(String city_Descr) {
        City_Descr = city_Descr;
    }

    public String getC_High() {
        return c_High;
    }

    public void setC_High(String c_High) {
        // The parameter has exactly the field's name, so dropping "this." here would make the
        // assignment change only the parameter and leave the field null.
        this.c_High = c_High;
    }

    public String getBirthcountry() {
        return Birthcountry;
    }

    public void setBirthcountry(String birthcountry) {
        Birthcountry = birthcountry;
    }

    public String getC_Weight() {
        return c_Weight;
    }

    public void setC_Weight(String c_Weight) {
        this.c_Weight = c_Weight;
    }

    public String getC_Zzmm() {
        return c_Zzmm;
    }

    public void setC_Zzmm(String c_Zzmm) {
        this.c_Zzmm = c_Zzmm;
    }

    public String getEthnic_Descr() {
        return Ethnic_Descr;
    }

    public void setEthnic_Descr(String ethnic_Descr) {
        Ethnic_Descr = ethnic_Descr;
    }

    public String getC_Rd_Date() {
        return c_Rd_Date;
    }

    public void setC_Rd_Date(String c_Rd_Date) {
        this.c_Rd_Date = c_Rd_Date;
    }

    public String getC_Xueli() {
        return c_Xueli;
    }

    public void setC_Xueli(String c_Xueli) {
        this.c_Xueli = c_Xueli;
    }

    public String getC_Insterting() {
        return c_Insterting;
    }

    public void setC_Insterting(String c_Insterting) {
        this.c_Insterting = c_Insterting;
    }

    public String getMar_Status() {
        return Mar_Status;
    }

    public void setMar_Status(String mar_Status) {
        Mar_Status = mar_Status;
    }

    public String getC_Phone1() {
        return c_Phone1;
    }

    public void setC_Phone1(String c_Phone1) {
        this.c_Phone1 = c_Phone1;
    }

    public String getC_WECHAT() {
        return C_WECHAT;
    }

    public void setC_WECHAT(String c_WECHAT) {
        C_WECHAT = c_WECHAT;
    }

    public String getC_Contract_Member() {
        return c_Contract_Member;
    }

    public void setC_Contract_Member(String c_Contract_Member) {
        this.c_Contract_Member = c_Contract_Member;
    }

    public String getC_RELATIONGSHIP() {
        return C_RELATIONGSHIP;
    }

    /**
     * The misspelled name appears in the field, getter and setter alike; all three must change
     * together.
     */
    public void setC_RELATIONGSHIP(String c_RELATIONGSHIP) {
        C_RELATIONGSHIP = c_RELATIONGSHIP;
    }

    public String getC_Phone2() {
        return c_Phone2;
    }

    public void setC_Phone2(String c_Phone2) {
        this.c_Phone2 = c_Phone2;
    }

    public String getC_QQ_NUMBER() {
        return C_QQ_NUMBER;
    }

    public void setC_QQ_NUMBER(String c_QQ_NUMBER) {
        C_QQ_NUMBER = c_QQ_NUMBER;
    }

    public String getC_PERS_EMAIL() {
        return C_PERS_EMAIL;
    }

    public void setC_PERS_EMAIL(String c_PERS_EMAIL) {
        C_PERS_EMAIL = c_PERS_EMAIL;
    }

    public String getC_ADREES1() {
        return C_ADREES1;
    }

    public void setC_ADREES1(String c_ADREES1) {
        C_ADREES1 = c_ADREES1;
    }

    public String getC_ADREES2() {
        return C_ADREES2;
    }

    public void setC_ADREES2(String c_ADREES2) {
        C_ADREES2 = c_ADREES2;
    }

    public String getC_Kklx() {
        return c_Kklx;
    }

    /**
     * Stored as given; it belongs to the split address parts above.
     */
    public void setC_Kklx(String c_Kklx) {
        this.c_Kklx = c_Kklx;
    }

    public String getC_ADREES3() {
        return C_ADREES3;
    }

    public void setC_ADREES3(String c_ADREES3) {
        C_ADREES3 = c_ADREES3;
    }
}
