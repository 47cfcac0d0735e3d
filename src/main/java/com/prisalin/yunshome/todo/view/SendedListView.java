/*
 * Declares the callbacks for a list of sent processes: showing and hiding the loader, a first page
 * and further pages of ProcessBean items, and the list of process names.
 */
package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.bean.ProcessName;

import java.util.List;

/**
 * 已发送流程视图接口
 *
 */
public interface SendedListView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    void setProcessSendedList(List<ProcessBean> list);
    void setProcessSendedListMore(List<ProcessBean> list);

    void getProcessNameSuccess(List<ProcessName> list);


}
