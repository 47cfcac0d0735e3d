/*
 * Turns a list of asset repair or scrap records, plus dictionary groups keyed by group id, into
 * display rows for a detail screen. The first record supplies the form-level fields: coded fields
 * are resolved to names through the dictionary groups, and empty text is shown as "--". Every
 * record then adds its own block of asset rows. Those asset rows and a separate shipping list are
 * not returned directly. Each is opened in DetailRecycleActivity from one of two clickable rows
 * added near the end. The opinion row for each asset depends on the application kind name resolved
 * first, so that lookup must come before the asset loop.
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
import com.prisalin.yunshome.todo.ui.activity.DetailRecycleActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssetRepairDetailAssembler {

    /**
     * 资产报修报废详情数据组装
     */
    public List<DetailBean> buildDetailList(Context context,List<AttendanceDetailBean> attendanceDetailBeanList,
                                            Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        // The list must hold at least one record, because an empty list makes get(0) throw. Only
        // this first record feeds the form-level and shipping rows, while the loop below reads
        // every record.
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);
        // These shipping rows are built on every call. They become reachable only through the row
        // added when DELIVER_DEL_TIME is non-empty.
        ArrayList<DetailRecycleBean> mListFaHuoDetailBean = new ArrayList<>();
        mListFaHuoDetailBean.add(new DetailRecycleBean("经办人：",
                attendanceDetailBean.getDELIVER_MANAGER_NAME(), 1));
        mListFaHuoDetailBean.add(new DetailRecycleBean("发货人：",
                attendanceDetailBean.getDELIVER_MAN_NAME(), 1));
        mListFaHuoDetailBean.add(new DetailRecycleBean("发货时间：",
                attendanceDetailBean.getDELIVER_DEL_TIME(), 1));
        mListFaHuoDetailBean.add(new DetailRecycleBean("指定收货人：",
                attendanceDetailBean.getCONSIGNEE_NAME(), 1));
        mListFaHuoDetailBean.add(new DetailRecycleBean("是否快递：",
                "快递", 1));
        mListFaHuoDetailBean.add(new DetailRecycleBean("快递单号：",
                attendanceDetailBean.getDELIVER_EXP_LIST_NUM(), 1));

        List<DetailBean> mListAssetsScrapBean = new ArrayList<>();

        DetailBean mDetailBean1 = new DetailBean();
        mDetailBean1.setTitle("申报类型： ");
        // Each dictionary lookup scans the whole group and keeps the last entry whose DICTID
        // equals the record's code. If the group is missing or no entry matches, setValue is never
        // called and the bean keeps whatever value it starts with. A null code simply matches
        // nothing, but an entry with a null DICTID would throw.
        List<TypeGroupDesc.Desc> sblxList = typeDescList.get("YD_BG_BX_APPLY_KIND_ALL");
        //申报类型
        if (sblxList != null) {
            for (TypeGroupDesc.Desc mDesc : sblxList) {
                if (mDesc.getDICTID().equals(attendanceDetailBean.getAPPLY_KIND())) {
                    mDetailBean1.setValue(mDesc.getDICTNAME());
                }
            }
        }
        // The resolved kind name held here is read again inside the asset loop to choose the
        // opinion dictionary. That makes this bean's value an input to the loop and not just a
        // display row.
        mListAssetsScrapBean.add(mDetailBean1);

        DetailBean mDetailBean2 = new DetailBean();
        mDetailBean2.setTitle("资产类型： ");
        List<TypeGroupDesc.Desc> zclxList = typeDescList.get("YD_BG_BX_ASSETS_NEWKIND");
        if (zclxList != null) {
            for (TypeGroupDesc.Desc mDesc : zclxList) {
                if (mDesc.getDICTID().equals(attendanceDetailBean.getASSETS_KIND())) {
                    mDetailBean2.setValue(mDesc.getDICTNAME());
                }
            }
        }
        mListAssetsScrapBean.add(mDetailBean2);

        //填报（修/废）日期
        DetailBean mDetailBean3 = new DetailBean();
        mDetailBean3.setTitle("填报（修/废）日期： ");
        // TextUtils.isEmpty is true for both null and "", so either case shows "--" in place of a
        // blank value.
        mDetailBean3.setValue(TextUtils.isEmpty(attendanceDetailBean.getFILL_FORM_DATE()) ?
                "--" : attendanceDetailBean.getFILL_FORM_DATE());
        mListAssetsScrapBean.add(mDetailBean3);

        //申请人所属成本中心代码 GENUSCOSTCENTER
        DetailBean mDetailBean4 = new DetailBean();
        mDetailBean4.setTitle("申请人所属成本中心代码： ");
        mDetailBean4.setValue(TextUtils.isEmpty(attendanceDetailBean.getGENUSCOSTCENTER()) ?
                "--" : attendanceDetailBean.getGENUSCOSTCENTER());
        mListAssetsScrapBean.add(mDetailBean4);

        //申请单流水号 APPLICATION_NUM
        DetailBean mDetailBean5 = new DetailBean();
        mDetailBean5.setTitle("申请单流水号： ");
        mDetailBean5.setValue(TextUtils.isEmpty(attendanceDetailBean.getAPPLICATION_NUM()) ?
                "--" : attendanceDetailBean.getAPPLICATION_NUM());
        mListAssetsScrapBean.add(mDetailBean5);

        //资产管理员 ZCGLYNAME
        DetailBean mDetailBean6 = new DetailBean();
        mDetailBean6.setTitle("资产管理员： ");
        mDetailBean6.setValue(TextUtils.isEmpty(attendanceDetailBean.getZCGLYNAME()) ?
                "--" : attendanceDetailBean.getZCGLYNAME());
        mListAssetsScrapBean.add(mDetailBean6);

        //是否快递：
        DetailBean mDetailBean7 = new DetailBean();
        mDetailBean7.setTitle("是否快递： ");
        List<TypeGroupDesc.Desc> expressList = typeDescList.get("YD_CW_ZC_IS_EXPRESS");
        if (expressList != null) {
            for (TypeGroupDesc.Desc mDesc : expressList) {
                if (mDesc.getDICTID().equals(attendanceDetailBean.getIS_EXPRESS())) {
                    mDetailBean7.setValue(mDesc.getDICTNAME());
                }
            }
        }
        mListAssetsScrapBean.add(mDetailBean7);

        // The send-time and tracking-number rows are added only when IS_EXPRESS resolves to a
        // dictionary name of exactly "快递". Any other name, or no match, skips both rows, so the
        // returned list is two rows shorter.
        if (mDetailBean7.getValue().equals("快递")) {
            //寄出时间
            DetailBean mDetailBean8 = new DetailBean();
            mDetailBean8.setTitle("寄出时间： ");
            mDetailBean8.setValue(TextUtils.isEmpty(attendanceDetailBean.getDELIVER_TIME()) ?
                    "--" : attendanceDetailBean.getDELIVER_TIME());
            mListAssetsScrapBean.add(mDetailBean8);

            //快递单号
            DetailBean mDetailBean10 = new DetailBean();
            mDetailBean10.setTitle("快递单号： ");
            mDetailBean10.setValue(TextUtils.isEmpty(attendanceDetailBean.getEXPRESS_LIST_NUM()) ?
                    "--" : attendanceDetailBean.getEXPRESS_LIST_NUM());
            mListAssetsScrapBean.add(mDetailBean10);
        }

        //公司编码
        DetailBean mDetailBean9 = new DetailBean();
        mDetailBean9.setTitle("公司编码： ");
        // The check is inverted compared with the rows above, but the outcome is the same: a
        // non-empty COMPID is shown, and anything else shows "--".
        mDetailBean9.setValue((!TextUtils.isEmpty(attendanceDetailBean.getCOMPID()))?attendanceDetailBean.getCOMPID():"--");
        mListAssetsScrapBean.add(mDetailBean9);

        // This flat list holds the rows of every asset in order. Each asset contributes a type-2
        // header followed by its type-1 field rows.
        ArrayList<DetailRecycleBean> mListDetailBean = new ArrayList<>();
        for (int i = 0; i < attendanceDetailBeanList.size(); i++) {
            AttendanceDetailBean aDetailBean = attendanceDetailBeanList.get(i);
            // The header row's extra label is 1-based. With three records, the headers read "资产1",
            // "资产2" and "资产3".
            mListDetailBean.add(new DetailRecycleBean("资产名称: ",
                    aDetailBean.getZICHANNAME(), 2, "资产" + (i + 1)));
            mListDetailBean.add(new DetailRecycleBean("资产名称: ",
                    aDetailBean.getZICHANNAME(), 1, ""));
            //设备编码
            mListDetailBean.add(new DetailRecycleBean("设备编码: ",
                    aDetailBean.getDEVICECODE(), 1, ""));

            mListDetailBean.add(new DetailRecycleBean("资产编码: ",
                    aDetailBean.getZICHANNUMBER(), 1, ""));
            mListDetailBean.add(new DetailRecycleBean("次级编码: ",
                    aDetailBean.getZICHANSEQUENCENO(), 1, ""));
            mListDetailBean.add(new DetailRecycleBean("条形码: ",
                    aDetailBean.getZICHANTIAOMAHAO(), 1, ""));

            mListDetailBean.add(new DetailRecycleBean("始用日期: ",
                    aDetailBean.getZICHANSHIYONGTIME(), 1, ""));
            mListDetailBean.add(new DetailRecycleBean("已使用年限: ",
                    aDetailBean.getUSERYEAR(), 1, ""));
            mListDetailBean.add(new DetailRecycleBean("资产原值: ",
                    aDetailBean.getZICHANAGOVALUE(), 1, ""));
            mListDetailBean.add(new DetailRecycleBean("资产净值: ",
                    aDetailBean.getZICHANCLEANVALUE(), 1, ""));
            mListDetailBean.add(new DetailRecycleBean("已折旧金额: ",
                    aDetailBean.getZICHANDEPRECIATYMONEY(), 1, ""));
            mListDetailBean.add(new DetailRecycleBean("预计维修天数: ",
                    aDetailBean.getINTENDDAYS(), 1, ""));
            mListDetailBean.add(new DetailRecycleBean("预计维修费用: ",
                    aDetailBean.getINTENDSERVICEFEE(), 1, ""));
            mListDetailBean.add(new DetailRecycleBean("维修说明: ",
                    aDetailBean.getSERVICEEXPLAIN(), 1, ""));
            // IFREPLACE "0" maps to "否" and "1" maps to "是". Null or any other code leaves the
            // "--" placeholder.
            String isChange = "--";
            if ("0".equals(aDetailBean.getIFREPLACE())) {
                isChange = "否";
            } else if ("1".equals(aDetailBean.getIFREPLACE())) {
                isChange = "是";
            }
            mListDetailBean.add(new DetailRecycleBean("是否更换配件: ",
                    isChange, 1, ""));

            // The reason starts as "" so that an unmatched SERVICERIDEA shows an empty opinion
            // rather than a placeholder.
            String reason = "";
            // The opinion dictionary is chosen from the application kind resolved earlier. If that
            // name contains "报废", SERVICERIDEA is looked up in the _BF group; otherwise it is
            // looked up in the _BX group.
            if (mDetailBean1.getValue().contains("报废")){
                List<TypeGroupDesc.Desc> reasonList = typeDescList.get("YD_BG_BX_TECH_CLYJ_BF");
                if (reasonList != null) {
                    for (TypeGroupDesc.Desc mDesc : reasonList) {
                        if (mDesc.getDICTID().equals(aDetailBean.getSERVICERIDEA())) {
                            reason = mDesc.getDICTNAME();
                        }
                    }
                }

            }else{
                List<TypeGroupDesc.Desc> reasonList = typeDescList.get("YD_BG_BX_TECH_CLYJ_BX");
                if (reasonList != null) {
                    for (TypeGroupDesc.Desc mDesc : reasonList) {
                        if (mDesc.getDICTID().equals(aDetailBean.getSERVICERIDEA())) {
                            reason = mDesc.getDICTNAME();
                        }
                    }
                }
            }

            mListDetailBean.add(new DetailRecycleBean("处理意见: ",
                    reason, 1, ""));

            mListDetailBean.add(new DetailRecycleBean("更换配件明细说明: ",
                    aDetailBean.getREPLACEEXPLAIN(), 1, ""));

            mListDetailBean.add(new DetailRecycleBean("实际维修金额（采购员）: ",
                    aDetailBean.getPRACTICESERVICEMONEY(), 1, ""));

            mListDetailBean.add(new DetailRecycleBean("实际维修金额（维修员）: ",
                    aDetailBean.getPRACTICESERVICEMONEY1(), 1, ""));

            mListDetailBean.add(new DetailRecycleBean("故障现象: ",
                    aDetailBean.getZICHANGUZHANGSHOW(), 1, ""));

            //责任判定类型 DUTYTYPE 1：人为损坏 2：非人为损坏 3：丢失赔偿
            if (aDetailBean.getDUTYTYPE() != null) {
                // Codes "1" to "3" each add one labelled row. Any other non-null code adds no duty
                // row at all, so that asset's block is one row shorter. A null code adds a row
                // with an empty value.
                switch (aDetailBean.getDUTYTYPE()) {
                    case "1":
                        mListDetailBean.add(new DetailRecycleBean("责任判定类型: ",
                                "人为损坏", 1, ""));
                        break;
                    case "2":
                        mListDetailBean.add(new DetailRecycleBean("责任判定类型: ",
                                "非人为损坏", 1, ""));
                        break;
                    case "3":
                        mListDetailBean.add(new DetailRecycleBean("责任判定类型: ",
                                "丢失赔偿", 1, ""));
                        break;
                }
            } else {
                mListDetailBean.add(new DetailRecycleBean("责任判定类型: ",
                        "", 1, ""));
            }
            //ZICHANSTATE：0 已取消 1 未取消
            if (aDetailBean.getZICHANSTATE() == null) {
                mListDetailBean.add(new DetailRecycleBean("是否取消: ",
                        "", 1, ""));
            } else {
                mListDetailBean.add(new DetailRecycleBean("是否取消: ",
                        aDetailBean.getZICHANSTATE().equals("0")?"已取消":"未取消", 1, ""));
            }


            //取消原因 CANCELREASON
            mListDetailBean.add(new DetailRecycleBean("取消原因: ",
                    aDetailBean.getCANCELREASON(), 1, ""));

        }


        // This is a type-2 row whose value is a prompt. Its listener, not the value, carries the
        // content, passing the complete asset list built above.
        DetailBean mDetailBean11 = new DetailBean();
        mDetailBean11.setTitle("资产详情： ");
        mDetailBean11.setValue("点击查看资产详情");
        mDetailBean11.setType(2);
        // The listener captures context and mListDetailBean. The asset list is not changed after
        // this point, so a tap always shows every asset row built in the loop.
        mDetailBean11.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The monitoring enter and end calls bracket the activity start, so the navigation
                // happens between them. The analytics click report is sent after both.
                MethodInfo.onClickEventEnter(view, AssetRepairDetailAssembler.class);
                DetailRecycleActivity.start(context, "资产报修报废流程",
                        "资产详情信息", mListDetailBean);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mListAssetsScrapBean.add(mDetailBean11);

        // The shipping row is added only when DELIVER_DEL_TIME is non-empty. This keeps the
        // shipping list out of reach for records that were never shipped, and when present it is
        // always the last row.
        if (!TextUtils.isEmpty(attendanceDetailBean.getDELIVER_DEL_TIME())) {
            DetailBean mDetailBean12 = new DetailBean();
            mDetailBean12.setTitle("发货信息： ");
            mDetailBean12.setValue("点击查看发货详情");
            mDetailBean12.setType(2);
            mDetailBean12.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, AssetRepairDetailAssembler.class);
                    DetailRecycleActivity.start(context, "资产报修报废流程", "发货信息",
                            mListFaHuoDetailBean);
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            mListAssetsScrapBean.add(mDetailBean12);
        }

        // Row order is: kind, asset type, fill date, cost centre, application number,
        // administrator, express, an optional send time and tracking number, company code, asset
        // details, and the optional shipping row.
        return mListAssetsScrapBean;
    }


}
