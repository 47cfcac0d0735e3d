/*
 * Builds read-only detail rows from process form items, appending a full-width colon to each label
 * and skipping file and image uploads. Table items become link rows whose listener opens
 * SubDetailActivity for that item together with the owning process. Other items show their default
 * value, with a "null" text turned into an empty string.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.bean.DetailBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.ui.activity.SubDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程详信息组装Assembler
 */
public class ProcessDetailAssembler {
    public List<DetailBean> buildProcessDetails(Context context, ProcessBean processBean, List<ProcessDetailNewItemBean> processDetailNewItemBeanList) {
        List<DetailBean> mProcessDetails = new ArrayList<>();
        for (ProcessDetailNewItemBean processDetailNewItemBean : processDetailNewItemBeanList) {
            DetailBean mDetailBean;
            if ("fileupload".equals(processDetailNewItemBean.getModelType())
                    || "imgupload".equals(processDetailNewItemBean.getModelType())) {
                // 文件或图片
                continue;
            } else if ("table".equals(processDetailNewItemBean.getModelType())) {
                mDetailBean = new DetailBean(processDetailNewItemBean.getLabel() + "：", "点击查看", 2);
                // The lambda captures the loop's current item, so each table row opens its own
                // sub-table.
                mDetailBean.setOnClickListener(v -> {
                    SubDetailActivity.start(context, processBean, processDetailNewItemBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                String value = processDetailNewItemBean.getDefaultValue();
                // The comparison ignores case, so NULL or Null are blanked too; an actual null
                // value is left as it is.
                if ("null".equalsIgnoreCase(value)) {
                    value = "";
                }
                // Unlike the editable assembler, this stores the raw default value as the saved
                // value, not a formatted one.
                processDetailNewItemBean.setSavedValue(value);
                mDetailBean = new DetailBean(processDetailNewItemBean.getLabel() + "：", value, 1);
            }
            mDetailBean.setProcessDetailNewItemBean(processDetailNewItemBean);
            mProcessDetails.add(mDetailBean);
        }
        return mProcessDetails;
    }
}
