/*
 * Declares the callbacks of a process list screen. It covers loading state, process types with a
 * loading flag, list failure, bulk-read results, the processes for one type with or without a
 * String tag, and a refresh-complete signal.
 */
package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;

import java.util.List;

/**
 * 流程视图接口
 *
 */
public interface ProcessListView {
    void showLoading();

    void hideLoading();

    void setProcessTypeList(List<ProcessTypeBean> processTypeList, boolean showLoadingType);

    void getProcessListFailed();

    void bulkReadSuccess();

    void bulkReadFailed();

    void setTypedProcessList(List<ProcessBean> processList, ProcessTypeBean typeBean);

    void setTypedProcessListWithTag(List<ProcessBean> processList, ProcessTypeBean typeBean, String tag);

    void onRefreshComplete();

}
