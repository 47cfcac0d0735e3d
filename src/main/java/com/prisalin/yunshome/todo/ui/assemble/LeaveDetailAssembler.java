/*
 * Builds the label/value rows shown for a resignation form. Every form field is read from the
 * first record of the attendance-detail list, while every record in the list adds one asset entry.
 * Dictionary lists taken from the map turn stored codes into display names for the resignation
 * reason and the asset status. Blank fields show "--", and date fields keep only their text before
 * the first space. The last row gets a click listener that captures the collected asset list and
 * opens AssetsActivity with it, so the list is built before the listener is attached.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.todo.bean.AssetsBean;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.DetailBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.ui.activity.AssetsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 离职流程详情参数组装
 */
public class LeaveDetailAssembler {

    public LeaveDetailAssembler() {
    }

    /**
     * 组装离职单参数
     */
    public List<DetailBean> buildLeaveDetails(Context mContext,
                                              List<AttendanceDetailBean> attendanceDetailBeanList,
                                              Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        // Only this first record supplies the form fields, so callers must pass a non-empty list;
        // an empty list throws here.
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);
        final List<DetailBean> mListDetailBean = new ArrayList<>();
        // Declared final because the anonymous click listener below captures it; it is fully
        // filled by the loop before any tap can read it.
        final ArrayList<AssetsBean> mListAssetsBean = new ArrayList<>();
        List<TypeGroupDesc.Desc> reasonList;
        List<TypeGroupDesc.Desc> zichanStatusList;
        // A missing dictionary key becomes an empty list, so the lookup loops below run zero times
        // and their values simply stay unset, instead of failing on null.
        if (typeDescList.get("YD_HR_LIZHI") == null) {
            reasonList = new ArrayList<>();
        } else {
            reasonList = typeDescList.get("YD_HR_LIZHI");
        }
        if (typeDescList.get("YD_LZJS_HR_ZICHANSTATUS") == null) {
            zichanStatusList = new ArrayList<>();
        } else {
            zichanStatusList = typeDescList.get("YD_LZJS_HR_ZICHANSTATUS");
        }
        //获取资产
        for (int i = 0; i < attendanceDetailBeanList.size(); i++) {
            AssetsBean mAssetsBean = new AssetsBean();
            mAssetsBean.setAssets_name(attendanceDetailBeanList.get(i).getZCMINGCHENG());
            mAssetsBean.setAssets(attendanceDetailBeanList.get(i).getZCUNITTEXT());
            mAssetsBean.setAssets_num(attendanceDetailBeanList.get(i).getZCNUM());
            mAssetsBean.setAssets_number(attendanceDetailBeanList.get(i).getZCSERIAL());
            // The scan has no break, so if several entries share a DICTID the last match sets the
            // status; with no match the status stays unset.
            for (TypeGroupDesc.Desc mDesc : zichanStatusList) {
                if (mDesc.getDICTID().equals(attendanceDetailBeanList.get(i).getZCXTCLSTATUS())) {
                    mAssetsBean.setAssets_status(mDesc.getDICTNAME());
                }
            }
            mAssetsBean.setAssets_extral_tip(attendanceDetailBeanList.get(i).getBEIZHU());
            mAssetsBean.setAssets_give_name(attendanceDetailBeanList.get(i).getBELONGMANNAME());
            mListAssetsBean.add(mAssetsBean);
        }
        //入职日期
        DetailBean mDetailBean1 = new DetailBean();
        mDetailBean1.setTitle("入职日期： ");
        // split(" ")[0] keeps only the text before the first space, dropping any time part; a
        // value without a space is kept whole.
        mDetailBean1.setValue(TextUtils.isEmpty(attendanceDetailBean.getINDATE()) ? "--" :
                attendanceDetailBean.getINDATE().split(" ")[0]);
        mListDetailBean.add(mDetailBean1);
        //转正日期
        DetailBean mDetailBean2 = new DetailBean();
        mDetailBean2.setTitle("转正日期： ");
        mDetailBean2.setValue(TextUtils.isEmpty(attendanceDetailBean.getZHUANZHENGDATE()) ? "--" :
                attendanceDetailBean.getZHUANZHENGDATE().split(" ")[0]);
        mListDetailBean.add(mDetailBean2);
        //申请离职日期
        DetailBean mDetailBean3 = new DetailBean();
        mDetailBean3.setTitle("申请离职日期： ");
        mDetailBean3.setValue(TextUtils.isEmpty(attendanceDetailBean.getLIZHIDATE()) ? "--" :
                attendanceDetailBean.getLIZHIDATE().split(" ")[0]);
        mListDetailBean.add(mDetailBean3);
        //是否开具离职证明
        DetailBean mDetailBean31 = new DetailBean();
        mDetailBean31.setTitle("是否开具离职证明： ");
        // The code "0" displays 是 and any other non-empty code displays 否.
        mDetailBean31.setValue(TextUtils.isEmpty(attendanceDetailBean.getSFZHENGMING()) ? "--" :
                "0".equals(attendanceDetailBean.getSFZHENGMING()) ? "是" : "否");
        mListDetailBean.add(mDetailBean31);
        // Only for code "0" is the personal-email row inserted right after the certificate row, so
        // the list grows by one row in that case.
        if ("0".equals(attendanceDetailBean.getSFZHENGMING())) {
            mDetailBean31 = new DetailBean();
            mDetailBean31.setTitle("申请人个人邮箱： ");
            mDetailBean31.setValue(TextUtils.isEmpty(attendanceDetailBean.getMAIL()) ? "--" : attendanceDetailBean.getMAIL());
            mListDetailBean.add(mDetailBean31);
        }

        //劳务公司
        DetailBean mDetailBean4 = new DetailBean();
        mDetailBean4.setTitle("劳务公司： ");
        mDetailBean4.setValue(TextUtils.isEmpty(attendanceDetailBean.getLWGSNAME()) ? "--" : attendanceDetailBean.getLWGSNAME());
        mListDetailBean.add(mDetailBean4);
        //缴纳社保类型
        DetailBean mDetailBean5 = new DetailBean();
        mDetailBean5.setTitle("社保类型： ");
        mDetailBean5.setValue(TextUtils.isEmpty(attendanceDetailBean.getHANGYENAME()) ? "--" : attendanceDetailBean.getHANGYENAME());
        mListDetailBean.add(mDetailBean5);
        //部门负责人
        DetailBean mDetailBean6 = new DetailBean();
        mDetailBean6.setTitle("部门负责人： ");
        mDetailBean6.setValue(TextUtils.isEmpty(attendanceDetailBean.getAPPFZRUSER()) ? "--" : attendanceDetailBean.getAPPFZRUSER());
        mListDetailBean.add(mDetailBean6);
        //工作交接人
        DetailBean mDetailBean12 = new DetailBean();
        mDetailBean12.setTitle("工作交接人： ");
        mDetailBean12.setValue(TextUtils.isEmpty(attendanceDetailBean.getYD_ASSISTANTNAME()) ? "--" : attendanceDetailBean.getYD_ASSISTANTNAME());
        mListDetailBean.add(mDetailBean12);

        //离职原因，有多个，逗号分隔
        DetailBean mDetailBean8 = new DetailBean();
        mDetailBean8.setTitle("离职原因： ");
        StringBuilder reason = new StringBuilder();
        // The comma branch looks up each piece on its own, and pieces with no dictionary match are
        // skipped silently; e.g. "1,3" with a dictionary {1→A, 2→B, 3→C} appends "A、C、".
        if (!TextUtils.isEmpty(attendanceDetailBean.getLIZHIREASON()) && attendanceDetailBean.getLIZHIREASON().contains(",")) {
            String[] reson = attendanceDetailBean.getLIZHIREASON().split(",");
            for (String s : reson) {
                for (TypeGroupDesc.Desc mDesc : reasonList) {
                    if (s.equals(mDesc.getDICTID())) {
                        reason.append(mDesc.getDICTNAME());
                        reason.append("、");
                    }
                }
            }
        } else if (!TextUtils.isEmpty(attendanceDetailBean.getLIZHIREASON())) {
            for (TypeGroupDesc.Desc mDesc : reasonList) {
                if (attendanceDetailBean.getLIZHIREASON().equals(mDesc.getDICTID())) {
                    reason.append(mDesc.getDICTNAME());
                    reason.append("、");
                }
            }
        }
        // Every match appends its name plus a trailing "、", so removing the last character drops
        // that separator: "A、C、" becomes "A、C". When nothing matched, the value stays unset rather
        // than "--".
        if (reason.length() > 1) {
            mDetailBean8.setValue(reason.deleteCharAt(reason.length() - 1).toString()); //删除最后一个顿号
        }
        mListDetailBean.add(mDetailBean8);
        //原因和备注
        DetailBean mDetailBean7 = new DetailBean();
        mDetailBean7.setTitle("原因和备注： ");
        mDetailBean7.setValue(TextUtils.isEmpty(attendanceDetailBean.getOTHERREASON()) ? "--" : attendanceDetailBean.getOTHERREASON());
        mListDetailBean.add(mDetailBean7);
        //对公司的建议
        DetailBean mDetailBean9 = new DetailBean();
        mDetailBean9.setTitle("对公司建议： ");
        mDetailBean9.setValue(TextUtils.isEmpty(attendanceDetailBean.getSUGGESTION()) ? "--" : attendanceDetailBean.getSUGGESTION());
        mListDetailBean.add(mDetailBean9);
        //是否需要岗位补充
        DetailBean mDetailBean10 = new DetailBean();
        mDetailBean10.setTitle("是否需要岗位补充： ");
        // Here "0" maps to 否 and "1" to 是, the reverse of the certificate field above; any other
        // non-empty code leaves the value unset.
        if (TextUtils.isEmpty(attendanceDetailBean.getISZHAOPIN())) {
            mDetailBean10.setValue("--");
        } else if ("0".equals(attendanceDetailBean.getISZHAOPIN())) {
            mDetailBean10.setValue("否");
        } else if ("1".equals(attendanceDetailBean.getISZHAOPIN())) {
            mDetailBean10.setValue("是");
        }
        mListDetailBean.add(mDetailBean10);
        //离职资产交接
        DetailBean mDetailBean11 = new DetailBean();
        mDetailBean11.setTitle("离职资产交接： ");
        mDetailBean11.setValue("点击查看资产详情");
        mDetailBean11.setType(2);
        mDetailBean11.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, LeaveDetailAssembler.class);
                // The captured list and the context passed into this method are used at tap time;
                // the launch sits between the enter and end calls, and the click is then reported
                // to the analytics helper.
                AssetsActivity.start(mContext, mListAssetsBean);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mListDetailBean.add(mDetailBean11);
        // The order in which rows were added is the order in which they are shown.
        return mListDetailBean;
    }


}
