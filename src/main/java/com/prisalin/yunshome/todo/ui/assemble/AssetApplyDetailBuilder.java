/*
 * Turns a list of asset-application records plus dictionary tables into the rows of a detail
 * screen, taking the summary fields from the first record and falling back to "--" for empty
 * values. Three of the rows are clickable (type 2) and open WorthApplyChildActivity with a
 * sub-list held in a field. The material sub-list is filled eagerly on every buildDetailItems
 * call. The input-order and delivery sub-lists are built on their first click and reused
 * afterwards. getMaterialItems returns null until buildDetailItems has run.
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
import com.prisalin.yunshome.todo.ui.activity.WorthApplyChildActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssetApplyDetailBuilder {
    /**
     * Rebuilt by fillMaterialItems on each buildDetailItems call; the click handler reads this
     * field when it fires, so it shows the list from the most recent build.
     */
    private ArrayList<DetailRecycleBean> materialItems;
    /**
     * Created lazily by the first click on the input-order row, then kept and reused by later
     * clicks for as long as this builder lives.
     */
    private ArrayList<DetailRecycleBean> inputOrderItems;
    /**
     * Created lazily by the first click on the delivery row and reused the same way as
     * inputOrderItems.
     */
    private ArrayList<DetailRecycleBean> deliveryItems;

    /**
     * The list must hold at least one record, or get(0) throws; the map must not be null, though
     * any of its keys may be missing.
     */
    public List<DetailBean> buildDetailItems(
            Context context, List<AttendanceDetailBean> attendanceDetailBeanList, Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        // Only this first record feeds the summary rows and the two lazy sub-lists; every record
        // is used only by the material list.
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);
        List<DetailBean> mListBeacomeDetailBean = new ArrayList<>();
        //----wlType  物料类型 ; jlUnit 计量单位
        List<TypeGroupDesc.Desc> wlType;
        // A missing dictionary entry becomes an empty list, so the lookup loops in
        // fillMaterialItems run zero times and leave "--" instead of failing on null.
        if (typeDescList.get("YD_ASSETS_TYPE") == null) {
            wlType = new ArrayList<>();
        } else {
            wlType = typeDescList.get("YD_ASSETS_TYPE");
        }
        List<TypeGroupDesc.Desc> jlUnit;
        if (typeDescList.get("YD_ASSETS_UNITS") == null) {
            jlUnit = new ArrayList<>();
        }else {
            jlUnit = typeDescList.get("YD_ASSETS_UNITS");
        }

        DetailBean mDetailBean1 = new DetailBean();
        mDetailBean1.setTitle("紧急程度： ");
        if (TextUtils.isEmpty(attendanceDetailBean.getURGENCYDEGREE())) {
            mDetailBean1.setValue("--");
        } else {
            // Only the codes "0", "1" and "2" map to a label; any other non-empty code hits the
            // default branch, and no value is set on the row.
            switch (attendanceDetailBean.getURGENCYDEGREE()) {
                case "0":
                    mDetailBean1.setValue("低");
                    break;
                case "1":
                    mDetailBean1.setValue("中");
                    break;
                case "2":
                    mDetailBean1.setValue("高");
                    break;
                default:
                    break;
            }
        }
        mListBeacomeDetailBean.add(mDetailBean1);
        DetailBean mDetailBean2 = new DetailBean();
        mDetailBean2.setTitle("需求到货时间： ");
        mDetailBean2.setValue(TextUtils.isEmpty(attendanceDetailBean.getREACHDATE()) ? "--":attendanceDetailBean.getREACHDATE());
        mListBeacomeDetailBean.add(mDetailBean2);
        DetailBean mDetailBean3 = new DetailBean();
        mDetailBean3.setTitle("成本中心： ");
        mDetailBean3.setValue(TextUtils.isEmpty(attendanceDetailBean.getCOST_CENTER()) ? "--":attendanceDetailBean.getCOST_CENTER());
        mListBeacomeDetailBean.add(mDetailBean3);
        DetailBean mDetailBean4 = new DetailBean();
        mDetailBean4.setTitle("坐落地： ");
        mDetailBean4.setValue(TextUtils.isEmpty(attendanceDetailBean.getGROUND()) ? "--":attendanceDetailBean.getGROUND());
        mListBeacomeDetailBean.add(mDetailBean4);
        DetailBean mDetailBean5 = new DetailBean();
        mDetailBean5.setTitle("所属公司SAP代码： ");
        mDetailBean5.setValue(TextUtils.isEmpty(attendanceDetailBean.getCOMPANY_CODE()) ? "--":attendanceDetailBean.getCOMPANY_CODE());
        mListBeacomeDetailBean.add(mDetailBean5);
        DetailBean mDetailBean6 = new DetailBean();
        mDetailBean6.setTitle("申请原因说明： ");
        // Same empty-to-"--" rule as the rows above, with the condition written the other way
        // round.
        mDetailBean6.setValue(TextUtils.isEmpty(attendanceDetailBean.getAPPLYREASON())==false ? attendanceDetailBean.getAPPLYREASON():"--");
        mListBeacomeDetailBean.add(mDetailBean6);
        //--[物料列表]
        DetailBean mDetailBean7 = new DetailBean();
        mDetailBean7.setTitle("物料列表： ");
        mDetailBean7.setValue("点击查看物料列表");
        // Type 2 marks the clickable rows, each of which gets a listener that opens a sub-list.
        mDetailBean7.setType(2);
        // Runs before the listener is attached, so materialItems is already filled when the row
        // can be clicked.
        fillMaterialItems(attendanceDetailBeanList, wlType, attendanceDetailBean, jlUnit);
        mDetailBean7.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The enter and end calls bracket the navigation for the click-tracking library,
                // and the Sensors Data call then reports the click.
                MethodInfo.onClickEventEnter(v, AssetApplyDetailBuilder.class);
                WorthApplyChildActivity.start(context, materialItems, "资产申请流程", "物料详细信息");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mListBeacomeDetailBean.add(mDetailBean7);
        //--[录单信息]
        if ("N".equals(attendanceDetailBean.getIS_INPUT_ORDER())) {
            DetailBean mDetailBean8 = new DetailBean();
            mDetailBean8.setTitle("录单员录单信息： ");
            mDetailBean8.setValue("点击查看录单信息");
            mDetailBean8.setType(2);
            mDetailBean8.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, AssetApplyDetailBuilder.class);
                    // The null check keeps the rows from being rebuilt on repeat clicks; the
                    // values are read from the record captured when the row was built.
                    if (inputOrderItems == null) {
                        inputOrderItems = new ArrayList<>();
                        inputOrderItems.add(new DetailRecycleBean("录单状态： ", "Y".equals(attendanceDetailBean.getIS_INPUT_ORDER())?"未录单":"已录单", 1));
                        inputOrderItems.add(new DetailRecycleBean("录单时间： ", attendanceDetailBean.getINPUT_ORDER_TIME(), 1));
                        inputOrderItems.add(new DetailRecycleBean("SAP采购编号： ", attendanceDetailBean.getSAP_CAIGOUCODE(), 1));
                    }
                    WorthApplyChildActivity.start(context, inputOrderItems, "资产申请流程", "录单信息");
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mListBeacomeDetailBean.add(mDetailBean8);
        }
        //--[发货信息]
        if (!TextUtils.isEmpty(attendanceDetailBean.getDELIVER_TIME())) {
            DetailBean mDetailBean9 = new DetailBean();
            mDetailBean9.setTitle("发货信息： ");
            mDetailBean9.setValue("点击查看发货信息");
            mDetailBean9.setType(2);
            mDetailBean9.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, AssetApplyDetailBuilder.class);
                    if (deliveryItems == null) {
                        deliveryItems = new ArrayList<>();
                        String kuaidi = "--";
                        // The express flag is shown as its dictionary name. If the table is
                        // missing or no DICTID matches, "--" stays, and the first match wins.
                        List<TypeGroupDesc.Desc> descList = typeDescList.get("YD_CW_ZC_IS_EXPRESS");
                        if (descList != null) {
                            for (TypeGroupDesc.Desc typeDesc : descList) {
                                if(typeDesc.getDICTID().equals(attendanceDetailBean.getIS_EXPRESS())) {
                                    kuaidi = typeDesc.getDICTNAME();
                                    break;
                                }
                            }
                        }
                        deliveryItems.add(new DetailRecycleBean("发货时间： ", attendanceDetailBean.getDELIVER_TIME(), 1));
                        deliveryItems.add(new DetailRecycleBean("发货人： ", attendanceDetailBean.getDELIVERYMAN_NAME(), 1));
                        deliveryItems.add(new DetailRecycleBean("指定收货人： ", attendanceDetailBean.getCONSIGNEE_NAME(), 1));
                        deliveryItems.add(new DetailRecycleBean("是否快递： ", kuaidi, 1));
                        deliveryItems.add(new DetailRecycleBean("快递单号： ", attendanceDetailBean.getEXPRESS_LIST_NUM(), 1));
                    }
                    WorthApplyChildActivity.start(context, deliveryItems, "资产申请流程", "发货信息");
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mListBeacomeDetailBean.add(mDetailBean9);
        }
        return mListBeacomeDetailBean;
    }

    /**
     * Replaces materialItems with a fresh list: two header rows come first, then one block of rows
     * per record. The first header is filled in last with the summed total.
     */
    private void fillMaterialItems(List<AttendanceDetailBean> attendanceDetailBeanList, List<TypeGroupDesc.Desc> wlType, AttendanceDetailBean attendanceDetailBean, List<TypeGroupDesc.Desc> jlUnit) {
        materialItems = new ArrayList<>();
        //头部信息
        materialItems.add(new DetailRecycleBean("合计价格: ", "0", 1));
        // Counts every record in the list, including the first one whose fields also feed the
        // summary rows.
        materialItems.add(new DetailRecycleBean("合计条数: ", attendanceDetailBeanList.size() + "", 1));
        BigDecimal totalBigDecimal = new BigDecimal("0");

        for (int i = 0; i < attendanceDetailBeanList.size(); i++) {
            AttendanceDetailBean aDetailBean = attendanceDetailBeanList.get(i);
            String wlmc = "--";
            // A section-header row, numbered from 1, so for example the third record is titled
            // with 3.
            materialItems.add(new DetailRecycleBean(2, "物料" + (i + 1)));
            materialItems.add(new DetailRecycleBean("物料编码: ", aDetailBean.getMATNR(), 1));
            materialItems.add(new DetailRecycleBean("品名及规格: ", aDetailBean.getMAKTX(), 1));

            // Linear lookup of the material type code in the dictionary. The first matching DICTID
            // supplies the name, and no match leaves "--".
            for (TypeGroupDesc.Desc typeDesc : wlType){
                if (typeDesc.getDICTID().equals(aDetailBean.getMTART())) {
                    wlmc = typeDesc.getDICTNAME();
                    break;
                }
            }
            materialItems.add(new DetailRecycleBean("物料类型: ", wlmc, 1));
            String jldw = "--";
            for (TypeGroupDesc.Desc typeDesc : jlUnit){
                if(typeDesc.getDICTID().equals(aDetailBean.getMEINS())){
                    jldw = typeDesc.getDICTNAME();
                    break;
                }
            }
            materialItems.add(new DetailRecycleBean("计量单位: ", jldw, 1));
            materialItems.add(new DetailRecycleBean("申请数量: ", aDetailBean.getMCOUNT(), 1));
            materialItems.add(new DetailRecycleBean("责任人: ", aDetailBean.getRESP_USER_NAME(), 1));
            materialItems.add(new DetailRecycleBean("使用人: ", aDetailBean.getUSEMANNAME(), 1));
            materialItems.add(new DetailRecycleBean("类别: ", aDetailBean.getMKIND(), 1));
            // Only an exact "N" shows "否". Any other non-empty mark shows "是", and an empty mark
            // shows "--".
            if (!TextUtils.isEmpty(aDetailBean.getCANCEL_MARK())) {
                if (aDetailBean.getCANCEL_MARK().equals("N")) {
                    materialItems.add(new DetailRecycleBean("是否取消: ", "否", 1));
                } else {
                    materialItems.add(new DetailRecycleBean("是否取消: ", "是", 1));
                }
            } else {
                materialItems.add(new DetailRecycleBean("是否取消: ", "--", 1));
            }

            materialItems.add(new DetailRecycleBean("取消原因: ", aDetailBean.getCANCEL_REASON(), 1));
            // "0" and "1" pick the attached or main asset label; anything else, including null,
            // shows "--".
            if ("0".equals(aDetailBean.getMAIN_ATTA())) {
                materialItems.add(new DetailRecycleBean("主/附: ", "附资产", 1));
            } else if ("1".equals(aDetailBean.getMAIN_ATTA())) {
                materialItems.add(new DetailRecycleBean("主/附: ", "主资产", 1));
            } else {
                materialItems.add(new DetailRecycleBean("主/附: ", "--", 1));
            }
            materialItems.add(new DetailRecycleBean("参考编号: ", aDetailBean.getREFER_NUMBER(), 1));
            //申报价格
            materialItems.add(new DetailRecycleBean("申报单价: ", aDetailBean.getSHENBAODANJIA(), 1));
            materialItems.add(new DetailRecycleBean("申报合计: ", aDetailBean.getSHENBAOHEJI(), 1));
            // "Y" means bought locally and "N" means bought centrally; any other value shows "--".
            if ("Y".equals(aDetailBean.getIS_LOCAL_BUY())) {
                materialItems.add(new DetailRecycleBean("购买地: ", "当地购买", 1));
            } else if ("N".equals(aDetailBean.getIS_LOCAL_BUY())) {
                materialItems.add(new DetailRecycleBean("购买地: ", "总部购买", 1));
            } else {
                materialItems.add(new DetailRecycleBean("购买地: ", "--", 1));
            }
            materialItems.add(new DetailRecycleBean("SAP参考价: ", aDetailBean.getSAPCANKAOJIA(), 1));
            materialItems.add(new DetailRecycleBean("SAP参考合计: ", aDetailBean.getSAPCANKAOHEJI(), 1));

            // This is the only editable row. It carries its source record so the row can be tied
            // back to the material it belongs to.
            DetailRecycleBean detailBean = new DetailRecycleBean("审核单价: ", aDetailBean.getUNIT_PRICE(), 1);
            detailBean.setEditable(true);
            detailBean.setAttendanceDetailBean(aDetailBean);
            materialItems.add(detailBean);
            materialItems.add(new DetailRecycleBean("审核总价: ", aDetailBean.getALL_PRICE(), 1));
            materialItems.add(new DetailRecycleBean("SAP资产分类: ", aDetailBean.getSAP_ASSETS_FL(), 1));
            materialItems.add(new DetailRecycleBean("SAP固定资产编号: ", aDetailBean.getSAP_ASSETS_NUM(), 1));
            materialItems.add(new DetailRecycleBean("验货时间: ", aDetailBean.getCHECK_DATE(), 1));
            materialItems.add(new DetailRecycleBean("验货人: ", aDetailBean.getCHECKNAME(), 1));
            // Empty prices are skipped. Any non-empty price must parse as a decimal, or the
            // BigDecimal constructor throws NumberFormatException out of this method.
            if (!TextUtils.isEmpty(aDetailBean.getALL_PRICE())) {
                // BigDecimal keeps the exact decimal places. For example, prices "12.50" and "3"
                // give 0 + 12.50 = 12.50, then 12.50 + 3 = 15.50.
                totalBigDecimal = totalBigDecimal.add(new BigDecimal(aDetailBean.getALL_PRICE()));
            }
        }
        //设置总价
        materialItems.get(0).setValue(totalBigDecimal.toString());
    }

    /**
     * Returns the list from the latest buildDetailItems call, not a copy, and returns null if that
     * method has not yet run.
     */
    public ArrayList<DetailRecycleBean> getMaterialItems() {
        return materialItems;
    }
}
