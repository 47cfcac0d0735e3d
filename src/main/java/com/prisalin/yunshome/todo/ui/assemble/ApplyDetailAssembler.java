/*
 * Turns the first attendance record and a list of dictionary entries into an ordered list of
 * title/value rows for the apply-detail screen. Most rows copy one string field from the record;
 * the apply-type and settlement-method rows instead take the name of the first dictionary entry
 * whose type id matches a fixed key. Every row whose value is null or empty shows "--", so the
 * caller always gets the same fourteen rows in the same order, whatever the record holds.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import android.text.TextUtils;

import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.DetailBean;
import com.prisalin.yunshome.todo.bean.TypeDesc;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 申请详情数据组装
 */

public class ApplyDetailAssembler {

    /**
     * Builds each row with the same steps: create a DetailBean, set a fixed title, set the value
     * or "--", then append, so list position alone decides display order. Both lists must be
     * non-null, and every TypeDesc must have a non-null DICTTYPEID, because equals is called on it
     * directly.
     */
    public List<DetailBean> assembleApplyDetails(List<AttendanceDetailBean> attendanceDetailBeanList, List<TypeDesc> typeDescList) {
        // Only the first record is read, and the list must hold at least one; an empty list makes
        // get(0) throw IndexOutOfBoundsException before any row is built.
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);

        List<DetailBean> mListBeacomeDetailBean = new ArrayList<>();

        DetailBean mDetailBean1 = new DetailBean();
        mDetailBean1.setTitle("申请类型： ");
        // Takes the first entry with this type id and stops; if two entries share it, the later
        // one is ignored, and if none matches the value stays unset.
        for (TypeDesc typeDesc : typeDescList) {
            if (typeDesc.getDICTTYPEID().equals("ABF_IT_shenqingType")) {
                mDetailBean1.setValue(typeDesc.getDICTNAME());
                break;
            }
        }
        // TextUtils.isEmpty is true for both null and "", so an unmatched type id and a matched
        // entry with an empty name both end up as "--".
        if (TextUtils.isEmpty(mDetailBean1.getValue())) {
            mDetailBean1.setValue("--");
        }
        mListBeacomeDetailBean.add(mDetailBean1);


        DetailBean mDetailBean2 = new DetailBean();
        mDetailBean2.setTitle("发车凭证号： ");
        mDetailBean2.setValue(TextUtils.isEmpty(attendanceDetailBean.getCERTNUM())?"--":attendanceDetailBean.getCERTNUM());
        mListBeacomeDetailBean.add(mDetailBean2);

        DetailBean mDetailBean3 = new DetailBean();
        mDetailBean3.setTitle("运输价格： ");
        // The unit suffix is added only to a real value, so "350" shows as "350(元)" while an empty
        // price shows a bare "--" with no suffix.
        mDetailBean3.setValue(TextUtils.isEmpty(attendanceDetailBean.getYUGUJIAGE())?"--":String.format("%s(元)",attendanceDetailBean.getYUGUJIAGE()));
        mListBeacomeDetailBean.add(mDetailBean3);

        DetailBean mDetailBean4 = new DetailBean();
        mDetailBean4.setTitle("线路名称： ");
        mDetailBean4.setValue(TextUtils.isEmpty(attendanceDetailBean.getXIANLUNAME())?"--":attendanceDetailBean.getXIANLUNAME());
        mListBeacomeDetailBean.add(mDetailBean4);

        DetailBean mDetailBean5= new DetailBean();
        mDetailBean5.setTitle("目的分拨中心： ");
        mDetailBean5.setValue(TextUtils.isEmpty(attendanceDetailBean.getENDFBZX())?"--":attendanceDetailBean.getENDFBZX());
        mListBeacomeDetailBean.add(mDetailBean5);

        DetailBean mDetailBean6= new DetailBean();
        mDetailBean6.setTitle("始发分拨中心： ");
        mDetailBean6.setValue(TextUtils.isEmpty(attendanceDetailBean.getSTARTFBZX())?"--":attendanceDetailBean.getSTARTFBZX());
        mListBeacomeDetailBean.add(mDetailBean6);

        DetailBean mDetailBean7 = new DetailBean();
        mDetailBean7.setTitle("车辆方位： ");
        mDetailBean7.setValue(TextUtils.isEmpty(attendanceDetailBean.getFANGWEI())?"--":attendanceDetailBean.getFANGWEI());
        mListBeacomeDetailBean.add(mDetailBean7);

        DetailBean mDetailBean8 = new DetailBean();
        mDetailBean8.setTitle("里程（Km）： ");
        mDetailBean8.setValue(TextUtils.isEmpty(attendanceDetailBean.getLICHENG())?"--":attendanceDetailBean.getLICHENG());
        mListBeacomeDetailBean.add(mDetailBean8);

        DetailBean mDetailBean9= new DetailBean();
        mDetailBean9.setTitle("预估票件量统计 ： ");
        mDetailBean9.setValue(TextUtils.isEmpty(attendanceDetailBean.getYGPJLTJ())?"--":attendanceDetailBean.getYGPJLTJ());
        mListBeacomeDetailBean.add(mDetailBean9);

        DetailBean mDetailBean10= new DetailBean();
        mDetailBean10.setTitle("本次分拨出发时间 ： ");
        mDetailBean10.setValue(TextUtils.isEmpty(attendanceDetailBean.getFBSTARTTIME())?"--":attendanceDetailBean.getFBSTARTTIME());
        mListBeacomeDetailBean.add(mDetailBean10);

        DetailBean mDetailBean11= new DetailBean();
        mDetailBean11.setTitle("本次分拨到达时间 ： ");
        mDetailBean11.setValue(TextUtils.isEmpty(attendanceDetailBean.getFBENDTIME())?"--":attendanceDetailBean.getFBENDTIME());
        mListBeacomeDetailBean.add(mDetailBean11);

        DetailBean mDetailBean12= new DetailBean();
        mDetailBean12.setTitle("车型 ： ");
        mDetailBean12.setValue(TextUtils.isEmpty(attendanceDetailBean.getCHEXING())?"--":attendanceDetailBean.getCHEXING());
        mListBeacomeDetailBean.add(mDetailBean12);

        DetailBean mDetailBean13= new DetailBean();
        mDetailBean13.setTitle("结算方式 ： ");
        // A separate scan of the same dictionary list from its start, so the settlement lookup
        // does not depend on where the apply-type loop stopped.
        for (TypeDesc typeDesc : typeDescList) {
            if (typeDesc.getDICTTYPEID().equals("YD_YW_CLJBJSFS")) {
                mDetailBean13.setValue(typeDesc.getDICTNAME());
                break;
            }
        }
        if (TextUtils.isEmpty(mDetailBean13.getValue())) {
            mDetailBean13.setValue("--");
        }
        mListBeacomeDetailBean.add(mDetailBean13);


        DetailBean mDetailBean14= new DetailBean();
        mDetailBean14.setTitle("备注 ： ");
        // The condition is negated compared with the other rows, but the result is the same: the
        // remark when non-empty, otherwise "--".
        mDetailBean14.setValue(!TextUtils.isEmpty(attendanceDetailBean.getBEIZHU()) ? attendanceDetailBean.getBEIZHU() : "--");
        mListBeacomeDetailBean.add(mDetailBean14);



        // A new list is built on every call; the caller owns it and no state is kept in the
        // assembler between calls.
        return mListBeacomeDetailBean;
    }
}
