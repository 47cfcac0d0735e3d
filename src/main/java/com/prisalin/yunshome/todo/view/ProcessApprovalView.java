/*
 * Declares the callbacks for a process-approval list screen. It covers first and later pages of
 * processes, each paired with a long date, plus a separate date update and a list failure. It also
 * covers agree failure, the URL token with its process, agree and reject success, help-withdraw
 * results and approval-center results.
 */
package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.ProcessBean;

import java.util.List;

/**
 * 流程审批视图接口
 *
 */
public interface ProcessApprovalView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 获取流程列表
     *
     * @param processBeanList 流程列表
     */
    void setProcessList(List<ProcessBean> processBeanList, long date);


    /**
     * 获取流程列表更多
     *
     * @param processBeanList 流程列表
     */
    void setProcessListMore(List<ProcessBean> processBeanList, long date);


    /**
     * 获取时间
     *
     * @param date 时间
     */
    void setDate(long date);


    /**
     * 获取流程列表失败
     */
    void getProcessListFailed();




    /**
     * 处理流程同意失败
     */
    void agreeProcessFailed();



    /**
     * 获取 token
     *
     * @param token token
     */
    void setUrlToken(String token, ProcessBean processBean);


    /**
     * 设置处理流程同意成功
     */
    void setAgreeSuccess(ProcessBean processBean, String processDetails);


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
     * As in ProcessActionView, approval-center outcomes are reported by the
     * ProcessBean.ProcessButton involved, and the failure callback below takes the same type.
     */
    void approveCenterProcessSuccess(ProcessBean.ProcessButton approveCenterProcessButton);

    void approveCenterProcessFailed(ProcessBean.ProcessButton approveCenterProcessButton);
}
