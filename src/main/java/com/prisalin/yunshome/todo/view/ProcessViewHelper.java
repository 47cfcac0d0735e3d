/*
 * Gathers static counterparts of ApplyView callbacks, each taking the view as its first argument
 * followed by that callback's parameters. Every method body is empty, so a call reads neither the
 * view nor its other arguments, and the order of calls makes no difference.
 */
package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.UploadFileResultBean;

import java.util.Map;

/**
 * 申请视图接口的空默认实现
 *
 */
public final class ProcessViewHelper {

    /**
     * Matches ApplyView's default checkParentingVacationSuccess, which is also empty, so
     * forwarding here and relying on the interface default give the same result.
     */
    public static void checkParentingVacationSuccess(ApplyView view) {
    }

    /**
     * In ApplyView checkPositionFailed is abstract, yet this counterpart still performs nothing
     * when called.
     */
    public static void checkPositionFailed(ApplyView view) {
    }

    public static void checkPositionSuccess(ApplyView view) {
    }

    public static void getApplyAuthorityFailed(ApplyView view) {
    }

    public static void getApplyWorkOvertimeAuthorityFailed(ApplyView view) {
    }

    public static void getAttendanceDateError(ApplyView view) {
    }

    public static void getDateFailed(ApplyView view) {
    }

    public static void getTripCostInfoFailed(ApplyView view) {
    }

    /**
     * Takes a raw Map where ApplyView.getTypeGroupSuccess takes Map<String,
     * List<TypeGroupDesc.Desc>>; any map, null included, is accepted and ignored.
     */
    public static void getTypeGroupSuccess(ApplyView view, Map typeDescList) {
    }

    public static void setApplyAuthority(ApplyView view, String flag) {
    }

    /**
     * The third argument is named message here and parameter in
     * ApplyView.setApplyWorkOvertimeAuthority; neither value is read.
     */
    public static void setApplyWorkOvertimeAuthority(ApplyView view, String flag, String message) {
    }

    public static void setAttendanceDate(ApplyView view, AttendanceDateBean attendanceDateBean, String startDate, String endDate) {
    }

    public static void setLongTimeData(ApplyView view, Object longTime) {
    }

    public static void setPostInfo(ApplyView view, PostBean.PostItemBean postItemBean) {
    }

    /**
     * The int from stands in the place of salaryLevel in ApplyView.setSalary and has no effect.
     */
    public static void setSalary(ApplyView view, String salary, int from) {
    }

    public static void getEmpInfoFailed(ApplyView view) {
    }

    public static void showJobTypeView(ApplyView view) {
    }

    public static void setSupplyChainFlag(ApplyView view, boolean isSupplyChain) {
    }

    public static void setTripCostInfo(ApplyView view, TripCostBean tripCostBean) {
    }

    public static void setYearHolidayInfo(ApplyView view, ExternalInfoBean externalInfoBean) {
    }

    /**
     * submitSuccess is abstract in ApplyView, but this static version has an empty body.
     */
    public static void submitSuccess(ApplyView view) {
    }

    public static void uploadFileFailed(ApplyView view, String msg) {
    }

    /**
     * Passing a null result or a null name here is harmless, because neither is read.
     */
    public static void uploadFileSuccess(ApplyView view, UploadFileResultBean uploadFileResultBean, String name) {
    }

    // The same empty defaults under the names the apply screens call them by.
    public static void initView(ApplyView view) {
    }

    public static void checkApplyAuthority(ApplyView view) {
    }

    public static void checkParenting(ApplyView view) {
    }

    public static void loadDate(ApplyView view) {
    }

    public static void loadTypeGroup(ApplyView view) {
    }

    public static void loadApplyAuthority(ApplyView view) {
    }

    public static void loadEmpInfo(ApplyView view) {
    }

    public static void checkPosition(ApplyView view) {
    }

    public static void reloadProcessDetail(ApplyView view) {
    }

    public static void submitForm(ApplyView view) {
    }

    public static void setSameTeamTrue(ApplyView view) {
    }

    public static void setSameTeamFalse(ApplyView view) {
    }

    public static void hideLoadingView(ApplyView view) {
    }

    /**
     * Has the same raw Map signature as getTypeGroupSuccess above and is equally empty.
     */
    public static void showTypeDescList(ApplyView view, Map typeDescList) {
    }

    public static void showJobTypeFlag(ApplyView view, String flag) {
    }

    public static void showSubmitResult(ApplyView view, String flag, String message) {
    }

    public static void showAttendanceDate(ApplyView view, AttendanceDateBean attendanceDateBean, String startDate, String endDate) {
    }

    public static void showLongTimeData(ApplyView view, Object longTime) {
    }

    public static void showPostInfo(ApplyView view, PostBean.PostItemBean postItemBean) {
    }

    public static void showSalary(ApplyView view, String salary, int from) {
    }

    public static void showSupplyChainFlag(ApplyView view, boolean isSupplyChain) {
    }

    public static void showTripCostInfo(ApplyView view, TripCostBean tripCostBean) {
    }

    public static void showYearHolidayInfo(ApplyView view, ExternalInfoBean externalInfoBean) {
    }

    public static void showErrorMessage(ApplyView view, String msg) {
    }

    /**
     * Returns without effect, like every method in this class; actual upload handling lives only
     * in an ApplyView implementation of uploadFileSuccess.
     */
    public static void handleUploadResult(ApplyView view, UploadFileResultBean uploadFileResultBean, String name) {
    }
}
