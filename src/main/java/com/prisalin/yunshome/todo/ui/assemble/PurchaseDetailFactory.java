/*
 * Builds the detail rows for a spare-parts purchase request from a list of AttendanceDetailBean.
 * Header rows for cost center, dates, urgency and remark come from the first bean, with blank text
 * shown as "--". Every bean is then flattened into numbered item rows while a running total of
 * quantity times price is kept, and that list opens in DetailRecycleActivity from the last,
 * clickable row.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.DetailBean;
import com.prisalin.yunshome.todo.bean.DetailRecycleBean;
import com.prisalin.yunshome.todo.ui.activity.DetailRecycleActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PurchaseDetailFactory {

    private static final String TAG = PurchaseDetailFactory.class.getSimpleName();

    /**
     * 创建备品备件申购流程详情信息的内容
     *
     * @param context                上下文
     * @param attendanceDetailBeanList 请求返回的数据
     * @return 申购流程的详情数据
     */
    public List<DetailBean> buildPurchaseDetails(final Context context, List<AttendanceDetailBean> attendanceDetailBeanList) {

        // Requires a non-empty list; only the first item feeds the header rows.
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);
        List<DetailBean> detailBeanList = new ArrayList<>();
        //成本中心
        DetailBean bean = new DetailBean();
        bean.setTitle("成本中心： ");
        bean.setValue(TextUtils.isEmpty(attendanceDetailBean.getCBZXNAME()) ? "--" : attendanceDetailBean.getCBZXNAME());
        detailBeanList.add(bean);
        //申请时间
        bean = new DetailBean();
        bean.setTitle("申请时间： ");
        bean.setValue(TextUtils.isEmpty(attendanceDetailBean.getAPPDATE()) ? "--" : attendanceDetailBean.getAPPDATE());
        detailBeanList.add(bean);
        //要求到货时间
        bean = new DetailBean();
        bean.setTitle("要求到货时间： ");
        bean.setValue(TextUtils.isEmpty(attendanceDetailBean.getDHDATE()) ? "--" : attendanceDetailBean.getDHDATE());
        detailBeanList.add(bean);

        //紧急程度
        bean = new DetailBean();
        bean.setTitle("紧急程度： ");
        String value = "";
        // Urgency codes "1", "2" and "3" become high, medium and low; any other value, null
        // included, leaves the row blank rather than "--".
        String jjcdType = attendanceDetailBean.getJJCD();
        if ("1".equals(jjcdType)) {
            value = "高";
        } else if ("2".equals(jjcdType)) {
            value = "中";
        } else if ("3".equals(jjcdType)) {
            value = "低";
        }
        bean.setValue(value);
        detailBeanList.add(bean);

        //备注
        bean = new DetailBean();
        bean.setTitle("备注： ");
        bean.setValue(!TextUtils.isEmpty(attendanceDetailBean.getREASON()) ? attendanceDetailBean.getREASON() : "--");
        detailBeanList.add(bean);

        //业务申请详情信息
        bean = new DetailBean();
        bean.setTitle("业务申请详情信息： ");
        bean.setValue("查看业务申请详情信息");
        bean.setType(2);

        //更新业务申請詳情內容
        ArrayList<DetailRecycleBean> detailRecycleBeanArrayList = new ArrayList<>();
        BigDecimal priceBig = new BigDecimal("0");
        for (int i = 0; i < attendanceDetailBeanList.size(); i++) {
            AttendanceDetailBean aDetailBean = attendanceDetailBeanList.get(i);
            // Each item adds nine rows: a numbered header then eight labeled fields.
            detailRecycleBeanArrayList.add(new DetailRecycleBean("", "", 2, "序号" + (i + 1)));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("物料编号: ", aDetailBean.getMATNR()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("品名及规格: ", aDetailBean.getMAKTX()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("计量单位: ", aDetailBean.getUNIT()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("申请数量: ", aDetailBean.getSQNUM()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("设备厂家: ", aDetailBean.getSBCJ()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("使用设备: ", aDetailBean.getSYSB()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("使用人: ", aDetailBean.getSYR()));
            detailRecycleBeanArrayList.add(new DetailRecycleBean("单价: ", aDetailBean.getPRICE()));

            //累加计算总价
            try {
                // A blank quantity or price counts as "0"; each is parsed as a double and wrapped
                // in BigDecimal, so quantity "2" and price "3.5" add 7.0 to the sum. Each
                // successful step inserts a total row with the running sum at the front of the
                // list; a value that fails to parse skips both the addition and that row, leaving
                // the sum unchanged.
                priceBig = priceBig
                        .add(new BigDecimal(Double.parseDouble(TextUtils.isEmpty(aDetailBean.getSQNUM()) ? "0" : aDetailBean.getSQNUM()))
                                .multiply(new BigDecimal(Double.parseDouble(TextUtils.isEmpty(aDetailBean.getPRICE()) ? "0" : aDetailBean.getPRICE()))));
                detailRecycleBeanArrayList.add(0, new DetailRecycleBean("总价: ", priceBig.toString(), 1, ""));
            } catch (Exception e) {
            }
        }

        // The lambda captures the finished list, so the detail screen opens with all item and
        // total rows built above.
        bean.setOnClickListener(v -> {
            DetailRecycleActivity.start(context, "备品备件申购流程", "业务申请详情", detailRecycleBeanArrayList);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        detailBeanList.add(bean);


        // Six rows result: cost center, application time, arrival time, urgency, remark and the
        // details link.
        return detailBeanList;
    }

}
