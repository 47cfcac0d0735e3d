/*
 * Converts the form items of an editable process into detail rows and skips file and image
 * uploads. Table items become a link-style row with fixed text, and no listener is attached here.
 * Every other item shows its default value after a "null" text is blanked and ProcessFormUtils
 * formats it. That formatted value is also written back to the item as its saved value, and each
 * row keeps a reference to its source item.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import android.content.Context;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.bean.DetailBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可编辑流程信息组装Assembler
 */
public class EditableProcessDetailAssembler {
    public List<DetailBean> buildEditableProcessDetails(Context context, ProcessBean mProcessBean, List<ProcessDetailNewItemBean> processDetailNewItemBeanList, boolean isEdit) {
        List<DetailBean> mProcessDetails = new ArrayList<>();
        for (ProcessDetailNewItemBean processDetailNewItemBean : processDetailNewItemBeanList) {
            DetailBean mDetailBean;
            if ("fileupload".equals(processDetailNewItemBean.getModelType())
                    || "imgupload".equals(processDetailNewItemBean.getModelType())) {
                // 文件或图片
                continue;
            }
            String modelType = processDetailNewItemBean.getModelType();
            if ("table".equals(modelType)) {
                mDetailBean = new DetailBean(processDetailNewItemBean.getLabel(), "点击查看", 2);
            } else {
                // Only value rows get a saved value here; table items keep whatever saved value
                // they already had.
                String value = processDetailNewItemBean.getDefaultValue();
                if ("null".equalsIgnoreCase(value)) {
                    value = "";
                }
                value = ProcessFormUtils.formatValue(processDetailNewItemBean, value);
                mDetailBean = new DetailBean(processDetailNewItemBean.getLabel(), value, 1);
                processDetailNewItemBean.setSavedValue(value);
            }
            mDetailBean.setProcessDetailNewItemBean(processDetailNewItemBean);
            mProcessDetails.add(mDetailBean);
        }
        return mProcessDetails;
    }
}
