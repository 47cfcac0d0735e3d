/*
 * Holds one salary record as plain strings: a date, fifty numbered text slots and one further
 * slot, with no parsing, checks or defaults, so every value is null until something assigns it.
 * Numbered slots 1 to 47 each have a getter and a setter. The date, slots 48 to 50 and the last
 * slot have only getters, so nothing in this class writes them and they can only be filled by code
 * that sets the private fields directly. The object shares no state and needs no order of calls.
 */
package com.prisalin.yunshome.mine.bean;

/**
 * 运达工资
 */
public class PrisaLinSalaryBean {

    /**
     * Kept as a String rather than a date type, so whatever text arrives is stored unchanged and
     * no format is checked or normalized here.
     */
    private String Date;
    /**
     * Fields keep a capital first letter, so a mapper that matches on field names sees the key
     * "Txt1", while one that goes through getters and setters derives the property name "txt1";
     * renaming a field can therefore change which input key fills it.
     */
    private String Txt1;
    private String Txt2;
    private String Txt3;
    private String Txt4;
    private String Txt5;
    private String Txt6;
    private String Txt7;
    private String Txt8;
    private String Txt9;
    private String Txt10;
    private String Txt11;
    private String Txt12;
    private String Txt13;
    private String Txt14;
    private String Txt15;
    private String Txt16;
    private String Txt17;
    private String Txt18;
    private String Txt19;
    private String Txt20;
    private String Txt21;
    private String Txt22;
    private String Txt23;
    private String Txt24;
    private String Txt25;
    private String Txt26;
    private String Txt27;
    private String Txt28;
    private String Txt29;
    private String Txt30;
    private String Txt31;
    private String Txt32;
    private String Txt33;
    private String Txt34;
    private String Txt35;
    private String Txt36;
    private String Txt37;
    private String Txt38;
    private String Txt39;
    private String Txt40;
    private String Txt41;
    private String Txt42;
    private String Txt43;
    private String Txt44;
    private String Txt45;
    private String Txt46;
    private String Txt47;
    private String Txt48;
    private String Txt49;
    /**
     * The numbered slots are separate fields rather than an array, so adding a slot means a new
     * field plus its accessors, and no code here loops over them.
     */
    private String Txt50;
    /**
     * The only slot named with a suffix instead of a number; like the date, it can be read but not
     * set through this class.
     */
    private String Txt_kgfjl;

    /**
     * Returns the stored text as is, or null if the field was never filled; this class has no
     * matching setter.
     */
    public String getDate() {
        return Date;
    }

    /**
     * Like getDate, this returns the raw text or null, with no setter alongside.
     */
    public String getTxt_kgfjl() {
        return Txt_kgfjl;
    }

    /**
     * A plain read with no trimming or conversion, so callers that show or parse the value must
     * handle null and blank text themselves.
     */
    public String getTxt1() {
        return Txt1;
    }

    /**
     * The assignment needs no "this." because the parameter differs from the field only in case
     * and Java names are case-sensitive; a parameter spelled exactly like the field would shadow
     * it and assign to itself.
     */
    public void setTxt1(String txt1) {
        Txt1 = txt1;
    }

    public String getTxt2() {
        return Txt2;
    }

    public void setTxt2(String txt2) {
        Txt2 = txt2;
    }

    public String getTxt3() {
        return Txt3;
    }

    public void setTxt3(String txt3) {
        Txt3 = txt3;
    }

    public String getTxt4() {
        return Txt4;
    }

    public void setTxt4(String txt4) {
        Txt4 = txt4;
    }

    public String getTxt5() {
        return Txt5;
    }

    public void setTxt5(String txt5) {
        Txt5 = txt5;
    }

    public String getTxt6() {
        return Txt6;
    }

    public void setTxt6(String txt6) {
        Txt6 = txt6;
    }

    public String getTxt7() {
        return Txt7;
    }

    public void setTxt7(String txt7) {
        Txt7 = txt7;
    }

    public String getTxt8() {
        return Txt8;
    }

    public void setTxt8(String txt8) {
        Txt8 = txt8;
    }

    public String getTxt9() {
        return Txt9;
    }

    public void setTxt9(String txt9) {
        Txt9 = txt9;
    }

    public String getTxt10() {
        return Txt10;
    }

    public void setTxt10(String txt10) {
        Txt10 = txt10;
    }

    public String getTxt11() {
        return Txt11;
    }

    public void setTxt11(String txt11) {
        Txt11 = txt11;
    }

    public String getTxt12() {
        return Txt12;
    }

    public void setTxt12(String txt12) {
        Txt12 = txt12;
    }

    public String getTxt13() {
        return Txt13;
    }

    public void setTxt13(String txt13) {
        Txt13 = txt13;
    }

    public String getTxt14() {
        return Txt14;
    }

    public void setTxt14(String txt14) {
        Txt14 = txt14;
    }

    public String getTxt15() {
        return Txt15;
    }

    public void setTxt15(String txt15) {
        Txt15 = txt15;
    }

    public String getTxt16() {
        return Txt16;
    }

    public void setTxt16(String txt16) {
        Txt16 = txt16;
    }

    public String getTxt17() {
        return Txt17;
    }

    public void setTxt17(String txt17) {
        Txt17 = txt17;
    }

    public String getTxt18() {
        return Txt18;
    }

    public void setTxt18(String txt18) {
        Txt18 = txt18;
    }

    public String getTxt19() {
        return Txt19;
    }

    public void setTxt19(String txt19) {
        Txt19 = txt19;
    }

    public String getTxt20() {
        return Txt20;
    }

    public void setTxt20(String txt20) {
        Txt20 = txt20;
    }

    public String getTxt21() {
        return Txt21;
    }

    public void setTxt21(String txt21) {
        Txt21 = txt21;
    }

    public String getTxt22() {
        return Txt22;
    }

    public void setTxt22(String txt22) {
        Txt22 = txt22;
    }

    public String getTxt23() {
        return Txt23;
    }

    public void setTxt23(String txt23) {
        Txt23 = txt23;
    }

    public String getTxt24() {
        return Txt24;
    }

    public void setTxt24(String txt24) {
        Txt24 = txt24;
    }

    public String getTxt25() {
        return Txt25;
    }

    public void setTxt25(String txt25) {
        Txt25 = txt25;
    }

    public String getTxt26() {
        return Txt26;
    }

    public void setTxt26(String txt26) {
        Txt26 = txt26;
    }

    public String getTxt27() {
        return Txt27;
    }

    public void setTxt27(String txt27) {
        Txt27 = txt27;
    }

    public String getTxt28() {
        return Txt28;
    }

    public void setTxt28(String txt28) {
        Txt28 = txt28;
    }

    public String getTxt29() {
        return Txt29;
    }

    public void setTxt29(String txt29) {
        Txt29 = txt29;
    }

    public String getTxt30() {
        return Txt30;
    }

    public void setTxt30(String txt30) {
        Txt30 = txt30;
    }

    public String getTxt31() {
        return Txt31;
    }

    public void setTxt31(String txt31) {
        Txt31 = txt31;
    }

    public String getTxt32() {
        return Txt32;
    }

    public void setTxt32(String txt32) {
        Txt32 = txt32;
    }

    public String getTxt33() {
        return Txt33;
    }

    public void setTxt33(String txt33) {
        Txt33 = txt33;
    }

    public String getTxt34() {
        return Txt34;
    }

    public void setTxt34(String txt34) {
        Txt34 = txt34;
    }

    public String getTxt35() {
        return Txt35;
    }

    public void setTxt35(String txt35) {
        Txt35 = txt35;
    }

    public String getTxt36() {
        return Txt36;
    }

    public void setTxt36(String txt36) {
        Txt36 = txt36;
    }

    public String getTxt37() {
        return Txt37;
    }

    public void setTxt37(String txt37) {
        Txt37 = txt37;
    }

    public String getTxt38() {
        return Txt38;
    }

    public void setTxt38(String txt38) {
        Txt38 = txt38;
    }

    public String getTxt39() {
        return Txt39;
    }

    public void setTxt39(String txt39) {
        Txt39 = txt39;
    }

    public String getTxt40() {
        return Txt40;
    }

    public void setTxt40(String txt40) {
        Txt40 = txt40;
    }

    public String getTxt41() {
        return Txt41;
    }

    public void setTxt41(String txt41) {
        Txt41 = txt41;
    }

    public String getTxt42() {
        return Txt42;
    }

    public void setTxt42(String txt42) {
        Txt42 = txt42;
    }

    public String getTxt43() {
        return Txt43;
    }

    public void setTxt43(String txt43) {
        Txt43 = txt43;
    }

    public String getTxt44() {
        return Txt44;
    }

    public void setTxt44(String txt44) {
        Txt44 = txt44;
    }

    public String getTxt45() {
        return Txt45;
    }

    public void setTxt45(String txt45) {
        Txt45 = txt45;
    }

    public String getTxt46() {
        return Txt46;
    }

    public void setTxt46(String txt46) {
        Txt46 = txt46;
    }

    public String getTxt47() {
        return Txt47;
    }

    public void setTxt47(String txt47) {
        Txt47 = txt47;
    }

    /**
     * The last three numbered slots have getters only, so through this class they stay null unless
     * the field is written directly.
     */
    public String getTxt48() {
        return Txt48;
    }

    public String getTxt49() {
        return Txt49;
    }

    /**
     * The last accessor in the class; it returns null when slot 50 was never filled.
     */
    public String getTxt50() {
        return Txt50;
    }
}
