/*
 * Turns the first AttendanceDetailBean of a list into the ordered DetailBean rows of a detail
 * screen, using the map of dictionary lists to turn stored codes into display names through
 * DictNames.findDictName. Most rows are plain label/value pairs. Two rows, and a third when the
 * previous-period number is a positive integer, are clickable entries. Each of these captures a
 * DetailRecycleBean list built before the method returns, and its listener passes that list to
 * DetailRecycleActivity.start with the same Context. The rows appear in the returned list in the
 * order of the add calls, so moving a call moves the row on screen.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.DetailBean;
import com.prisalin.yunshome.todo.bean.DetailRecycleBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.util.DictNames;
import com.prisalin.yunshome.todo.ui.activity.DetailRecycleActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields, so one instance can serve any number of calls; each call builds fresh lists and
 * listeners.
 */
public class AttendanceDetailAssembler {
    /**
     * The keys read from typeDescList are fixed strings such as "WANGDIANLEIXING" and
     * "YD_YUFUK_SUBMITCHECK". A missing key yields null, which the checkbox and previous-period
     * code handle by skipping rows; for the other keys it is passed on to DictNames.findDictName
     * as is.
     */
    public List<DetailBean> buildDetailList(final Context context, List<AttendanceDetailBean> attendanceDetailBeanList, Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        // Only the first element is used and any others are ignored; an empty list makes get(0)
        // throw IndexOutOfBoundsException, so callers must pass at least one bean.
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);
        List<DetailBean> detailBeanList = new ArrayList<>();

        //基本信息数据
        detailBeanList.add(new DetailBean("网点编码： ", attendanceDetailBean.getWANGDIANCODE()));
        detailBeanList.add(new DetailBean("网点名称： ", attendanceDetailBean.getWANGDIANNAME()));
        DetailBean detailBean = new DetailBean("网点类型： ");
        // The row is created with its label only, and its value is set from the dictionary name
        // for the bean's code rather than from the raw code.
        detailBean.setValue(DictNames.findDictName(typeDescList.get("WANGDIANLEIXING"), attendanceDetailBean.getWANGDIANLEIXING()));
        detailBeanList.add(detailBean);
        detailBean = new DetailBean("省担保： ");
        detailBean.setValue(DictNames.findDictName(typeDescList.get("SHOUXIANEDU_SHENGDANBAO"), attendanceDetailBean.getSHENGDANBAO()));
        detailBeanList.add(detailBean);
        detailBeanList.add(new DetailBean("省指定担保人： ", attendanceDetailBean.getSHENGZHIDINGREN()));
        detailBean = new DetailBean("指定人担保： ");
        detailBean.setValue(DictNames.findDictName(typeDescList.get("ZHIDINGRENTYPE"), attendanceDetailBean.getZHIDINGRENTYPE()));
        detailBeanList.add(detailBean);
        detailBean = new DetailBean("区担保： ");
        detailBean.setValue(DictNames.findDictName(typeDescList.get("SHOUXIANEDU_QVDANBAO"), attendanceDetailBean.getQVDANBAO()));
        detailBeanList.add(detailBean);
        // Date-time strings longer than 10 characters are cut to their first 10, so a 19-character
        // date-time keeps only its date part; null, empty or short values pass through unchanged.
        String date = attendanceDetailBean.getHOPESTARTDATE();
        if (!TextUtils.isEmpty(date) && date.length() > 10) {
            date = date.substring(0, 10);
        }
        detailBeanList.add(new DetailBean("期望开始时间： ", date));
        date = attendanceDetailBean.getHOPEENDDATE();
        if (!TextUtils.isEmpty(date) && date.length() > 10) {
            date = date.substring(0, 10);
        }
        detailBeanList.add(new DetailBean("期望结束时间： ", date));
        // Amount fields in this section are shown exactly as received, with no scaling or
        // rounding, unlike several rows of the advance-payment detail below.
        detailBeanList.add(new DetailBean("申请额度(万)： ", attendanceDetailBean.getSHENQINGEDU()));
        detailBeanList.add(new DetailBean("最大申请额度(万)： ", attendanceDetailBean.getMAXAPPAMT()));
        detailBeanList.add(new DetailBean("抵押物价值： ", attendanceDetailBean.getPLEDGEPRICE()));
        detailBeanList.add(new DetailBean("计息额度(万)： ", attendanceDetailBean.getJIXIEDU()));
        detailBeanList.add(new DetailBean("天数： ", attendanceDetailBean.getDAYS()));
        detailBean = new DetailBean("计息方式： ", attendanceDetailBean.getJIXIWAY());
        detailBeanList.add(detailBean);
        DetailBean detailBean2 = new DetailBean("还款类型： ");
        detailBean2.setValue(DictNames.findDictName(typeDescList.get("SHOUXIANEDU_HUANKUANTYPE"), attendanceDetailBean.getHUANKUANTYPE()));
        detailBeanList.add(detailBean2);
        detailBeanList.add(new DetailBean("预估利息(万)： ", attendanceDetailBean.getYVGULIXI()));
        detailBeanList.add(new DetailBean("还款金额(万)： ", attendanceDetailBean.getHUANKUANJINE()));

        //预付款详情数据
        DetailBean detailBean3 = new DetailBean("预付款详情： ", "查看预付款详情", 2);
        // Declared final because the anonymous listener captures it; every row is added before the
        // method returns, so a click always sees the complete list.
        final ArrayList<DetailRecycleBean> detailRecycleBeanArrayList = new ArrayList<>();
        detailRecycleBeanArrayList.add(new DetailRecycleBean("截止: ", attendanceDetailBean.getAPPDATE()));
        detailRecycleBeanArrayList.add(new DetailRecycleBean("上期申请流程号: ", attendanceDetailBean.getSHANGQILIUCHENGHAO()));
        try {
            // The raw amount is divided by 10000 and rounded half-up to two places, e.g. "123456"
            // becomes 12.3456 and then "12.35". Division by 10000 always terminates, so it cannot
            // throw; a null or non-numeric value throws from the BigDecimal constructor and is
            // caught below.
            detailRecycleBeanArrayList.add(new DetailRecycleBean("预付款总余额(万): ", new BigDecimal(attendanceDetailBean.getZONGYVFUKUAN()).divide(new BigDecimal("10000")).setScale(2, RoundingMode.HALF_UP).toString()));
        } catch (Exception e) {
            // Fallback row with a label lacking the "(万)" unit, since the raw, unscaled text is
            // shown as received.
            detailRecycleBeanArrayList.add(new DetailRecycleBean("预付款总余额: ", attendanceDetailBean.getZONGYVFUKUAN()));
        }
        try {
            detailRecycleBeanArrayList.add(new DetailRecycleBean("普通预付款余额(万): ", new BigDecimal(attendanceDetailBean.getYVFUKUAIYVE()).divide(new BigDecimal("10000")).setScale(2, RoundingMode.HALF_UP).toString()));
        } catch (Exception e) {
            detailRecycleBeanArrayList.add(new DetailRecycleBean("普通预付款余额: ", attendanceDetailBean.getYVFUKUAIYVE()));
        }
        detailRecycleBeanArrayList.add(new DetailRecycleBean("上期申请额度(万): ", attendanceDetailBean.getBEFOREEDU()));
        try {
            detailRecycleBeanArrayList.add(new DetailRecycleBean("前三个月平均揽件量(万): ", new BigDecimal(attendanceDetailBean.getPJLANJIANLIANG()).divide(new BigDecimal("10000")).setScale(2, RoundingMode.HALF_UP).toString()));
        } catch (Exception e) {
            detailRecycleBeanArrayList.add(new DetailRecycleBean("前三个月平均揽件量: ", attendanceDetailBean.getPJLANJIANLIANG()));
        }
        try {
            detailRecycleBeanArrayList.add(new DetailRecycleBean("近90天揽件量(万): ", new BigDecimal(attendanceDetailBean.getSHIPCNTNUM()).divide(new BigDecimal("10000")).setScale(2, RoundingMode.HALF_UP).toString()));
        } catch (Exception e) {
            detailRecycleBeanArrayList.add(new DetailRecycleBean("近90天揽件量: ", attendanceDetailBean.getSHIPCNTNUM()));
        }

        detailRecycleBeanArrayList.add(new DetailRecycleBean("信用等级: ", attendanceDetailBean.getCREDITRATING()));
        // A fixed explanatory text is used as the label, and a single space is the value, so the
        // row shows only the text.
        detailRecycleBeanArrayList.add(new DetailRecycleBean("信用等级判定标准： 取最近2年的历史授信额度记录\n" +
                "1、已还款条数/总历史授限额度条数=100%    极好；\n" +
                "2、100%>已还款条数/总历史授限额度条数>=80%  优；\n" +
                "3、80%>已还款条数/总历史授限额度条数>=60%  良；\n" +
                "4、已还款条数/总历史授限额度条数<60%  极差；\n" +
                "针对前期无授限额度的网点，以欠款天数作为信用等级判定条件：\n" +
                "欠款天数>=7天 极差；欠款天数<7天 良；不欠款  优。", " "));
        detailRecycleBeanArrayList.add(new DetailRecycleBean("欠款时间: ", attendanceDetailBean.getDEBTTIME()));
        detailRecycleBeanArrayList.add(new DetailRecycleBean("历史授信额度-未还清条数: ", attendanceDetailBean.getUNPAIDNUM()));
        detailRecycleBeanArrayList.add(new DetailRecycleBean("历史授信额度-已还清条数: ", attendanceDetailBean.getREPAIDNUM()));
        try {
            // The ratio arrives as a fraction and is shown as a percentage, e.g. "0.85" ->
            // "85%". A null or unparsable value falls back to the raw text with no "%".
            detailRecycleBeanArrayList.add(new DetailRecycleBean("预付款充值和发生额比例: ", BigDecimal.valueOf(Double.parseDouble(attendanceDetailBean.getAMOUNTRATIO())).multiply(new BigDecimal("100")).stripTrailingZeros().toPlainString() + "%"));
        } catch (Exception e) {
            detailRecycleBeanArrayList.add(new DetailRecycleBean("预付款充值和发生额比例: ", attendanceDetailBean.getAMOUNTRATIO()));
        }
        try {
            // Unlike the amounts above, this value is not divided by 10000, only rounded half-up
            // to two places, e.g. "3.456" becomes "3.46".
            detailRecycleBeanArrayList.add(new DetailRecycleBean("派费直达均票(元): ", new BigDecimal(attendanceDetailBean.getAVGPAIDFEENUM()).setScale(2, RoundingMode.HALF_UP).toString()));
        } catch (Exception e) {
            detailRecycleBeanArrayList.add(new DetailRecycleBean("派费直达均票(元): ", attendanceDetailBean.getAVGPAIDFEENUM()));
        }
        detailRecycleBeanArrayList.add(new DetailRecycleBean("是否上传对账单: ", attendanceDetailBean.getISUPLOADSTATEMENT()));
        detailRecycleBeanArrayList.add(new DetailRecycleBean("（执行开始时间，天数以实际设置时间为准）", " "));
        // The dictionary list defines which checkbox rows exist and their order; the bean's
        // SUBMITCHECK only decides which of them are ticked.
        List<TypeGroupDesc.Desc> descList = typeDescList.get("YD_YUFUK_SUBMITCHECK");
        // LinkedHashMap keeps the dictionary order for the rows. A duplicate DICTID keeps its
        // first position but takes the later name.
        final LinkedHashMap<String, String> checkMap = new LinkedHashMap<>();//有序map字典
        if (descList != null) {
            for (TypeGroupDesc.Desc desc : descList) {
                checkMap.put(desc.getDICTID(), desc.getDICTNAME());
            }
        }
        // With a null SUBMITCHECK no checkbox rows are added at all, not even unticked ones; an
        // empty string still adds every row, all unticked.
        if (attendanceDetailBean.getSUBMITCHECK() != null) {
            // Splitting on "," without trimming means an entry such as " B" from "A, B" does not
            // match the key "B", and that box shows as unticked.
            String[] checkStrings = attendanceDetailBean.getSUBMITCHECK().split(",");
            List<String> checkList = Arrays.asList(checkStrings);
            // Each dictionary entry adds one row whose label is U+2611 (checked ballot box) or
            // U+2610 (empty ballot box), each followed by U+FE0E to ask for text rather than emoji
            // rendering.
            for (String s : checkMap.keySet()) {
                //说明选择中了
                if (checkList.contains(s)) {
                    detailRecycleBeanArrayList.add(new DetailRecycleBean("\u2611\ufe0e", checkMap.get(s)));
                } else {
                    detailRecycleBeanArrayList.add(new DetailRecycleBean("\u2610\ufe0e", checkMap.get(s)));
                }
            }
        }
        detailRecycleBeanArrayList.add(new DetailRecycleBean("申请原因: ", attendanceDetailBean.getSHENQINGYY()));
        // The listener captures context and the list; DetailRecycleActivity.start gets the list
        // object itself each time it is clicked.
        detailBean3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The MethodInfo enter and end calls surround the screen start, and the Sensors
                // Data click is recorded after it, once per click.
                MethodInfo.onClickEventEnter(v, AttendanceDetailAssembler.class);
                DetailRecycleActivity.start(context, "预付款授限额度申请流程", "预付款详情", detailRecycleBeanArrayList);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        detailBeanList.add(detailBean3);

        // Filled only from the sign-off sections below, in a fixed order. Each section whose
        // requested-amount field is non-empty adds four rows: a header built with the
        // four-argument constructor and the role name, then requested amount, interest amount and
        // interest method.
        final ArrayList<DetailRecycleBean> checkChangeList = new ArrayList<>();

        //签批变更记录数据
        Map<String, String> typeMap = new HashMap<>();
        List<TypeGroupDesc.Desc> descList1 = typeDescList.get("SHOUXIANEDU_JIXITYPE");
        if (descList1 != null) {
            for (TypeGroupDesc.Desc desc : descList1) {
                typeMap.put(desc.getDICTID(), desc.getDICTNAME());
            }
        }


        //经办人
        if (!TextUtils.isEmpty(attendanceDetailBean.getJBSHENQINGEDU())) {
            // The header row has empty label and value and carries the section title in its fourth
            // argument. The amount and method fields are shown raw, and a null in those three
            // fields still adds its row.
            checkChangeList.add(new DetailRecycleBean("", "", 2, "经办人"));
            checkChangeList.add(new DetailRecycleBean("申请额度(万)： ", attendanceDetailBean.getJBSHENQINGEDU()));
            checkChangeList.add(new DetailRecycleBean("计息额度(万)： ", attendanceDetailBean.getJBJIXIEDU()));
            checkChangeList.add(new DetailRecycleBean("计息方式： ", attendanceDetailBean.getJBJIXIWAY()));
        }

        //省财务负责人
        if (!TextUtils.isEmpty(attendanceDetailBean.getSCWSHENQINGEDU())) {
            checkChangeList.add(new DetailRecycleBean("", "", 2, "省财务负责人"));
            checkChangeList.add(new DetailRecycleBean("申请额度(万)： ", attendanceDetailBean.getSCWSHENQINGEDU()));
            checkChangeList.add(new DetailRecycleBean("计息额度(万)： ", attendanceDetailBean.getSCWJIXIEDU()));
            checkChangeList.add(new DetailRecycleBean("计息方式： ", attendanceDetailBean.getSCWJIXIWAY()));
        }

        //省负责人
        if (!TextUtils.isEmpty(attendanceDetailBean.getSFSHENQINGEDU())) {
            checkChangeList.add(new DetailRecycleBean("", "", 2, "省负责人"));
            checkChangeList.add(new DetailRecycleBean("申请额度(万)： ", attendanceDetailBean.getSFSHENQINGEDU()));
            checkChangeList.add(new DetailRecycleBean("计息额度(万)： ", attendanceDetailBean.getSFJIXIEDU()));
            checkChangeList.add(new DetailRecycleBean("计息方式： ", attendanceDetailBean.getSFJIXIWAY()));
        }

        //指定担保人
        if (!TextUtils.isEmpty(attendanceDetailBean.getZDRSHENQINGEDU())) {
            checkChangeList.add(new DetailRecycleBean("", "", 2, "指定担保人"));
            checkChangeList.add(new DetailRecycleBean("申请额度(万)： ", attendanceDetailBean.getZDRSHENQINGEDU()));
            checkChangeList.add(new DetailRecycleBean("计息额度(万)： ", attendanceDetailBean.getZDRJIXIEDU()));
            checkChangeList.add(new DetailRecycleBean("计息方式： ", attendanceDetailBean.getZDRJIXIWAY()));
        }

        //大区负责人
        if (!TextUtils.isEmpty(attendanceDetailBean.getDQSHENQINGEDU())) {
            checkChangeList.add(new DetailRecycleBean("", "", 2, "大区负责人"));
            checkChangeList.add(new DetailRecycleBean("申请额度(万)： ", attendanceDetailBean.getDQSHENQINGEDU()));
            checkChangeList.add(new DetailRecycleBean("计息额度(万)： ", attendanceDetailBean.getDQJIXIEDU()));
            checkChangeList.add(new DetailRecycleBean("计息方式： ", attendanceDetailBean.getDQJIXIWAY()));
        }

        //运营副总裁
        if (!TextUtils.isEmpty(attendanceDetailBean.getYYFSHENQINGEDU())) {
            checkChangeList.add(new DetailRecycleBean("", "", 2, "运营副总裁"));
            checkChangeList.add(new DetailRecycleBean("申请额度(万)： ", attendanceDetailBean.getYYFSHENQINGEDU()));
            checkChangeList.add(new DetailRecycleBean("计息额度(万)： ", attendanceDetailBean.getYYFJIXIEDU()));
            checkChangeList.add(new DetailRecycleBean("计息方式： ", attendanceDetailBean.getYYFJIXIWAY()));
        }

        //国际部负责人
        if (!TextUtils.isEmpty(attendanceDetailBean.getGJBSHENQINGEDU())) {
            checkChangeList.add(new DetailRecycleBean("", "", 2, "国际部负责人"));
            checkChangeList.add(new DetailRecycleBean("申请额度(万)： ", attendanceDetailBean.getGJBSHENQINGEDU()));
            checkChangeList.add(new DetailRecycleBean("计息额度(万)： ", attendanceDetailBean.getGJBJIXIEDU()));
            checkChangeList.add(new DetailRecycleBean("计息方式： ", attendanceDetailBean.getGJBJIXIWAY()));
        }

        //集团副总裁
        if (!TextUtils.isEmpty(attendanceDetailBean.getJTFSHENQINGEDU())) {
            checkChangeList.add(new DetailRecycleBean("", "", 2, "集团副总裁"));
            checkChangeList.add(new DetailRecycleBean("申请额度(万)： ", attendanceDetailBean.getJTFSHENQINGEDU()));
            checkChangeList.add(new DetailRecycleBean("计息额度(万)： ", attendanceDetailBean.getJTFJIXIEDU()));
            checkChangeList.add(new DetailRecycleBean("计息方式： ", attendanceDetailBean.getJTFJIXIWAY()));
        }


        //财务副总裁
        if (!TextUtils.isEmpty(attendanceDetailBean.getCWFSHENQINGEDU())) {
            checkChangeList.add(new DetailRecycleBean("", "", 2, "财务副总裁"));
            checkChangeList.add(new DetailRecycleBean("申请额度(万)： ", attendanceDetailBean.getCWFSHENQINGEDU()));
            checkChangeList.add(new DetailRecycleBean("计息额度(万)： ", attendanceDetailBean.getCWFJIXIEDU()));
            checkChangeList.add(new DetailRecycleBean("计息方式： ", attendanceDetailBean.getCWFJIXIWAY()));
        }

        //副董事长
        if (!TextUtils.isEmpty(attendanceDetailBean.getFDSSHENQINGEDU())) {
            checkChangeList.add(new DetailRecycleBean("", "", 2, "副董事长"));
            checkChangeList.add(new DetailRecycleBean("申请额度(万)： ", attendanceDetailBean.getFDSSHENQINGEDU()));
            checkChangeList.add(new DetailRecycleBean("计息额度(万)： ", attendanceDetailBean.getFDSJIXIEDU()));
            checkChangeList.add(new DetailRecycleBean("计息方式： ", attendanceDetailBean.getFDSJIXIWAY()));
        }

        // This entry is always added, even when no section qualified, in which case a click opens
        // the screen with an empty list.
        DetailBean detailBean4 = new DetailBean("签批变更记录： ", "查看签批变更记录", 2);
        // The lambda records only the Sensors Data click, without the MethodInfo enter and end
        // calls used by the advance-payment entry.
        detailBean4.setOnClickListener(v -> {
            DetailRecycleActivity.start(context, "预付款授限额度申请流程", "签批变更详情", checkChangeList);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        detailBeanList.add(detailBean4);

        //上期授信额度数据
        if (!TextUtils.isEmpty(attendanceDetailBean.getSHANGQILIUCHENGHAO())) {
            try {
                // A NumberFormatException from parseInt reaches the empty catch below, so a bad
                // value only leaves out this entry and the rest of the list is still returned.
                if (Integer.parseInt(attendanceDetailBean.getSHANGQILIUCHENGHAO()) > 0) {
                    DetailBean detailBean5 = new DetailBean("上期授限额度详情： ", "查看详情", 2);
                    final ArrayList<DetailRecycleBean> detailRecycleBeanArrayList1 = new ArrayList<>();
                    // Reuses the date variable and the same 10-character cut as above, but reads
                    // the previous-period start and end fields.
                    date = attendanceDetailBean.getHopeStartTime();
                    if (!TextUtils.isEmpty(date) && date.length() > 10) {
                        date = date.substring(0, 10);
                    }
                    detailRecycleBeanArrayList1.add(new DetailRecycleBean("期望开始时间： ", date));
                    date = attendanceDetailBean.getHopeEndTime();
                    if (!TextUtils.isEmpty(date) && date.length() > 10) {
                        date = date.substring(0, 10);
                    }
                    detailRecycleBeanArrayList1.add(new DetailRecycleBean("期望结束时间： ", date));
                    detailRecycleBeanArrayList1.add(new DetailRecycleBean("申请额度(万)：", attendanceDetailBean.getApplyMoney()));
                    detailRecycleBeanArrayList1.add(new DetailRecycleBean("计息方式：", attendanceDetailBean.getInterestWay()));
                    detailRecycleBeanArrayList1.add(new DetailRecycleBean("最大申请额度(万)： ", attendanceDetailBean.getLASTMAXAPPAMT()));
                    // The repayment type uses the same dictionary key as the current period's
                    // repayment row, so both periods' codes resolve against one list.
                    detailRecycleBeanArrayList1.add(new DetailRecycleBean("还款类型：：", DictNames.findDictName(typeDescList.get("SHOUXIANEDU_HUANKUANTYPE"), attendanceDetailBean.getRepaymentType())));
                    detailBean5.setOnClickListener(v -> {
                        DetailRecycleActivity.start(context, "上期授限额度详情", "授限额度详情", detailRecycleBeanArrayList1);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    detailBeanList.add(detailBean5);
                }
            } catch (Exception e) {
                // 上期流程号不是数字时不显示上期详情
            }
        }
        // Holds seventeen basic rows and two clickable entries, plus a third clickable entry only
        // when the previous-period check passed.
        return detailBeanList;
    }
}
