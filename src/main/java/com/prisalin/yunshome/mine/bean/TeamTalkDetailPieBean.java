package com.prisalin.yunshome.mine.bean;

/**
 * Talk counts of one month for the two pies: by state (num3 done, num2 not done) and by result
 * grade (numA, numB, numC). The field names are the JSON keys; the counts come as text.
 */
public class TeamTalkDetailPieBean {
    private String num2;
    private String num3;
    private String numA;
    private String numB;
    private String numC;

    public String getNum2() {
        return num2;
    }

    public String getNum3() {
        return num3;
    }

    public String getNumA() {
        return numA;
    }

    public String getNumB() {
        return numB;
    }

    public String getNumC() {
        return numC;
    }
}
