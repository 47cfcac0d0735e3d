/*
 * Builds the summary rows for a whole-vehicle weighing refund, plus one link row that opens a
 * flattened list of every refund record. The three totals come from the first record only. The
 * loop turns each record into a numbered header entry followed by its field entries, all collected
 * in one list that is handed to DetailRecycleActivity when the link is clicked. The error type is
 * translated through the dictionary group passed in the map.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.DetailBean;
import com.prisalin.yunshome.todo.bean.DetailRecycleBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.util.DictNames;
import com.prisalin.yunshome.todo.ui.activity.DetailRecycleActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 整车称重退款流程组装Assembler
 */
public class WeightRefundDetailAssembler {

    public List<DetailBean> buildWeightRefundDetails(Context context, List<AttendanceDetailBean> attendanceDetailBeanList, Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        // An empty record list fails here at get(0), so at least one record is required.
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);
        List<DetailBean> detailBeanList = new ArrayList<>();
        detailBeanList.add(new DetailBean("原网点金额合计： ", attendanceDetailBean.getYUANWD_JINE()));
        detailBeanList.add(new DetailBean("现网点金额合计： ", attendanceDetailBean.getXIANWD_JINE()));
        detailBeanList.add(new DetailBean("系统差额合计： ", attendanceDetailBean.getCHAE()));
        // Created before the loop but added last, after its listener is attached, so it appears
        // below the three total rows.
        DetailBean detailBean10 = new DetailBean("整车称重退款列表： ", "点击查看退款列表", 2);
        ArrayList<DetailRecycleBean> detailRecycleBeanArrayList = new ArrayList<>();
        for (int k = 0; k < attendanceDetailBeanList.size(); k++) {
            AttendanceDetailBean attendanceDetail = attendanceDetailBeanList.get(k);
            // Each record adds 17 entries: a header entry built with 2 and the text 序号 plus the
            // 1-based index, then 16 label/value entries. Three records give 51 entries, headed
            // 序号1 to 序号3.
            detailRecycleBeanArrayList.add(new DetailRecycleBean(2, "序号" + (k + 1)));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("称重流水号: ", attendanceDetail.getWEIGHTNUMBER()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("原结算日期: ", attendanceDetail.getYUANJIESUAN_DATE()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("分拨中心代码: ", attendanceDetail.getFBZX_ID()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("分拨中心名称: ", attendanceDetail.getFBZX_NAME()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("原网点代码: ", attendanceDetail.getYUANWD_ID()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("原网点名称: ", attendanceDetail.getYUANWD_NAME()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("原网点金额: ", attendanceDetail.getlYUANWDJINE()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("现网点代码: ", attendanceDetail.getXIANWD_ID()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("现网点名称: ", attendanceDetail.getXIANWD_NAME()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("现网点金额: ", attendanceDetail.getlXIANWDJINE()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("差额: ", attendanceDetail.getXITONG_CHAE()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("车牌号: ", attendanceDetail.getCHEPAIHAO()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("修改前皮重: ", attendanceDetail.getXIUGAIQIAN_PIZHONG()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("修改后皮重: ", attendanceDetail.getXIUGAIHOU_PIZHONG()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("相差重量: ", attendanceDetail.getXIANGCHA_ZHONGLIANG()));
            // The error type code is resolved to a display name through DictNames, using the list
            // stored under the error-type group key.
            detailRecycleBeanArrayList.add(new DetailRecycleBean("错误类型: ", DictNames.findDictName(typeDescList.get("YD_FINANCE_CHUCUOTYPE"), attendanceDetail.getCUOWU_TYPE())));

        }
        // The listener captures the finished list, and the screen titles passed to
        // DetailRecycleActivity are fixed texts.
        detailBean10.setOnClickListener(v -> {
            DetailRecycleActivity.start(context, "整车称重退款审批流程", "整车称重退款列表", detailRecycleBeanArrayList);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        detailBeanList.add(detailBean10);
        return detailBeanList;
    }
}
