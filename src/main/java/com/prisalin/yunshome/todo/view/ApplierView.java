package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.ProcessApplierBean;
import com.prisalin.yunshome.todo.bean.ProcessPathBean;

import java.util.List;

/**
 * 申请人视图接口
 *
 */
public interface ApplierView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 设置预览数据
     *
     * @param applierData 申请人数据
     */
    void setApplierData(ProcessApplierBean applierData);

    /**
     * 获取预览数据失败
     */
    void getApplierDataFailed();


    /**
     * 获取加班详情信息列表
     *
     * @param attendanceDetailList 加班详情对象
     */
    void setProcessDetail(List<AttendanceDetailBean> attendanceDetailList, int indexPage);


    /**
     * 获取加班详情信息失败
     */
    void getProcessDetailFailed();


    /**
     * 返回下一流程节点信息
     *
     * @param processPathBeanList 下一节点信息
     */
    void setNewProcessPath(ProcessPathBean processPathBeanList);

    /**
     * 获取流程手动添加路径失败
     */
    void getNewProcessPathFailed();
}
