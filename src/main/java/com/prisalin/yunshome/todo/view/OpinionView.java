package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.bean.OpinionBean;
import com.prisalin.yunshome.todo.bean.ProcessRejectNodeBean;
import com.prisalin.yunshome.todo.bean.SignStatusBean;

import java.util.List;

/**
 * 意见接口
 *
 */
public interface OpinionView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();


    /**
     * 获取流程下一节点
     *
     * @param processRejectNodeBean 流程下一节点
     */
    void setProcessRejectNodeList(ProcessRejectNodeBean processRejectNodeBean);

    /**
     * 获取流程下一节点
     *
     * @param participantBeanList 流程下一节点对象
     */
    void setNewProcessRejectNodeList(List<ProcessRejectNodeBean.ParticipantBean> participantBeanList);

    /**
     * 获取流程下一节点失败
     */
    void getProcessRejectNodeListFailed();


    /**
     * 处理流程同意成功
     *
     * @param ret 消息
     */
    void setAgreeSuccess(String ret);


    /**
     * 处理流程同意失败
     */
    void agreeProcessFailed();


    /**
     * 流程退回成功
     *
     * @param ret 流程退回成功消息
     */
    void setRejectSuccess(String ret);


    /**
     * 流程退回失败
     */
    void rejectProcessFailed();

    /**
     * 处理审批中心流程同意成功
     */
    void hideDingTravelProcessSuccess();

    /**
     * Batch agree success takes no argument, so the view is not told which processes were agreed
     * and must track them itself. No batch failure method is declared. agreeProcessFailed is the
     * only agree failure callback here.
     */
    void batchAgreeProcessNewSuccess();


    /**
     * 设置意见列表
     *
     * @param opinionBeanList 意见列表
     */
    void setOpinionList(List<OpinionBean> opinionBeanList);


    /**
     * 获取意见失败
     */
    void getOpinionListFailed();


    /**
     * 提交图片成功
     *
     * @param empImgUrl 图片地址
     */
    void uploadBitmapSuccess(String empImgUrl);

    /**
     * 提交图片失败
     */
    void uploadBitmapFailed();


    /**
     * 提交附件成功
     *
     * @param file 附件详情
     */
    void uploadFileSuccess(FileBean file);

    /**
     * 提交附件失败
     */
    void uploadFileFailed();

    /**
     * 上传数据至OA成功
     *
     * @param processBean 流程对象
     */
    void approveDingTravelProcessSuccess(ProcessBean processBean);

    /**
     * 上传数据至OA失败
     *
     * @param processBean 流程对象
     */
    void approveDingTravelProcessFailed(ProcessBean processBean);

    /**
     * 保存意见成功
     */
    void saveProcessDetailSuccess();

    /**
     * 保存意见失败
     */
    void saveProcessDetailFailed();


    /**
     * 设置编辑意见成功
     *
     * @param ret 意见
     */
    void setEditOpinionSuccess(String ret);


    /**
     * 获取签到状态成功
     *
     * @param signStatusBean 签到状态
     */
    void setSignStatus(SignStatusBean signStatusBean);

    /**
     * 获取签到状态失败
     */
    void getSignStatusFailed();
}
