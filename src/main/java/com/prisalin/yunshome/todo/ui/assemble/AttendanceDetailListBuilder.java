/*
 * Builds the rows of a detail screen from a list of AttendanceDetailBean records and a map of
 * dictionary lists keyed by type-group code. The first record supplies every single-value row, and
 * each record in the list adds a numbered person block and, under a condition, a numbered vehicle
 * block. Dictionary codes become display names by matching each entry's DICTID against a record
 * field. Four sub-lists (outlet, employee, insurance, vehicle) are not returned directly: click
 * listeners on four link rows capture them and pass them to DetailRecycleActivity. The resolved
 * name in the window-nature row picks which outlet fields go into the outlet sub-list.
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

/**
 * Has no fields, so each call builds fresh lists and calls share no state.
 */
public class AttendanceDetailListBuilder {
    /**
     * attendanceDetailBeanList must hold at least one element, or get(0) throws. typeDescList must
     * be non-null. mContext is captured by the four click listeners and is only used when a link
     * is tapped. The result always holds the first six rows, rows seven and eight only under their
     * conditions, then the effective-time row and four link rows, so 12 to 14 rows in a fixed
     * order.
     */
    public List<DetailBean> buildDetailList(Context mContext, List<AttendanceDetailBean> attendanceDetailBeanList, Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        // Every top-level row and the outlet sub-list read only this first record. The later
        // records feed only the person and vehicle blocks.
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);
        List<TypeGroupDesc.Desc> listWH;
        // A missing key becomes an empty list, so the matching loops below leave their row value
        // unset instead of iterating null. The same fallback repeats for each of the seven keys.
        if (typeDescList.get("YD_YW_CHUANGKOUWH") == null) {
            listWH = new ArrayList<>();
        } else {
            listWH = typeDescList.get("YD_YW_CHUANGKOUWH");
        }

        List<TypeGroupDesc.Desc> listXZ;
        if (typeDescList.get("YD_INTF_WD_WXINGZHI") == null) {
            listXZ = new ArrayList<>();
        } else {
            listXZ = typeDescList.get("YD_INTF_WD_WXINGZHI");
        }

        List<TypeGroupDesc.Desc> listIsTaoBao;
        if (typeDescList.get("YD_INTF_WD_ISTAOBAO") == null) {
            listIsTaoBao = new ArrayList<>();
        } else {
            listIsTaoBao = typeDescList.get("YD_INTF_WD_ISTAOBAO");
        }

        List<TypeGroupDesc.Desc> listZZ;
        if (typeDescList.get("YD_INTF_WD_ISYINGYE") == null) {
            listZZ = new ArrayList<>();
        } else {
            listZZ = typeDescList.get("YD_INTF_WD_ISYINGYE");
        }

        List<TypeGroupDesc.Desc> listMD;
        if (typeDescList.get("YD_INTF_WD_WTYPE") == null) {
            listMD = new ArrayList<>();
        } else {
            listMD = typeDescList.get("YD_INTF_WD_WTYPE");
        }

        List<TypeGroupDesc.Desc> listNW;
        if (typeDescList.get("YD_YW_JINGNEIWAI") == null) {
            listNW = new ArrayList<>();
        } else {
            listNW = typeDescList.get("YD_YW_JINGNEIWAI");
        }

        // This list is only consulted when the record's change type is non-empty.
        List<TypeGroupDesc.Desc> listGH;
        if (typeDescList.get("YD_YW_GENGHUAN") == null) {
            listGH = new ArrayList<>();
        } else {
            listGH = typeDescList.get("YD_YW_GENGHUAN");
        }
        List<DetailBean> mListDetailBean = new ArrayList<>();
        //员工信息
        ArrayList<DetailRecycleBean> mListEmployeeBean = new ArrayList<>();
        // String concatenation adds the unit after the raw getter value. A null value therefore
        // shows as the text null followed by the unit.
        mListEmployeeBean.add(new DetailRecycleBean("员工人数：", attendanceDetailBean.getYGRENSHU() + "人"));
        mListEmployeeBean.add(new DetailRecycleBean("快递上岗证人数：", attendanceDetailBean.getKDSGZZG() + "人"));
        mListEmployeeBean.add(new DetailRecycleBean("工作服数量：", attendanceDetailBean.getGZFSHULIANG() + "件"));
        mListEmployeeBean.add(new DetailRecycleBean("还需配手持终端数量：", attendanceDetailBean.getSCZD() + "台"));
        mListEmployeeBean.add(new DetailRecycleBean("需配春季工作服数：", attendanceDetailBean.getSXCZZF() + "件"));
        mListEmployeeBean.add(new DetailRecycleBean("需配夏季工作服数：", attendanceDetailBean.getSXXZZF() + "件"));
        mListEmployeeBean.add(new DetailRecycleBean("需配冬季工作服数：", attendanceDetailBean.getSXDZZF() + "件"));

        //保险信息
        ArrayList<DetailRecycleBean> mListInsuranceBean = new ArrayList<>();
        // The two-argument constructor takes a label and a value. Unlike the employee rows, this
        // count gets no unit suffix.
        mListInsuranceBean.add(new DetailRecycleBean("保险人数", attendanceDetailBean.getBAOXIANRENSHU()));
        // Each record adds four rows: a numbered header built with the int-first constructor, then
        // name, sex and ID number. For example, three records give 1 + 3 × 4 = 13 insurance rows.
        for (int i = 0; i < attendanceDetailBeanList.size(); i++) {
            AttendanceDetailBean mAttendanceDetailBean = attendanceDetailBeanList.get(i);
            mListInsuranceBean.add(new DetailRecycleBean(2,"人员" + (i + 1)));
            mListInsuranceBean.add(new DetailRecycleBean("姓名：", mAttendanceDetailBean.getUNAME()));
            // Only the exact lowercase string "m" maps to the first label. Any other value,
            // including null or "M", maps to the second.
            mListInsuranceBean.add(new DetailRecycleBean("性别：", "m".equals(mAttendanceDetailBean.getSEX()) ? "男" : "女"));
            mListInsuranceBean.add(new DetailRecycleBean("身份证号：", mAttendanceDetailBean.getSFZ()));

        }
        //运输车辆信息
        ArrayList<DetailRecycleBean> mListCarBean = new ArrayList<>();
        mListCarBean.add(new DetailRecycleBean("现有机动车辆：", attendanceDetailBean.getXYYSCL() + "辆"));
        mListCarBean.add(new DetailRecycleBean("现有非机动车辆：", attendanceDetailBean.getSTORAGETELL() + "辆"));
        // The vehicle blocks depend only on the first record's count being something other than
        // the exact string "0". A null or "00" still lists vehicles. When listed, each record adds
        // three rows, numbered from 1 like the person blocks.
        if (!"0".equals(attendanceDetailBean.getXYYSCL())) {
            for (int i = 0; i < attendanceDetailBeanList.size(); i++) {
                AttendanceDetailBean mAttendanceDetailBean = attendanceDetailBeanList.get(i);
                mListCarBean.add(new DetailRecycleBean(2,"车辆" + (i + 1)));
                mListCarBean.add(new DetailRecycleBean("车牌号：", mAttendanceDetailBean.getCARNO()));
                mListCarBean.add(new DetailRecycleBean("车型：", mAttendanceDetailBean.getCARTYPE()));

            }
        }
        DetailBean mDetailBean1 = new DetailBean();
        mDetailBean1.setTitle("申请人联系电话： ");
        mDetailBean1.setValue(attendanceDetailBean.getTELL());
        mListDetailBean.add(mDetailBean1);

        DetailBean mDetailBean2 = new DetailBean();
        mDetailBean2.setTitle("期望开通日期： ");
        mDetailBean2.setValue(attendanceDetailBean.getKTDATE());
        mListDetailBean.add(mDetailBean2);

        DetailBean mDetailBean3 = new DetailBean();
        mDetailBean3.setTitle("窗口维护类型： ");
        // The loop has no break, so if several entries share a DICTID, the last match wins. With
        // no match, the value is whatever DetailBean starts with. equals is called on the entry's
        // ID, so a null record field simply never matches.
        for (TypeGroupDesc.Desc mDesc : listWH) {
            if (mDesc.getDICTID().equals(attendanceDetailBean.getCHUANGKOUWEIHU())) {
                mDetailBean3.setValue(mDesc.getDICTNAME());
            }
        }
        mListDetailBean.add(mDetailBean3);

        DetailBean mDetailBean4 = new DetailBean();
        mDetailBean4.setTitle("窗口性质类型： ");
        for (TypeGroupDesc.Desc mDesc : listXZ) {
            if (mDesc.getDICTID().equals(attendanceDetailBean.getXKSCKTYPE())) {
                mDetailBean4.setValue(mDesc.getDICTNAME());
            }
        }
        mListDetailBean.add(mDetailBean4);

        DetailBean mDetailBean5 = new DetailBean();
        mDetailBean5.setTitle("是否为淘宝客户窗口： ");
        for (TypeGroupDesc.Desc mDesc : listIsTaoBao) {
            if (mDesc.getDICTID().equals(attendanceDetailBean.getTAOBAO())) {
                mDetailBean5.setValue(mDesc.getDICTNAME());
            }
        }
        mListDetailBean.add(mDetailBean5);

        DetailBean mDetailBean6 = new DetailBean();
        mDetailBean6.setTitle("是否有营业执照： ");
        for (TypeGroupDesc.Desc mDesc : listZZ) {
            // The license row is matched against FBPROVINCEID, not a field named after licenses.
            if (mDesc.getDICTID().equals(attendanceDetailBean.getFBPROVINCEID())) {
                mDetailBean6.setValue(mDesc.getDICTNAME());
            }
        }
        if (TextUtils.isEmpty(mDetailBean6.getValue())) {
            mDetailBean6.setValue("--");
        }

        mListDetailBean.add(mDetailBean6);
        // This row appears only when the record has a non-empty change type. Otherwise the list is
        // one row shorter.
        if (!TextUtils.isEmpty(attendanceDetailBean.getGENGHUANTYPE())) {
            DetailBean mDetailBean7 = new DetailBean();
            mDetailBean7.setTitle("更换窗口名称或资料： ");
            for (TypeGroupDesc.Desc mDesc : listGH) {
                if (mDesc.getDICTID().equals(attendanceDetailBean.getGENGHUANTYPE())) {
                    mDetailBean7.setValue(mDesc.getDICTNAME());
                }
            }
            mListDetailBean.add(mDetailBean7);
        }

        // The store-type row follows the same rule, keyed on SQCKLX.
        if (!TextUtils.isEmpty(attendanceDetailBean.getSQCKLX())) {
            DetailBean mDetailBean8 = new DetailBean();
            mDetailBean8.setTitle("门店类型： ");
            for (TypeGroupDesc.Desc mDesc : listMD) {
                if (mDesc.getDICTID().equals(attendanceDetailBean.getSQCKLX())) {
                    mDetailBean8.setValue(mDesc.getDICTNAME());
                }
            }
            mListDetailBean.add(mDetailBean8);
        }

        DetailBean mDetailBean9 = new DetailBean();
        mDetailBean9.setTitle("网点境内外划分： ");
        for (TypeGroupDesc.Desc mDesc : listNW) {
            if (mDesc.getDICTID().equals(attendanceDetailBean.getJINGNEIWAI())) {
                mDetailBean9.setValue(mDesc.getDICTNAME());
            }
        }
        mListDetailBean.add(mDetailBean9);

        DetailBean mDetailBean10 = new DetailBean();
        mDetailBean10.setTitle("生效时间： ");
        // The effective time is shown as received, with no formatting.
        mDetailBean10.setValue(attendanceDetailBean.getEFFECTIVETIME());
        mListDetailBean.add(mDetailBean10);

        //网点信息
        ArrayList<DetailRecycleBean> mListPOTBean = new ArrayList<>();
        // Region and street are joined with no separator.
        mListPOTBean.add(new DetailRecycleBean("窗口行政区域所属：", attendanceDetailBean.getXINGZHENGQUYU() + attendanceDetailBean.getJIEDAO()));
        String wType = mDetailBean4.getValue();
        if ("分部".equals(wType) || "服务部".equals(wType)) {
            mListPOTBean.add(new DetailRecycleBean("公司窗口名称：", attendanceDetailBean.getGSNAME()));
            mListPOTBean.add(new DetailRecycleBean("公司编码：", attendanceDetailBean.getBIANMA()));
            mListPOTBean.add(new DetailRecycleBean("公司负责人：", attendanceDetailBean.getGSFZR()));
            mListPOTBean.add(new DetailRecycleBean("公司办公地址：", attendanceDetailBean.getGSADDRESS()));
            mListPOTBean.add(new DetailRecycleBean("公司地址邮编：", attendanceDetailBean.getGSYB()));
            mListPOTBean.add(new DetailRecycleBean("公司负责人手机：", attendanceDetailBean.getGSPHONE()));
            mListPOTBean.add(new DetailRecycleBean("公司电话：", attendanceDetailBean.getGSTELL()));
            // In this branch, labels are prefixed with the resolved name. For example, wType "服务部"
            // gives the label "服务部名称：".
            mListPOTBean.add(new DetailRecycleBean(wType + "名称：", attendanceDetailBean.getFBNAME()));
            // The code row is hidden when the maintenance type resolves to "新增". Because the
            // constant is on the left, an unresolved null value still shows the row.
            if (!"新增".equals(mDetailBean3.getValue())) {
                mListPOTBean.add(new DetailRecycleBean(wType + "编码：", attendanceDetailBean.getAAAA()));
            }
            // The four license rows appear only when the license answer resolves to "是". The "--"
            // fallback makes every other case skip them.
            if (mDetailBean6.getValue().equals("是")) {
                mListPOTBean.add(new DetailRecycleBean(wType + "注册执照名称：", attendanceDetailBean.getFBZZNAME()));
                mListPOTBean.add(new DetailRecycleBean(wType + "注册执照地址：", attendanceDetailBean.getFBZCADDR()));
                mListPOTBean.add(new DetailRecycleBean(wType + "营业执照号：", attendanceDetailBean.getFBZZH()));
                mListPOTBean.add(new DetailRecycleBean(wType + "执照注册法人：", attendanceDetailBean.getFBFAREN()));
            }
            mListPOTBean.add(new DetailRecycleBean(wType + "税务登记证号：", attendanceDetailBean.getFBSWH()));
            // The office address is the FB address joined directly with JIEDAOFB.
            mListPOTBean.add(new DetailRecycleBean(wType + "办公地址：", attendanceDetailBean.getFBADDRESS() + attendanceDetailBean.getJIEDAOFB()));
            mListPOTBean.add(new DetailRecycleBean(wType + "负责人：", attendanceDetailBean.getFBFZR()));
            mListPOTBean.add(new DetailRecycleBean(wType + "地址邮编：", attendanceDetailBean.getFBYB()));
            mListPOTBean.add(new DetailRecycleBean(wType + "负责人手机：", attendanceDetailBean.getFBPHONE()));
            mListPOTBean.add(new DetailRecycleBean(wType + "查询电话：", attendanceDetailBean.getFBCHAXUN()));
            mListPOTBean.add(new DetailRecycleBean(wType + "下单电话：", attendanceDetailBean.getFBXIADAN()));
            mListPOTBean.add(new DetailRecycleBean(wType + "投诉电话：", attendanceDetailBean.getFBTOUSU()));
            mListPOTBean.add(new DetailRecycleBean(wType + "传真号码：", attendanceDetailBean.getFBCHUANZHEN()));
        } else if ("网点".equals(wType)) {
            if (!"新增".equals(mDetailBean3.getValue())) {
                mListPOTBean.add(new DetailRecycleBean("公司编码：", attendanceDetailBean.getBIANMA()));
            }
            if (mDetailBean6.getValue().equals("是")) {
                mListPOTBean.add(new DetailRecycleBean("注册执照名称：", attendanceDetailBean.getGSZZNAME()));
                mListPOTBean.add(new DetailRecycleBean("注册执照地址：", attendanceDetailBean.getGSZCADDR()));
                mListPOTBean.add(new DetailRecycleBean("营业执照号：", attendanceDetailBean.getGSZZH()));
                mListPOTBean.add(new DetailRecycleBean("公司执照注册法人：", attendanceDetailBean.getGSFAREN()));
            }
            mListPOTBean.add(new DetailRecycleBean("税务登记证号：", attendanceDetailBean.getGSSWH()));
            mListPOTBean.add(new DetailRecycleBean("公司负责人：", attendanceDetailBean.getGSFZR()));
            mListPOTBean.add(new DetailRecycleBean("公司办公地址：", attendanceDetailBean.getGSADDRESS()));
            mListPOTBean.add(new DetailRecycleBean("公司地址邮编：", attendanceDetailBean.getGSYB()));
            mListPOTBean.add(new DetailRecycleBean("公司负责人手机：", attendanceDetailBean.getGSPHONE()));
            mListPOTBean.add(new DetailRecycleBean("公司查询电话：", attendanceDetailBean.getGSCHAXUN()));
            mListPOTBean.add(new DetailRecycleBean("公司下单电话：", attendanceDetailBean.getGSXIADAN()));
            mListPOTBean.add(new DetailRecycleBean("公司投诉电话：", attendanceDetailBean.getGSTOUSU()));
            mListPOTBean.add(new DetailRecycleBean("公司传真号码：", attendanceDetailBean.getGSCHUANZHEN()));
        }

        // These common rows are appended whatever wType resolved to, and they always end the
        // outlet sub-list.
        mListPOTBean.add(new DetailRecycleBean("日走件量：", attendanceDetailBean.getRZJL() + "票"));
        mListPOTBean.add(new DetailRecycleBean("现有手持终端数：", attendanceDetailBean.getXYSMQ() + "把"));
        mListPOTBean.add(new DetailRecycleBean("现有电子秤：", attendanceDetailBean.getXYDZC() + "台"));
        mListPOTBean.add(new DetailRecycleBean("现有营业面积：", attendanceDetailBean.getXYYYMJ() + "平方米"));
        mListPOTBean.add(new DetailRecycleBean("现有办公电脑：", attendanceDetailBean.getXYBGDN() + "台"));
        mListPOTBean.add(new DetailRecycleBean("派送范围详情：", attendanceDetailBean.getPSFW()));
        mListPOTBean.add(new DetailRecycleBean("不派送范围详情：", attendanceDetailBean.getNOPSFW()));

        // Type 2 marks the four link rows. They carry a fixed prompt as their value and open a
        // sub-list when clicked.
        DetailBean mDetailBean11 = new DetailBean();
        mDetailBean11.setTitle("窗口建设基本信息： ");
        mDetailBean11.setValue("查看窗口建设基本信息");
        mDetailBean11.setType(2);
        // The listener keeps references to mContext and mListPOTBean. The list is complete before
        // the method returns, so a click always sees every row built above.
        mDetailBean11.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // onClickEventEnter and onClickEventEnd bracket the navigation call, and the
                // Sensors click is tracked after both. The other three listeners keep the same
                // order.
                MethodInfo.onClickEventEnter(v, AttendanceDetailListBuilder.class);
                // All four links share the same first title string. Only the second argument and
                // the list passed differ.
                DetailRecycleActivity.start(mContext, "网点新增及修改流程", "窗口建设信息", mListPOTBean);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mListDetailBean.add(mDetailBean11);

        // This link opens the employee rows built at the start, which are independent of wType.
        DetailBean mDetailBean12 = new DetailBean();
        mDetailBean12.setTitle("员工信息： ");
        mDetailBean12.setValue("查看员工信息");
        mDetailBean12.setType(2);
        mDetailBean12.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AttendanceDetailListBuilder.class);
                DetailRecycleActivity.start(mContext, "网点新增及修改流程", "员工信息", mListEmployeeBean);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mListDetailBean.add(mDetailBean12);

        // This link opens the insurance header row plus one block per record.
        DetailBean mDetailBean13 = new DetailBean();
        mDetailBean13.setTitle("保险信息： ");
        mDetailBean13.setValue("查看保险信息");
        mDetailBean13.setType(2);
        mDetailBean13.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AttendanceDetailListBuilder.class);
                DetailRecycleActivity.start(mContext, "网点新增及修改流程", "保险信息", mListInsuranceBean);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mListDetailBean.add(mDetailBean13);

        // This link opens the vehicle list. When the first record's count is "0", it holds only
        // the two count rows.
        DetailBean mDetailBean14 = new DetailBean();
        mDetailBean14.setTitle("运输车辆列表： ");
        mDetailBean14.setValue("查看运输车辆列表");
        mDetailBean14.setType(2);
        mDetailBean14.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AttendanceDetailListBuilder.class);
                DetailRecycleActivity.start(mContext, "网点新增及修改流程", "运输车辆列表", mListCarBean);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mListDetailBean.add(mDetailBean14);


        // The caller gets the top-level rows only. The sub-lists are reachable only through the
        // link listeners.
        return mListDetailBean;
    }
}
