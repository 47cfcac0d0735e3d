/*
 * Builds the detail rows for a meal-and-lodging subsidy record from a list of AttendanceDetailBean
 * and a map of dictionary groups. The month, valid-time and agreement rows come from the first
 * bean only, with the two coded fields turned into names by matching their DICTID in the right
 * group. Every bean is flattened into one list of per-person rows, which a clickable row captures
 * and opens in DetailRecycleActivity.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import android.content.Context;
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

public class AttendanceDetailFactory {
    /**
     * 创建食宿补贴的流程信息详情
     *
     * @param context                上下文
     * @param attendanceDetailBeanList 请求返回的数据
     * @param typeDescList           字典分组数据
     * @return 食宿补贴的流程信息详情列表
     */
    public List<DetailBean> buildSubsidyDetails(final Context context, List<AttendanceDetailBean> attendanceDetailBeanList, Map<String, List<TypeGroupDesc.Desc>> typeDescList) {

        // The list must not be empty, since get(0) throws otherwise; the first item supplies every
        // summary value.
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);
        //是否同意以上条例
        List<TypeGroupDesc.Desc> yesOrNo;
        // A missing dictionary group becomes an empty list, so the lookup loop below runs zero
        // times and that row keeps no value instead of failing.
        if (typeDescList.get("YD_XZ_SFTY") == null) {
            yesOrNo = new ArrayList<>();
        } else {
            yesOrNo = typeDescList.get("YD_XZ_SFTY");
        }
        //有效时间
        List<TypeGroupDesc.Desc> mListYXSJ;
        if (typeDescList.get("YD_XZ_YXSJ") == null) {
            mListYXSJ = new ArrayList<>();
        } else {
            mListYXSJ = typeDescList.get("YD_XZ_YXSJ");
        }
        List<DetailBean> mListAdvanceBean = new ArrayList<>();

        //补贴人员详细信息
        final ArrayList<DetailRecycleBean> mListDetailBean = new ArrayList<>();

        // Each person adds six rows, a numbered header then five labeled fields, so two people
        // give twelve rows headed "人员1" and "人员2".
        for (int i = 0; i < attendanceDetailBeanList.size(); i++) {
            AttendanceDetailBean mAttendanceDetailBean = attendanceDetailBeanList.get(i);
            mListDetailBean.add(new DetailRecycleBean(2, "人员" + (i + 1)));
            mListDetailBean.add(new DetailRecycleBean("姓名：", mAttendanceDetailBean.getUSERNAME()));
            mListDetailBean.add(new DetailRecycleBean("工号：", mAttendanceDetailBean.getUSERID()));
            mListDetailBean.add(new DetailRecycleBean("部门：", mAttendanceDetailBean.getDEPTNAME()));
            mListDetailBean.add(new DetailRecycleBean("补贴类型：", mAttendanceDetailBean.getBTTYPE()));
            mListDetailBean.add(new DetailRecycleBean("补贴金额：", mAttendanceDetailBean.getBTJE()));
        }

        //补贴月份
        DetailBean mDetailBean = new DetailBean();
        mDetailBean.setTitle("补贴月份： ");
        mDetailBean.setValue(attendanceDetailBean.getBTYUEFEN());
        mListAdvanceBean.add(mDetailBean);

        //有效时间
        DetailBean mDetailBean1 = new DetailBean();
        mDetailBean1.setTitle("有效时间： ");
        // Every matching entry overwrites the value, so with duplicate DICTIDs the last one wins;
        // with no match the value stays unset.
        for (TypeGroupDesc.Desc mDesc : mListYXSJ) {
            if (mDesc.getDICTID().equals(attendanceDetailBean.getYXSJ())) {
                mDetailBean1.setValue(mDesc.getDICTNAME());
            }
        }
        mListAdvanceBean.add(mDetailBean1);

        //以上条例是否同意
        DetailBean mDetailBean2 = new DetailBean();
        mDetailBean2.setTitle("以上条例是否同意： ");
        for (TypeGroupDesc.Desc mDesc : yesOrNo) {
            if (mDesc.getDICTID().equals(attendanceDetailBean.getSFTY())) {
                mDetailBean2.setValue(mDesc.getDICTNAME());
            }
        }
        mListAdvanceBean.add(mDetailBean2);


        //食宿补贴人员列表
        DetailBean mDetailBean3 = new DetailBean();
        mDetailBean3.setTitle("食宿补贴人员列表： ");
        mDetailBean3.setValue("点击查看人员列表");
        mDetailBean3.setType(2);
        // The listener holds the flattened person list and the given context, so the people view
        // opens with the data built here even after this method returns.
        mDetailBean3.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AttendanceDetailFactory.class);
                DetailRecycleActivity.start(context, "食宿补贴申请流程", "食宿补贴人员列表", mListDetailBean);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mListAdvanceBean.add(mDetailBean3);

        // Four rows result, in order: month, valid time, agreement and the people link.
        return mListAdvanceBean;
    }

}
