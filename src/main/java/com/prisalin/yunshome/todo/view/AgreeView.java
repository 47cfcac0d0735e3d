package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.ProcessBean;

/**
 * 同意页面视图接口
 *
 */
public interface AgreeView {
    /**
     * 设置处理流程同意成功
     *
     * @param process 流程信息
     */
    void setAgreeSuccess(ProcessBean process);

    /**
     * 设置处理流程同意失败
     */
    void setAgreeFailed();

    /**
     * 设置处理完成
     */
    void setAgreeComplete();
}
