/*
 * Holds one salary record as a date string plus forty-one positional text fields, Txt1 to Txt41,
 * with no field names tying a slot to its meaning. Values are stored and returned unchanged, so
 * numbers stay text and unset slots read as null. Txt1 to Txt35 and Txt41 have getters and
 * setters. Date and Txt36 to Txt40 have getters only, so this class can read them but not assign
 * them.
 */
package com.prisalin.yunshome.mine.bean;

/**
 * 薪资bean
 */

public class TechSalaryBean {


    /**
     * Field names begin with an upper-case letter, and the accessor names are built from them, so
     * getDate reads the field Date. A field called Date does not clash with a Date type, because
     * Java keeps field names and type names in separate namespaces, and no such type is imported
     * here.
     */
    private String Date;
    /**
     * This class does not record what Txt1 or Txt20 holds, so renaming or renumbering a field
     * changes which value any index-based reader receives.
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

    /**
     * Returns the stored date text as is. Nothing parses it, so its format depends entirely on
     * what filled the field.
     */
    public String getDate() {
        return Date;
    }

    /**
     * Each Txt getter returns its field directly, or null when the field was never set. Callers
     * that sum or display values must handle null and non-numeric text themselves.
     */
    public String getTxt1() {
        return Txt1;
    }

    /**
     * Each Txt setter overwrites one slot without any check, so an empty string and null are both
     * stored as given.
     */
    public void setTxt1(String Txt1) {
        this.Txt1 = Txt1;
    }

    public String getTxt2() {
        return Txt2;
    }

    public void setTxt2(String Txt2) {
        this.Txt2 = Txt2;
    }

    public String getTxt3() {
        return Txt3;
    }

    public void setTxt3(String Txt3) {
        this.Txt3 = Txt3;
    }

    public String getTxt4() {
        return Txt4;
    }

    public void setTxt4(String Txt4) {
        this.Txt4 = Txt4;
    }

    public String getTxt5() {
        return Txt5;
    }

    public void setTxt5(String Txt5) {
        this.Txt5 = Txt5;
    }

    public String getTxt6() {
        return Txt6;
    }

    public void setTxt6(String Txt6) {
        this.Txt6 = Txt6;
    }

    public String getTxt7() {
        return Txt7;
    }

    public void setTxt7(String Txt7) {
        this.Txt7 = Txt7;
    }

    public String getTxt8() {
        return Txt8;
    }

    public void setTxt8(String Txt8) {
        this.Txt8 = Txt8;
    }

    public String getTxt9() {
        return Txt9;
    }

    public void setTxt9(String Txt9) {
        this.Txt9 = Txt9;
    }

    public String getTxt10() {
        return Txt10;
    }

    public void setTxt10(String Txt10) {
        this.Txt10 = Txt10;
    }

    public String getTxt11() {
        return Txt11;
    }

    public void setTxt11(String Txt11) {
        this.Txt11 = Txt11;
    }

    public String getTxt12() {
        return Txt12;
    }

    public void setTxt12(String Txt12) {
        this.Txt12 = Txt12;
    }

    public String getTxt13() {
        return Txt13;
    }

    public void setTxt13(String Txt13) {
        this.Txt13 = Txt13;
    }

    public String getTxt14() {
        return Txt14;
    }

    public void setTxt14(String Txt14) {
        this.Txt14 = Txt14;
    }

    public String getTxt15() {
        return Txt15;
    }

    public void setTxt15(String Txt15) {
        this.Txt15 = Txt15;
    }

    public String getTxt16() {
        return Txt16;
    }

    public void setTxt16(String Txt16) {
        this.Txt16 = Txt16;
    }

    public String getTxt17() {
        return Txt17;
    }

    public void setTxt17(String Txt17) {
        this.Txt17 = Txt17;
    }

    public String getTxt18() {
        return Txt18;
    }

    public void setTxt18(String Txt18) {
        this.Txt18 = Txt18;
    }

    public String getTxt19() {
        return Txt19;
    }

    public void setTxt19(String Txt19) {
        this.Txt19 = Txt19;
    }

    public String getTxt20() {
        return Txt20;
    }

    public void setTxt20(String Txt20) {
        this.Txt20 = Txt20;
    }

    public String getTxt21() {
        return Txt21;
    }

    public void setTxt21(String Txt21) {
        this.Txt21 = Txt21;
    }

    public String getTxt22() {
        return Txt22;
    }

    public void setTxt22(String Txt22) {
        this.Txt22 = Txt22;
    }

    public String getTxt23() {
        return Txt23;
    }

    public void setTxt23(String Txt23) {
        this.Txt23 = Txt23;
    }

    public String getTxt24() {
        return Txt24;
    }

    public void setTxt24(String Txt24) {
        this.Txt24 = Txt24;
    }

    public String getTxt25() {
        return Txt25;
    }

    public void setTxt25(String Txt25) {
        this.Txt25 = Txt25;
    }

    public String getTxt26() {
        return Txt26;
    }

    public void setTxt26(String Txt26) {
        this.Txt26 = Txt26;
    }

    public String getTxt27() {
        return Txt27;
    }

    public void setTxt27(String Txt27) {
        this.Txt27 = Txt27;
    }

    public String getTxt28() {
        return Txt28;
    }

    public void setTxt28(String Txt28) {
        this.Txt28 = Txt28;
    }

    public String getTxt29() {
        return Txt29;
    }

    public void setTxt29(String Txt29) {
        this.Txt29 = Txt29;
    }

    public String getTxt30() {
        return Txt30;
    }

    public void setTxt30(String Txt30) {
        this.Txt30 = Txt30;
    }

    public String getTxt31() {
        return Txt31;
    }

    public void setTxt31(String Txt31) {
        this.Txt31 = Txt31;
    }

    public String getTxt32() {
        return Txt32;
    }

    public void setTxt32(String Txt32) {
        this.Txt32 = Txt32;
    }

    public String getTxt33() {
        return Txt33;
    }

    public void setTxt33(String Txt33) {
        this.Txt33 = Txt33;
    }

    public String getTxt34() {
        return Txt34;
    }

    public void setTxt34(String Txt34) {
        this.Txt34 = Txt34;
    }

    public String getTxt35() {
        return Txt35;
    }

    public void setTxt35(String Txt35) {
        this.Txt35 = Txt35;
    }

    /**
     * Txt36 through Txt40 have only getters. Their fields keep the default null unless something
     * outside these methods sets them.
     */
    public String getTxt36() {
        return Txt36;
    }

    public String getTxt37() {
        return Txt37;
    }

    public String getTxt38() {
        return Txt38;
    }

    public String getTxt39() {
        return Txt39;
    }

    public String getTxt40() {
        return Txt40;
    }

    /**
     * Txt41 returns to the getter-and-setter pattern of Txt1 to Txt35.
     */
    public String getTxt41() {
        return Txt41;
    }

    /**
     * The parameter is spelled txt41 with a lower-case t, so it does not shadow the field Txt41
     * and the plain assignment needs no this. prefix. If the parameter were renamed Txt41, the
     * line would assign the parameter to itself and leave the field unchanged.
     */
    public void setTxt41(String txt41) {
        Txt41 = txt41;
    }
}
