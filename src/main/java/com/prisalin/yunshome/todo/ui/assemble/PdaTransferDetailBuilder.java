/*
 * Turns a list of attendance detail records into the ordered title/value rows for a PDA transfer
 * detail screen, ending with a clickable row that opens the terminal list. Only the first record
 * supplies the original and current company fields. Every record adds one PDATerminalBean to the
 * list that PDACodeDetailActivity receives on click. The first TypeDesc, if there is one, supplies
 * the change-type name. Each call builds new lists and keeps no state between calls.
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
import com.prisalin.yunshome.todo.bean.PDATerminalBean;
import com.prisalin.yunshome.todo.bean.TypeDesc;
import com.prisalin.yunshome.todo.ui.activity.PDACodeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PdaTransferDetailBuilder {

    /**
     * 构建PDA转交流程详情列表（对String参数进行空值校验）
     */
    public List<DetailBean> buildTransferDetails(Context context, List<AttendanceDetailBean> attendanceDetailBeanList, List<TypeDesc> typeDescList) {
        // Only index 0 feeds the company rows, so an empty list throws IndexOutOfBoundsException
        // here before any row is built.
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);
        List<DetailBean> mListBean = new ArrayList<>();
        // The anonymous click listener below captures this local list, so it must stay effectively
        // final. The list is filled completely before any click can reach it.
        ArrayList<PDATerminalBean> mListTerminal = new ArrayList<>();
        //新建mListTerminal集合，为点击事件跳转传值使用
        for (int i = 0; i < attendanceDetailBeanList.size(); i++) {
            PDATerminalBean pdaTerminalBean = new PDATerminalBean();
            pdaTerminalBean.setPDACODE(attendanceDetailBeanList.get(i).getPDACODE());
            pdaTerminalBean.setPDAMODEL(attendanceDetailBeanList.get(i).getPDAMODEL());
            pdaTerminalBean.setISFPHONE(attendanceDetailBeanList.get(i).getISFPHONE());
            pdaTerminalBean.setSERVICELIFE(attendanceDetailBeanList.get(i).getSERVICELIFE());
            mListTerminal.add(pdaTerminalBean);
        }
        DetailBean mDetailBean1 = new DetailBean();
        mDetailBean1.setTitle("原公司代码： ");
        // TextUtils.isEmpty treats both null and the empty string as empty, so a missing value
        // shows as "--". Each company row below uses the same fallback.
        mDetailBean1.setValue(TextUtils.isEmpty(attendanceDetailBean.getLASTCOMPANYCODE()) ? "--" : attendanceDetailBean.getLASTCOMPANYCODE());
        mListBean.add(mDetailBean1);

        DetailBean mDetailBean2 = new DetailBean();
        mDetailBean2.setTitle("原公司名称： ");
        mDetailBean2.setValue(TextUtils.isEmpty(attendanceDetailBean.getLASTCOMPANYNAME()) ? "--" : attendanceDetailBean.getLASTCOMPANYNAME());
        mListBean.add(mDetailBean2);

        DetailBean mDetailBean3 = new DetailBean();
        mDetailBean3.setTitle("原公司负责人： ");
        mDetailBean3.setValue(TextUtils.isEmpty(attendanceDetailBean.getLASTCOMPANYFZRNAME()) ? "--" : attendanceDetailBean.getLASTCOMPANYFZRNAME());
        mListBean.add(mDetailBean3);

        DetailBean mDetailBean4 = new DetailBean();
        mDetailBean4.setTitle("原公司负责人联系方式： ");
        mDetailBean4.setValue(TextUtils.isEmpty(attendanceDetailBean.getLASTCOMPANYFZRCONTACT()) ? "--" : attendanceDetailBean.getLASTCOMPANYFZRCONTACT());
        mListBean.add(mDetailBean4);

        DetailBean mDetailBean5 = new DetailBean();
        mDetailBean5.setTitle("现公司代码： ");
        mDetailBean5.setValue(TextUtils.isEmpty(attendanceDetailBean.getNOWCOMPANYCODE()) ? "--" : attendanceDetailBean.getNOWCOMPANYCODE());
        mListBean.add(mDetailBean5);

        DetailBean mDetailBean6 = new DetailBean();
        mDetailBean6.setTitle("现公司名称： ");
        mDetailBean6.setValue(TextUtils.isEmpty(attendanceDetailBean.getNOWCOMPANYNAME()) ? "--" : attendanceDetailBean.getNOWCOMPANYNAME());
        mListBean.add(mDetailBean6);

        DetailBean mDetailBean7 = new DetailBean();
        mDetailBean7.setTitle("现公司负责人： ");
        mDetailBean7.setValue(TextUtils.isEmpty(attendanceDetailBean.getNOWCOMPANYFZRNAME()) ? "--" : attendanceDetailBean.getNOWCOMPANYFZRNAME());
        mListBean.add(mDetailBean7);

        DetailBean mDetailBean8 = new DetailBean();
        mDetailBean8.setTitle("现公司负责人联系方式： ");
        mDetailBean8.setValue(TextUtils.isEmpty(attendanceDetailBean.getNOWCOMPANYFZRCONTACT()) ? "--" : attendanceDetailBean.getNOWCOMPANYFZRCONTACT());
        mListBean.add(mDetailBean8);

        DetailBean mDetailBean9 = new DetailBean();
        mDetailBean9.setTitle("修改类型： ");
        // Only the first type description is read, and an empty list shows "--". No null check is
        // made, so a null list throws here.
        if (typeDescList.size() == 0) {
            mDetailBean9.setValue("--");
        } else {
            mDetailBean9.setValue(typeDescList.get(0).getDICTNAME());
        }

        mListBean.add(mDetailBean9);

        DetailBean mDetailBean10 = new DetailBean();
        mDetailBean10.setTitle("终端设备详情： ");
        mDetailBean10.setValue("点击查看终端详情");

        // Type 2 sets this row apart from the nine text rows above, none of which set a type.
        mDetailBean10.setType(2);
        mDetailBean10.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The enter and end calls bracket the navigation, and the click is then passed to
                // the Sensors Data auto-track helper. The Context used to start the activity is
                // the method argument captured at build time, and it is used whenever the user
                // clicks, possibly long after this method has returned.
                MethodInfo.onClickEventEnter(v, PdaTransferDetailBuilder.class);
                PDACodeDetailActivity.start(context, mListTerminal);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The clickable row goes last, giving ten rows in all: eight company rows, the change type
        // and the terminal link.
        mListBean.add(mDetailBean10);
        return mListBean;
    }

}
