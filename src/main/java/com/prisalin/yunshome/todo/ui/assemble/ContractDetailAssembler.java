/*
 * Turns the records of a contract seal application into the ordered rows of a detail screen.
 * Header fields come only from the first record. Every record, in list order, also becomes one
 * ContractProcessBean, and the last row's click listener hands that list to ContractSealActivity.
 * Two rows translate codes into names through the dictionary map passed in, which is keyed by
 * dictionary group, and the yes/no rows map "0" to no and any other value to yes. Rows are
 * appended in the order they should appear.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.ContractProcessBean;
import com.prisalin.yunshome.todo.bean.DetailBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.ui.activity.ContractSealActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 合同公章申请流程组装Assembler
 */
public class ContractDetailAssembler {
    /**
     * The first record supplies every header field, so an empty list fails at get(0) with
     * IndexOutOfBoundsException. typeDescList itself must be non-null, but a missing group key is
     * tolerated. context is not used while building; it is captured by the click listener for
     * later navigation.
     */
    public List<DetailBean> buildContractDetails(Context context, List<AttendanceDetailBean> attendanceDetailBeanList, Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);
        List<DetailBean> mListConstractBean = new ArrayList<>();
        // Filled before the rows are built and captured by the click listener below, so the
        // process screen receives every record, including the first one, in list order.
        ArrayList<ContractProcessBean> mContractProcessBeanList = new ArrayList<>();
        for (AttendanceDetailBean mAttendanceDetailBean : attendanceDetailBeanList) {
            ContractProcessBean mContractProcessBean = new ContractProcessBean();
            // Operator name and ID are joined with full-width parentheses, so name A with ID 7
            // gives A（7）. A null part prints as the text null through string concatenation.
            mContractProcessBean.setModifyName(mAttendanceDetailBean.getINFOOPERATORNAME() + "（" + mAttendanceDetailBean.getINFOOPERATORID() + "）");
            mContractProcessBean.setApprovalPoint(mAttendanceDetailBean.getINFOACTIVITYDEFID());
            mContractProcessBean.setModifyTime(mAttendanceDetailBean.getINFOMODIFYDATE());
            mContractProcessBean.setModifyTip(mAttendanceDetailBean.getINFOMODIFYCONTENT());
            mContractProcessBean.setProcessId(mAttendanceDetailBean.getINFOREALATIONID());
            // Null or empty activity names are normalised to an empty string, so this field of the
            // process bean is never null.
            mContractProcessBean.setACTIVITY_NAME(TextUtils.isEmpty(mAttendanceDetailBean.getACTIVITY_NAME()) ? "" : mAttendanceDetailBean.getACTIVITY_NAME());
            // Each process entry starts with its own empty contract list rather than sharing one.
            mContractProcessBean.setContractList(new ArrayList<>());
            mContractProcessBeanList.add(mContractProcessBean);
        }
        DetailBean mDetailBean1 = new DetailBean();
        mDetailBean1.setTitle("申请人手机： ");
        mDetailBean1.setValue(attendanceDetailBean.getAPPLYPHONE());
        mListConstractBean.add(mDetailBean1);
        DetailBean mDetailBean33 = new DetailBean();
        mDetailBean33.setTitle("申请人BQQ： ");
        mDetailBean33.setValue(attendanceDetailBean.getAPPLYBQQ());
        mListConstractBean.add(mDetailBean33);
        DetailBean mDetailBean2 = new DetailBean();
        mDetailBean2.setTitle("合同标题： ");
        mDetailBean2.setValue(attendanceDetailBean.getCONTRACT_TITLE());
        mListConstractBean.add(mDetailBean2);
        DetailBean mDetailBean3 = new DetailBean();
        mDetailBean3.setTitle("业务类别： ");
        // Business category and template are fixed texts, shown the same for every application
        // whatever the record holds.
        mDetailBean3.setValue("运营类");
        mListConstractBean.add(mDetailBean3);
        DetailBean mDetailBean4 = new DetailBean();
        mDetailBean4.setTitle("合同模板： ");
        mDetailBean4.setValue("快递服务合同（适用代收货款）");
        mListConstractBean.add(mDetailBean4);
        DetailBean mDetailBean5 = new DetailBean();
        mDetailBean5.setTitle("合同份数： ");
        mDetailBean5.setValue(attendanceDetailBean.getC_NUM());
        mListConstractBean.add(mDetailBean5);
        DetailBean mDetailBean7 = new DetailBean();
        mDetailBean7.setTitle("对接承办人姓名： ");
        mDetailBean7.setValue(attendanceDetailBean.getREGISTRAR_NAME());
        mListConstractBean.add(mDetailBean7);
        DetailBean mDetailBean8 = new DetailBean();
        mDetailBean8.setTitle("我方名称： ");
        mDetailBean8.setValue(attendanceDetailBean.getOWN_NAME());
        mListConstractBean.add(mDetailBean8);
        DetailBean mDetailBean9 = new DetailBean();
        mDetailBean9.setTitle("合同方名称： ");
        mDetailBean9.setValue(attendanceDetailBean.getCOP_NAME());
        mListConstractBean.add(mDetailBean9);
        DetailBean mDetailBean10 = new DetailBean();
        mDetailBean10.setTitle("合同金额（元）： ");
        mDetailBean10.setValue(attendanceDetailBean.getCON_AMT());
        mListConstractBean.add(mDetailBean10);
        DetailBean mDetailBean11 = new DetailBean();
        mDetailBean11.setTitle("大写金额（圆）： ");
        mDetailBean11.setValue(attendanceDetailBean.getCON_AMT_CH());
        mListConstractBean.add(mDetailBean11);
        DetailBean mDetailBean12 = new DetailBean();
        mDetailBean12.setTitle("生效日期： ");
        mDetailBean12.setValue(attendanceDetailBean.getSTART_DATE());
        mListConstractBean.add(mDetailBean12);
        DetailBean mDetailBean13 = new DetailBean();
        mDetailBean13.setTitle("终止日期： ");
        mDetailBean13.setValue(attendanceDetailBean.getEND_DATE());
        mListConstractBean.add(mDetailBean13);
        DetailBean mDetailBean14 = new DetailBean();
        mDetailBean14.setTitle("合作方主体资格状况： ");
        // A missing dictionary group falls back to an empty list, so the row is left blank instead
        // of failing.
        List<TypeGroupDesc.Desc> rightStatus = typeDescList.get("YD_YW_CONTRACT_COPSTATUS") == null ? new ArrayList<>() : typeDescList.get("YD_YW_CONTRACT_COPSTATUS");
        String COPQSTATUS;
        StringBuilder COPQSTATUSValue = new StringBuilder();
        // Each comma-separated code is looked up in the group, and the first matching name is
        // appended with no separator. For codes 1,3 where both exist, the value is the name of 1
        // followed directly by the name of 3; a code with no match adds nothing.
        if (!TextUtils.isEmpty(attendanceDetailBean.getCOP_Q_STATUS())) {
            String[] type = attendanceDetailBean.getCOP_Q_STATUS().split(",");
            for (String s : type) {
                for (TypeGroupDesc.Desc mDesc : rightStatus) {
                    if (s.equals(mDesc.getDICTID())) {
                        COPQSTATUSValue.append(mDesc.getDICTNAME());
                        break;
                    }
                }
            }
        }
        COPQSTATUS = COPQSTATUSValue.toString();
        mDetailBean14.setValue(COPQSTATUS);
        mListConstractBean.add(mDetailBean14);
        DetailBean mDetailBean15 = new DetailBean();
        mDetailBean15.setTitle("合作方是否盖章： ");
        // Only the exact string "0" shows no; null, empty or any other flag value shows yes. The
        // other yes/no rows below follow the same rule.
        mDetailBean15.setValue("0".equals(attendanceDetailBean.getCOP_SEAL_FLAG()) ? "否" : "是");
        mListConstractBean.add(mDetailBean15);
        DetailBean mDetailBean16 = new DetailBean();
        mDetailBean16.setTitle("合作方是否签字： ");
        mDetailBean16.setValue("0".equals(attendanceDetailBean.getCOP_SIGN_FLAG()) ? "否" : "是");
        mListConstractBean.add(mDetailBean16);
        DetailBean mDetailBean17 = new DetailBean();
        mDetailBean17.setTitle("合作方没签字理由： ");
        mDetailBean17.setValue(attendanceDetailBean.getCOP_NSIGN_REASON());
        mListConstractBean.add(mDetailBean17);

        DetailBean mDetailBean18 = new DetailBean();
        mDetailBean18.setTitle("确认合同履行状况： ");
        List<TypeGroupDesc.Desc> doStatus = typeDescList.get("YD_YW_CONTRACT_FULLFILSTATUS") == null ? new ArrayList<>() : typeDescList.get("YD_YW_CONTRACT_FULLFILSTATUS");

        // The first dictionary entry whose ID equals the fulfilment status sets the value. If none
        // matches, the row is still added with its value left unset.
        for (TypeGroupDesc.Desc mDesc : doStatus) {
            if (mDesc.getDICTID().equals(attendanceDetailBean.getFULLFIL_STATUS())) {
                mDetailBean18.setValue(mDesc.getDICTNAME());
                break;
            }
        }
        mListConstractBean.add(mDetailBean18);

        DetailBean mDetailBean30 = new DetailBean();
        mDetailBean30.setTitle("合同摘要描述： ");
        mDetailBean30.setValue(attendanceDetailBean.getSUMMARY());
        mListConstractBean.add(mDetailBean30);
        DetailBean mDetailBean31 = new DetailBean();
        mDetailBean31.setTitle("违约责任： ");
        mDetailBean31.setValue(attendanceDetailBean.getWEIYUEZEREN());
        mListConstractBean.add(mDetailBean31);
        DetailBean mDetailBean32 = new DetailBean();
        mDetailBean32.setTitle("总部秘书处盖章： ");
        mDetailBean32.setValue("0".equals(attendanceDetailBean.getSEAL_FALG()) ? "否" : "是");
        mListConstractBean.add(mDetailBean32);
        DetailBean mDetailBean19 = new DetailBean();
        mDetailBean19.setTitle("是否添加修改意见： ");
        mDetailBean19.setValue("0".equals(attendanceDetailBean.getMODIFY_FLAG()) ? "否" : "是");
        mListConstractBean.add(mDetailBean19);
        DetailBean mDetailBean20 = new DetailBean();
        mDetailBean20.setTitle("修改意见： ");
        mDetailBean20.setValue(attendanceDetailBean.getMODIFY_CONTENT());
        mListConstractBean.add(mDetailBean20);
        DetailBean mDetailBean22 = new DetailBean();
        mDetailBean22.setTitle("合同处理过程： ");
        mDetailBean22.setValue("查看合同处理过程");
        // Only this row gets type 2 and a click listener; every other row keeps the DetailBean
        // defaults.
        mDetailBean22.setType(2);
        mDetailBean22.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The MethodInfo enter and end calls bracket the navigation, and the Sensors
                // Analytics click is recorded after it.
                MethodInfo.onClickEventEnter(v, ContractDetailAssembler.class);
                ContractSealActivity.start(context, mContractProcessBeanList);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mListConstractBean.add(mDetailBean22);
        // The returned list holds 24 rows in display order.
        return mListConstractBean;
    }
}
