package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.ProcessPathBean;

import java.util.List;

/**
 * 流程提交视图接口
 *
 */
public interface ProcessSubmitView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 获取员工信息
     *
     * @param empInfoBean 员工信息
     */
    void setEmpInfo(EmpInfoBean empInfoBean);

    /**
     * 获取员工信息失败
     */
    void getEmpInfoFailed();


    /**
     * 获取 token
     *
     * @param token token
     */
    void setUrlToken(String token);

    /**
     * 获取新增流程参数
     */
    void setNewProcessPath(ProcessPathBean processPathBean);

    /**
     * 获取流程日期
     *
     * @param date 日期
     */
    void setDate(long date);

    /**
     * 获取流程手动添加路径失败
     */
    void getNewProcessPathFailed();

    /**
     * 获取流程组件
     *
     * @param componentList 组件列表
     */
    void setComponents(List<ComponentBean> componentList);

    /**
     * 设置错误信息
     *
     * @param errData 错误信息
     */
    void setErrorPrompt(String errData);

    /**
     * 上传文件成功
     *
     * @param data      上传文件结果
     * @param isImage   是否上传图片
     * @param appScope  应用分区
     * @param component 组件类型
     * @param position  位置
     */
    void uploadFileSuccess(String data, boolean isImage, String appScope,
                           ComponentBean component, int position);

    /**
     * 上传文件失败
     *
     * @param isImage 是否上传图片
     */
    void uploadFileFailed(boolean isImage);

    /**
     * Called when the OA process application succeeds. There is no matching failure method, so the
     * only error path declared here is setErrorPrompt.
     */
    void applyOAProcessSuccess();

}
