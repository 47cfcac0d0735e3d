/*
 * Callbacks for loading state, process lists, search results, bulk-read outcomes and process
 * names, each delivering one result.
 */
package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.bean.ProcessName;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;

import java.util.List;

/**
 * 描述：待办 view 接口
 */
public interface TodoProcessView {

    void hideLoading();

    void showLoading();

    void showProcessNumList(List<ProcessTypeBean> processTypeBeans);

    void setProcessList(List<ProcessBean> processList);

    void setProcessListMore(List<ProcessBean> processList);

    /**
     * Success and failure arrive as two separate methods with no arguments, so implementers learn
     * nothing beyond which one was called.
     */
    void bulkReadTalkSuccess();

    void bulkReadTalkFailed();

    void setSearchProcessList(List<ProcessBean> processBeans);

    void setSearchProcessListMore(List<ProcessBean> processBeans);

    void getProcessNameSuccess(List<ProcessName> processNameList);
}
