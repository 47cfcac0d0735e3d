package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.ProcessDescBean;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.bean.UploadFileResultBean;

import java.util.List;
import java.util.Map;

/**
 * 申请视图接口
 *
 */
public interface ApplyView {
    // The callbacks with a body do nothing unless the screen overrides them (ProcessViewHelper holds
    // the same empty defaults for the screens that forward to it).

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
     * 获取时间
     *
     * @param date 时间
     */
    void setDate(long date);

    /**
     * 获取时间失败
     */
    default void getDateFailed() {
    }

    /**
     * 是否可以行政职员职位申请-失败
     */
    void checkPositionFailed();

    /**
     * 是否可以行政职员职位申请-成功
     */
    void checkPositionSuccess();

    /**
     * 获取考勤日期失败
     */
    default void getAttendanceDateError() {
    }

    /**
     * 是否可以育儿假-成功
     */
    default void checkParentingVacationSuccess() {
    }

    /**
     * 获取申请权限
     *
     * @param flag 申请权限
     */
    default void setApplyAuthority(String flag) {
    }

    /**
     * 获取申请权限失败
     */
    default void getApplyAuthorityFailed() {
    }

    /**
     * 获取加班申请权限
     *
     * @param flag 加班申请权限
     */
    default void setApplyWorkOvertimeAuthority(String flag, String parameter) {
    }

    /**
     * 获取加班申请权限失败
     */
    default void getApplyWorkOvertimeAuthorityFailed() {
    }

    /**
     * 获取考勤相关日期
     *
     * @param attendanceDate 考勤相关日期
     */
    default void setAttendanceDate(AttendanceDateBean attendanceDate, String currentDate, String comeDate) {
    }

    /**
     * 获取司龄工龄
     *
     * @param longTimeData 司龄工龄
     */
    default void setLongTimeData(Object longTimeData) {
    }


    /**
     * 获取职位信息
     *
     * @param postInfo 职位信息
     */
    default void setPostInfo(PostBean.PostItemBean postInfo) {
    }


    /**
     * 获取工资
     *
     * @param salary      工资
     * @param salaryLevel 工资级别
     */
    default void setSalary(String salary, int salaryLevel) {
    }


    /**
     * 设置是否供应链
     *
     * @param isUpdate 是否供应链
     */
    default void setSupplyChainFlag(boolean isUpdate) {
    }

    /**
     * 获取疗休养相关信息
     *
     * @param tripCost 疗休养相关信息
     */
    default void setTripCostInfo(TripCostBean tripCost) {
    }


    /**
     * 获取外部信息
     *
     * @param externalInfoBean 外部信息
     */
    default void setYearHolidayInfo(ExternalInfoBean externalInfoBean) {
    }

    /**
     * 获取疗休养相关信息失败
     */
    default void getTripCostInfoFailed() {
    }

    /**
     * 上传文件失败
     *
     * @param msg 失败信息
     */
    void uploadFileFailed(String msg);

    /**
     * 获取上传文件结果
     *
     * @param uploadFileResult 上传文件结果
     * @param fileType         文件类型
     */
    void uploadFileSuccess(UploadFileResultBean uploadFileResult, String fileType);

    /**
     * 提交申请成功
     */
    void submitSuccess();

    /**
     * 提交申请失败
     */
    void submitFailed(String errMessage);

    /**
     * Maps a String key to its list of descriptions. ProcessViewHelper.getTypeGroupSuccess takes
     * the same data as a raw Map and ignores it.
     */
    void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> typeGroup);

    /**
     * No failure callback is declared for the process description. A failed load therefore
     * produces no call on this interface.
     */
    void setProcessDesc(ProcessDescBean model);

    /**
     * Carries no arguments, so anything the view shows must already be held by it.
     */
    default void showJobTypeView() {
    }
}
