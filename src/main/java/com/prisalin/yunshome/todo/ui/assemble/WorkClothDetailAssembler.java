/*
 * Builds the rows of a work-clothing requisition detail screen from attendance detail records and
 * dictionary lookups. buildDetailList takes the first record of the requisition list as the shared
 * header and fills three secondary row lists: a stock summary, shipping info and per-employee
 * details. It returns a main list of DetailBean rows. The secondary lists are not shown inline;
 * each is reached through a clickable main-list row of type 2 whose listener opens
 * DetailRecycleActivity with that list. Dictionary codes are turned into names through the
 * typeDescList map, and nothing is kept between calls because each call creates fresh lists.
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

public class WorkClothDetailAssembler {

    /**
     * workClothAttendanceDetailBeanList must hold at least one element, since element 0 supplies
     * every header field (cost center, dates, urgency, shipping). An empty
     * hzAttendanceDetailBeanList only leaves the stock summary without item blocks.
     */
    public List<DetailBean> buildDetailList(Context context, List<AttendanceDetailBean> workClothAttendanceDetailBeanList, List<AttendanceDetailBean> hzAttendanceDetailBeanList, Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        //当前申领流程的申领信息
        AttendanceDetailBean attendanceDetailBean = workClothAttendanceDetailBeanList.get(0);

        // Main rows returned to the caller. It holds six fixed rows, the optional shipping row and
        // two link rows, so 8 or 9 entries.
        List<DetailBean> mListClothBean = new ArrayList<>();
        // Stock summary rows opened by the summary link. It ends with three shipping rows taken
        // from the header record.
        ArrayList<DetailRecycleBean> mListDetailBean = new ArrayList<>();
        // Filled only when the header has a shipper name, so it stays empty whenever its link row
        // is not added.
        ArrayList<DetailRecycleBean> mListDetailFaHuoBean = new ArrayList<>();
        // Per-employee rows opened by the details link, one block per requisition record.
        ArrayList<DetailRecycleBean> mListDetailEmployeeBean = new ArrayList<>();
        //工服类型
        List<TypeGroupDesc.Desc> listGroup = typeDescList.get("YD_BG_GZF_CHIMA") == null ? new ArrayList() : typeDescList.get("YD_BG_GZF_CHIMA");
        //领用类型
        List<TypeGroupDesc.Desc> listGroup2 = typeDescList.get("YD_BG_GZF_LINGYONGTYPE") == null ? new ArrayList() : typeDescList.get("YD_BG_GZF_LINGYONGTYPE");
        //申领状态
        List<TypeGroupDesc.Desc> listGroup3 = typeDescList.get("YD_BG_WL_APPLY_STATE") == null ? new ArrayList() : typeDescList.get("YD_BG_WL_APPLY_STATE");


        //期初库存、入库及库存信息
        for (int i = 0; i < hzAttendanceDetailBeanList.size(); i++) {
            AttendanceDetailBean aDetailBean = hzAttendanceDetailBeanList.get(i);
            // Each item block opens with an entry built with 2 and a 1-based label. For example,
            // the third record gives "工服: 3", followed by its label/value rows.
            mListDetailBean.add(new DetailRecycleBean(2, "工服: " + (i + 1)));
            DetailRecycleBean detailRecycleBean = new DetailRecycleBean("工服类型: ", aDetailBean.getGONGFUCHIMANAME());
            mListDetailBean.add(detailRecycleBean);
            mListDetailBean.add(new DetailRecycleBean("物料编码: ", aDetailBean.getWLCODE()));
            mListDetailBean.add(new DetailRecycleBean("期初数量: ", aDetailBean.getAGOTOTAL()));
            mListDetailBean.add(new DetailRecycleBean("期初日期: ", aDetailBean.getAGOTIME()));
            mListDetailBean.add(new DetailRecycleBean("入库数量: ", aDetailBean.getHZCAMEINNUM()));
            mListDetailBean.add(new DetailRecycleBean("入库日期: ", aDetailBean.getCAMEINTIME()));
            mListDetailBean.add(new DetailRecycleBean("入库员: ", aDetailBean.getCAMEINUSERNAME()));
            mListDetailBean.add(new DetailRecycleBean("库存数量: ", aDetailBean.getNOWTOTAL()));
            mListDetailBean.add(new DetailRecycleBean("库存地点: ", aDetailBean.getCAMEINADDRESS()));
            mListDetailBean.add(new DetailRecycleBean("申领总数量: ", aDetailBean.getAPPLYTOTALNUM()));
            // The row is created with "" and set only on the first dictionary entry whose DICTID
            // equals the record's code. With no match it shows "".
            DetailRecycleBean detailRecycleBean2 = new DetailRecycleBean("领用类型: ", "");
            for (TypeGroupDesc.Desc mDesc : listGroup2) {
                if (mDesc.getDICTID().equals(aDetailBean.getLINGYONGTYPE())) {
                    detailRecycleBean2.setValue(mDesc.getDICTNAME());
                    break;
                }
            }
            mListDetailBean.add(detailRecycleBean2);
        }

        //发货信息
        mListDetailBean.add(new DetailRecycleBean("发货人: ", attendanceDetailBean.getFAHUORENNAME()));
        mListDetailBean.add(new DetailRecycleBean("收货人: ", attendanceDetailBean.getSHOUHUORENNAME()));
        mListDetailBean.add(new DetailRecycleBean("快递单号: ", attendanceDetailBean.getFAHUODANHAO()));


        //人员、申领明细信息
        for (int i = 0; i < workClothAttendanceDetailBeanList.size(); i++) {
            AttendanceDetailBean aDetailBean = workClothAttendanceDetailBeanList.get(i);
            mListDetailEmployeeBean.add(new DetailRecycleBean(2, "人员: " + (i + 1)));
            mListDetailEmployeeBean.add(new DetailRecycleBean("工号: ", aDetailBean.getEMPID()));
            mListDetailEmployeeBean.add(new DetailRecycleBean("姓名: ", aDetailBean.getEMPNAME()));
            mListDetailEmployeeBean.add(new DetailRecycleBean("部门: ", aDetailBean.getDEPTNAME()));
            mListDetailEmployeeBean.add(new DetailRecycleBean("岗位: ", aDetailBean.getPOSITIONNAME()));
            mListDetailEmployeeBean.add(new DetailRecycleBean("入职日期: ", aDetailBean.getRUZHITIME()));
            // The clothing-type name comes from the YD_BG_GZF_CHIMA dictionary keyed by
            // GONGFUCHIMA. Only the first match is used.
            DetailRecycleBean detailRecycleBean = new DetailRecycleBean("工服类型: ", "");
            for (TypeGroupDesc.Desc mDesc : listGroup) {
                if (mDesc.getDICTID().equals(aDetailBean.getGONGFUCHIMA())) {
                    detailRecycleBean.setValue(mDesc.getDICTNAME());
                    break;
                }
            }
            mListDetailEmployeeBean.add(detailRecycleBean);
            // Only the exact string "0" maps to 操作. Any other value, including null, maps to 非操作.
            if ("0".equals(aDetailBean.getISOPT())) {
                mListDetailEmployeeBean.add(new DetailRecycleBean("员工类型: ", "操作"));
            } else {
                mListDetailEmployeeBean.add(new DetailRecycleBean("员工类型: ", "非操作"));
            }


            mListDetailEmployeeBean.add(new DetailRecycleBean("物料编码: ", aDetailBean.getWULIAOCODE()));
            mListDetailEmployeeBean.add(new DetailRecycleBean("申请数量（单位“件”）: ", aDetailBean.getAPPLYCOUNT()));
            mListDetailEmployeeBean.add(new DetailRecycleBean("最近领用记录: ", aDetailBean.getAGOAPPLYTIME()));
            mListDetailEmployeeBean.add(new DetailRecycleBean("申领日期: ", aDetailBean.getAPPLYTIME()));
            mListDetailEmployeeBean.add(new DetailRecycleBean("单价: ", aDetailBean.getPRICES()));
            mListDetailEmployeeBean.add(new DetailRecycleBean("实发数量: ", aDetailBean.getUSENUM()));
            // The requisition state name is resolved from YD_BG_WL_APPLY_STATE using USETYPE, with
            // "" if no entry matches.
            DetailRecycleBean detailRecycleBean3 = new DetailRecycleBean("领用状态: ", "");
            for (TypeGroupDesc.Desc mDesc : listGroup3) {
                if (mDesc.getDICTID().equals(aDetailBean.getUSETYPE())) {
                    detailRecycleBean3.setValue(mDesc.getDICTNAME());
                    break;
                }
            }
            mListDetailEmployeeBean.add(detailRecycleBean3);

            mListDetailEmployeeBean.add(new DetailRecycleBean("备注: ", aDetailBean.getREMARK()));
            mListDetailEmployeeBean.add(new DetailRecycleBean("扣款金额: ", aDetailBean.getKOUKUANMONEY()));
        }

        //成本中心
        DetailBean mDetailBean1 = new DetailBean();
        // The fixed main rows below all read from the header record, element 0 of the requisition
        // list.
        mDetailBean1.setTitle("成本中心： ");
        mDetailBean1.setValue(attendanceDetailBean.getCOSTCENTER());
        mListClothBean.add(mDetailBean1);

        //申请日期
        DetailBean mDetailBean2 = new DetailBean();
        mDetailBean2.setTitle("申请日期： ");
        mDetailBean2.setValue(attendanceDetailBean.getAPPDATE());
        mListClothBean.add(mDetailBean2);

        //紧急程度
        DetailBean mDetailBean3 = new DetailBean();
        mDetailBean3.setTitle("紧急程度： ");
        // Codes "0", "1" and "2" map to low, medium and high. Any other string matches no case and
        // leaves the row's value unset.
        switch (attendanceDetailBean.getJINJICHENGDU()) {
            case "0":
                mDetailBean3.setValue("低");
                break;
            case "1":
                mDetailBean3.setValue("中");
                break;
            case "2":
                mDetailBean3.setValue("高");
                break;
        }
        mListClothBean.add(mDetailBean3);

        //要求到货时间
        DetailBean mDetailBean4 = new DetailBean();
        mDetailBean4.setTitle("要求到货时间： ");
        mDetailBean4.setValue(attendanceDetailBean.getYAOQIUDATE());
        mListClothBean.add(mDetailBean4);

        //领用说明
        DetailBean mDetailBean5 = new DetailBean();
        mDetailBean5.setTitle("领用说明： ");
        // A constant five-point instruction text. Its leading "" and each "\n" put every point on
        // its own line, starting with a line break.
        mDetailBean5.setValue("" + "\n1、工服申领补贴标准及管理详见实施细则；" + "\n2、申领流程发起即确认按类型数量扣款；" + "\n3、工服类型数量仅流程发起人能修改；" + "\n4、申领属于库存外的由总部仓库发货；" + "\n5、仓库发货，收货人十日内办理流程收货手续；否则，加处罚款50元/次。");
        mListClothBean.add(mDetailBean5);


        //申请原因说明
        DetailBean mDetailBean6 = new DetailBean();
        mDetailBean6.setTitle("申请原因说明： ");
        mDetailBean6.setValue(attendanceDetailBean.getAPPLYREASON());
        mListClothBean.add(mDetailBean6);

        // The shipping link row is added only when the shipper name is non-empty. Without it the
        // row and its list are skipped, and the main list has 8 rows.
        if (!TextUtils.isEmpty(attendanceDetailBean.getFAHUORENNAME())) {

            DetailBean mDetailBean7 = new DetailBean();
            mDetailBean7.setTitle("总部仓库发货信息： ");
            mDetailBean7.setValue("查看发货信息");
            mDetailBean7.setType(2);
            // These labels use a full-width colon, unlike the ASCII-colon shipping rows in the
            // summary list.
            mListDetailFaHuoBean.add(new DetailRecycleBean("发货人：", attendanceDetailBean.getFAHUORENNAME()));
            mListDetailFaHuoBean.add(new DetailRecycleBean("收货人：", attendanceDetailBean.getSHOUHUORENNAME()));
            mListDetailFaHuoBean.add(new DetailRecycleBean("快递单号：", attendanceDetailBean.getFAHUODANHAO()));
            // The anonymous listener captures context and mListDetailFaHuoBean, so the list handed
            // to the activity is the one filled just above.
            mDetailBean7.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The analytics bracket opens before the activity starts and closes after it,
                    // and the SensorsData click is recorded last. Each listener in this method
                    // repeats this order.
                    MethodInfo.onClickEventEnter(v, WorkClothDetailAssembler.class);
                    DetailRecycleActivity.start(context, "工作服申领流程", "总部仓库发货信息", mListDetailFaHuoBean);
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mListClothBean.add(mDetailBean7);
        }

        //工作服申请数据汇总：
        DetailBean mDetailBean8 = new DetailBean();
        mDetailBean8.setTitle("工作服申请数据汇总： ");
        mDetailBean8.setValue("查看汇总数据");
        // Type 2 is set on each link row (this one and the shipping and details rows), while the
        // fixed rows keep the default type.
        mDetailBean8.setType(2);
        mDetailBean8.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, WorkClothDetailAssembler.class);
                // The summary list is captured by reference. It is fully built before this method
                // returns, so a click always sees the item blocks plus the shipping rows.
                DetailRecycleActivity.start(context, "工作服申领流程", "工作服申请数据汇总", mListDetailBean);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mListClothBean.add(mDetailBean8);


        // 工作服申请详情：
        DetailBean mDetailBean9 = new DetailBean();
        mDetailBean9.setTitle("工作服申请详情： ");
        mDetailBean9.setValue("查看详情信息");
        mDetailBean9.setType(2);
        mDetailBean9.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, WorkClothDetailAssembler.class);
                // The title passed here reads 申领详情 while the row title reads 申请详情, so the two
                // strings differ on purpose or not and must be kept apart when searching.
                DetailRecycleActivity.start(context, "工作服申领流程", "工作服申领详情", mListDetailEmployeeBean);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mListClothBean.add(mDetailBean9);


        // Rows come back in a fixed order: cost center, apply date, urgency, required arrival,
        // instructions, reason, then the optional shipping link, summary link and details link.
        return mListClothBean;
    }


}
