/*
 * Turns the first record of a probation-to-regular application, plus a list of dictionary entries,
 * into an ordered list of title/value rows for display. Plain text fields are copied with "--" for
 * null or empty values, and date fields are cut to their first ten characters. The sex code is
 * mapped to a Chinese word, and salary grade and level codes pass through ChineseNumeralUtils.
 * Employment type, regularization type, education and rank come from the first dictionary entry
 * whose type id matches a fixed key. Rows are appended in a fixed order, so list position decides
 * where each one appears.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import android.text.TextUtils;

import com.prisalin.yunshome.common.utils.ChineseNumeralUtils;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.DetailBean;
import com.prisalin.yunshome.todo.bean.TypeDesc;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 转正详情数据组装
 */

public class AttendanceDetailAssembler2 {

    /**
     * Both lists must be non-null, and every TypeDesc needs a non-null DICTTYPEID because equals
     * is called on it. Each dictionary row rescans typeDescList from its start, so the lookups are
     * independent of one another.
     */
    public List<DetailBean> assembleAttendanceDetails(List<AttendanceDetailBean> attendanceDetailBeanList, List<TypeDesc> typeDescList) {
        // Only the first record is used; an empty list throws IndexOutOfBoundsException from
        // get(0).
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);


        List<DetailBean> mListBeacomeDetailBean = new ArrayList<>();
        // Both branches use the same title; they differ only in the value, so the row is present
        // whether or not the date exists.
        if(TextUtils.isEmpty(attendanceDetailBean.getENTRYDATE())){
            DetailBean mDetailBean = new DetailBean();
            mDetailBean.setTitle("入职时间： ");
            mDetailBean.setValue("--");
            mListBeacomeDetailBean.add(mDetailBean);
        }else{
            DetailBean mDetailBean = new DetailBean();
            mDetailBean.setTitle("入职时间： ");
            // A value longer than nine characters keeps only characters 0 to 9. A 19-character
            // value is cut to 10, a 10-character value is kept whole, and anything of 9 or fewer
            // is shown unchanged, so substring never runs past the end.
            mDetailBean.setValue(attendanceDetailBean.getENTRYDATE().length()>9?attendanceDetailBean.getENTRYDATE().substring(0,10):attendanceDetailBean.getENTRYDATE());
            mListBeacomeDetailBean.add(mDetailBean);
        }

        if(TextUtils.isEmpty(attendanceDetailBean.getEMPLOYEESEX())){
            DetailBean mDetailBean = new DetailBean();
            mDetailBean.setTitle("性别： ");
            mDetailBean.setValue("--");
            mListBeacomeDetailBean.add(mDetailBean);
        }else{
            DetailBean mDetailBean = new DetailBean();
            mDetailBean.setTitle("性别： ");
            // Only the exact lowercase code "m" gives 男; every other non-empty code, including
            // "M", gives 女.
            if(attendanceDetailBean.getEMPLOYEESEX().equals("m")){
                mDetailBean.setValue("男");
            }else{
                mDetailBean.setValue("女");
            }
            mListBeacomeDetailBean.add(mDetailBean);
        }

        if(TextUtils.isEmpty(attendanceDetailBean.getLCH())){
            DetailBean mDetailBean = new DetailBean();
            mDetailBean.setTitle("流程号： ");
            mDetailBean.setValue("--");
            mListBeacomeDetailBean.add(mDetailBean);
        }else{
            DetailBean mDetailBean = new DetailBean();
            mDetailBean.setTitle("流程号： ");
            mDetailBean.setValue(attendanceDetailBean.getLCH());
            mListBeacomeDetailBean.add(mDetailBean);
        }



        DetailBean mDetailBeanYGLX = new DetailBean();
        mDetailBeanYGLX.setTitle("用工类型： ");
        // The first entry with this type id wins and the loop stops; with no match the value stays
        // unset and the check below turns it into "--".
        for (TypeDesc typeDesc : typeDescList) {
            if (typeDesc.getDICTTYPEID().equals("YGLX")) {
                mDetailBeanYGLX.setValue(typeDesc.getDICTNAME());
                break;
            }
        }
        if (TextUtils.isEmpty(mDetailBeanYGLX.getValue())) {
            mDetailBeanYGLX.setValue("--");
        }
        mListBeacomeDetailBean.add(mDetailBeanYGLX);



        DetailBean mDetailBeanZZLX = new DetailBean();
        mDetailBeanZZLX.setTitle("转正类型： ");
        for (TypeDesc typeDesc : typeDescList) {
            if (typeDesc.getDICTTYPEID().equals("ABF_HR_ZZLX")) {
                mDetailBeanZZLX.setValue(typeDesc.getDICTNAME());
                break;
            }
        }
        if (TextUtils.isEmpty(mDetailBeanZZLX.getValue())) {
            mDetailBeanZZLX.setValue("--");
        }
        mListBeacomeDetailBean.add(mDetailBeanZZLX);


        if(TextUtils.isEmpty(attendanceDetailBean.getAPPLYUNIT())){
            DetailBean mDetailBean = new DetailBean();
            mDetailBean.setTitle("公司： ");
            mDetailBean.setValue("--");
            mListBeacomeDetailBean.add(mDetailBean);
        }else{
            DetailBean mDetailBean = new DetailBean();
            mDetailBean.setTitle("公司： ");
            mDetailBean.setValue(attendanceDetailBean.getAPPLYUNIT());
            mListBeacomeDetailBean.add(mDetailBean);
        }



        DetailBean mDetailBeanEdution = new DetailBean();
        mDetailBeanEdution.setTitle("文化程度： ");
        for (TypeDesc typeDesc : typeDescList) {
            if (typeDesc.getDICTTYPEID().equals("ABF_EDUCATION")) {
                mDetailBeanEdution.setValue(typeDesc.getDICTNAME());
                break;
            }
        }
        if (TextUtils.isEmpty(mDetailBeanEdution.getValue())) {
            mDetailBeanEdution.setValue("--");
        }
        mListBeacomeDetailBean.add(mDetailBeanEdution);

        if(TextUtils.isEmpty(attendanceDetailBean.getMASTERNAME())){
            DetailBean mDetailBean = new DetailBean();
            mDetailBean.setTitle("辅导员： ");
            mDetailBean.setValue("--");
            mListBeacomeDetailBean.add(mDetailBean);
        }else{
            DetailBean mDetailBean = new DetailBean();
            mDetailBean.setTitle("辅导员： ");
            mDetailBean.setValue(attendanceDetailBean.getMASTERNAME());
            mListBeacomeDetailBean.add(mDetailBean);
        }




        DetailBean mDetailBean1 = new DetailBean();
        mDetailBean1.setTitle("岗位： ");
        mDetailBean1.setValue(TextUtils.isEmpty(attendanceDetailBean.getAPPLYPNAME())?"--":attendanceDetailBean.getAPPLYPNAME());
        mListBeacomeDetailBean.add(mDetailBean1);

        DetailBean mDetailBean2 = new DetailBean();
        mDetailBean2.setTitle("考察期工资等级： ");
        // The grade and level parts fall back to "--" on their own before the fixed suffixes are
        // added. Both empty gives "--等 --级", and an empty level with a present grade gives the
        // converted grade followed by "等 --级".
        mDetailBean2.setValue((TextUtils.isEmpty(attendanceDetailBean.getKACHASALARYCLASS())?"--":ChineseNumeralUtils.getChineseNumeral(attendanceDetailBean.getKACHASALARYCLASS()))+"等 "+(TextUtils.isEmpty(attendanceDetailBean.getKACHASALARYLEVEL())?"--":ChineseNumeralUtils.getChineseNumeral(attendanceDetailBean.getKACHASALARYLEVEL()))+"级");
        mListBeacomeDetailBean.add(mDetailBean2);

        DetailBean mDetailBean3 = new DetailBean();
        mDetailBean3.setTitle("考察期工资： ");
        mDetailBean3.setValue(TextUtils.isEmpty(attendanceDetailBean.getKACHASALARY())?"--":attendanceDetailBean.getKACHASALARY());
        mListBeacomeDetailBean.add(mDetailBean3);

        DetailBean mDetailBean4 = new DetailBean();
        mDetailBean4.setTitle("转正工资等级： ");
        // Same assembly as the probation grade row, applied to the regular-salary grade and level
        // codes.
        mDetailBean4.setValue((TextUtils.isEmpty(attendanceDetailBean.getPOSITIVESALARYCLASS())?"--":ChineseNumeralUtils.getChineseNumeral(attendanceDetailBean.getPOSITIVESALARYCLASS()))+"等 "+(TextUtils.isEmpty(attendanceDetailBean.getPOSITIVESALARYLEVEL())?"--":ChineseNumeralUtils.getChineseNumeral(attendanceDetailBean.getPOSITIVESALARYLEVEL()))+"级");
        mListBeacomeDetailBean.add(mDetailBean4);

        DetailBean mDetailBean5= new DetailBean();
        mDetailBean5.setTitle("转正工资： ");
        mDetailBean5.setValue(TextUtils.isEmpty(attendanceDetailBean.getSALARY())?"--":attendanceDetailBean.getSALARY());
        mListBeacomeDetailBean.add(mDetailBean5);

        DetailBean mDetailBean6= new DetailBean();
        mDetailBean6.setTitle("达标时间： ");
        // Uses the same ten-character cut as the entry date, but written as a nested ternary
        // inside the empty check, so a null value never reaches length().
        mDetailBean6.setValue(TextUtils.isEmpty(attendanceDetailBean.getCOMPLIANCEDATE())?"--":(attendanceDetailBean.getCOMPLIANCEDATE().length()>9?attendanceDetailBean.getCOMPLIANCEDATE().substring(0,10):attendanceDetailBean.getCOMPLIANCEDATE()));
        mListBeacomeDetailBean.add(mDetailBean6);

        DetailBean mDetailBean7= new DetailBean();
        mDetailBean7.setTitle("直接上级： ");
        mDetailBean7.setValue(TextUtils.isEmpty(attendanceDetailBean.getMAJORNAME())?"--":attendanceDetailBean.getMAJORNAME());
        mListBeacomeDetailBean.add(mDetailBean7);

        DetailBean mDetailBean8= new DetailBean();
        mDetailBean8.setTitle("转正时间： ");
        mDetailBean8.setValue(TextUtils.isEmpty(attendanceDetailBean.getAPPLICANTREGULARIZATIONDATE())?"--":(attendanceDetailBean.getAPPLICANTREGULARIZATIONDATE().length()>9?attendanceDetailBean.getAPPLICANTREGULARIZATIONDATE().substring(0,10):attendanceDetailBean.getAPPLICANTREGULARIZATIONDATE()));
        mListBeacomeDetailBean.add(mDetailBean8);

        DetailBean mDetailBean9= new DetailBean("转正部门： ",attendanceDetailBean.getPOSITIVEDEPARTMENT());
        mListBeacomeDetailBean.add(mDetailBean9);

        DetailBean mDetailBean10= new DetailBean();
        mDetailBean10.setTitle("考核得分： ");
        mDetailBean10.setValue(TextUtils.isEmpty(attendanceDetailBean.getASSESSMENTSCORES())?"--":attendanceDetailBean.getASSESSMENTSCORES());
        mListBeacomeDetailBean.add(mDetailBean10);

        DetailBean mDetailBean11= new DetailBean();
        mDetailBean11.setTitle("转正岗位： ");
        mDetailBean11.setValue(TextUtils.isEmpty(attendanceDetailBean.getPOSITIVEJOB())?"--":attendanceDetailBean.getPOSITIVEJOB());
        mListBeacomeDetailBean.add(mDetailBean11);

        DetailBean mDetailBean12= new DetailBean();
        mDetailBean12.setTitle("职级： ");

        // Takes the name of the first entry whose type id is this key and stops scanning.
        for (TypeDesc mTypeDesc : typeDescList) {
            if (mTypeDesc.getDICTTYPEID().equals("ABF_SECURITYLEVEL")) {
                mDetailBean12.setValue(mTypeDesc.getDICTNAME());
                break;
            }
        }
        mListBeacomeDetailBean.add(mDetailBean12);

        DetailBean mDetailBean13= new DetailBean();
        mDetailBean13.setTitle("个人工作总结： ");
        // The work summary is copied whole, with no truncation, so a long text reaches the row as
        // it is.
        mDetailBean13.setValue(!TextUtils.isEmpty(attendanceDetailBean.getWORKSUMMARY()) ? attendanceDetailBean.getWORKSUMMARY() : "--");
        mListBeacomeDetailBean.add(mDetailBean13);



        // A new list is built on every call and handed to the caller; the assembler keeps no
        // state.
        return mListBeacomeDetailBean;
    }
}
