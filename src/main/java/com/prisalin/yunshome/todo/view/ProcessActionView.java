/*
 * Declares what a process-action screen is told by its caller. This covers loading state, the list
 * of process types with a loading flag, and the processes inside one type, with or without a
 * String tag. It also covers error text and the outcomes of the agree, reject, submit,
 * help-withdraw and approval-center actions.
 */
package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;

import java.util.List;

/**
 * 流程操作-视图接口
 *
 */
public interface ProcessActionView {

    /**
     * 展示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 展示流程类型列表
     *
     * @param list 流程类型列表
     */
    void setProcessTypeListWithFlag(List<ProcessTypeBean> list, boolean showLoading);

    /**
     * 设置流程类型信息
     */
    void onProcessTypeRefresh();

    /**
     * 设置某个流程类型内的流程数据
     *
     * @param processBeanList 流程列表
     * @param processTypeBean 流程类型
     */
    void setProcessListForType(List<ProcessBean> processBeanList, ProcessTypeBean processTypeBean);

    /**
     * 设置某个流程类型内的流程数据
     *
     * @param processList 流程列表
     */
    void setProcessListForTypeWithTag(List<ProcessBean> processList, ProcessTypeBean processTypeBean, String tag);


    /**
     * 展示流程错误信息
     *
     * @param msg 错误信息
     */
    void showProcessError(String msg);


    /**
     * 设置处理流程同意成功
     */
    void setAgreeSuccess(ProcessBean processBean, String processDetails);


    /**
     * 设置处理流程同意失败
     */
    void agreeProcessFailed();


    /**
     * 设置处理撤回成功
     */
    void setRejectSuccess(ProcessBean processBean, String processDetails);

    /**
     * 审批中心-处理流程撤回成功
     */
    void approvalHelpSuccess();

    /**
     * 审批中心-处理流程撤回失败
     */
    void approvalHelpFailed();

    /**
     * 处理流程提交成功
     */
    void setProcessSubmitResult(ProcessBean processBean, String msg);


    /**
     * 获取 token
     *
     * @param token token
     */
    void setUrlToken(String token, ProcessBean bean);

    /**
     * Unlike the agree and reject callbacks, which pass a whole ProcessBean, the approval-center
     * result carries only the ProcessBean.ProcessButton that was acted on.
     */
    void approveCenterProcessSuccess(ProcessBean.ProcessButton approveCenterProcessButton);

    /**
     * Failure counterpart of approveCenterProcessSuccess, carrying the same button type.
     */
    void approveCenterProcessFailed(ProcessBean.ProcessButton approveCenterProcessButton);

}
