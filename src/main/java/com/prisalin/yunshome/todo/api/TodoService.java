package com.prisalin.yunshome.todo.api;

import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.MenuBean;
import com.prisalin.yunshome.common.bean.NoticeBean;
import com.prisalin.yunshome.common.bean.NotificationBean;
import com.prisalin.yunshome.common.bean.OAProcessBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;
import com.prisalin.yunshome.common.bean.SearchResultBean;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.todo.bean.APIOptionDataBean;
import com.prisalin.yunshome.todo.bean.AddressItemBean;
import com.prisalin.yunshome.todo.bean.AppealDateBean;
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.CCHistoryBean;
import com.prisalin.yunshome.todo.bean.CanOperateOrLookBean;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.MatterResultBean;
import com.prisalin.yunshome.todo.bean.NewSearchProcessResultBean;
import com.prisalin.yunshome.todo.bean.NodeUserInfoBean;
import com.prisalin.yunshome.todo.bean.OpinionBean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.PostInfoBean;
import com.prisalin.yunshome.todo.bean.ProcessApplierBean;
import com.prisalin.yunshome.todo.bean.ProcessDescBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.bean.ProcessExtraBean;
import com.prisalin.yunshome.todo.bean.ProcessHeadBean;
import com.prisalin.yunshome.todo.bean.ProcessName;
import com.prisalin.yunshome.todo.bean.ProcessNodeBean;
import com.prisalin.yunshome.todo.bean.ProcessPathBean;
import com.prisalin.yunshome.todo.bean.ProcessRejectNodeBean;
import com.prisalin.yunshome.todo.bean.ProcessTalkBean;
import com.prisalin.yunshome.todo.bean.ProcessTalkNodeBean;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.bean.PropertyItemBean;
import com.prisalin.yunshome.todo.bean.SalaryBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.SearchProcessTypeBean;
import com.prisalin.yunshome.todo.bean.SendFileMsgResultBean;
import com.prisalin.yunshome.todo.bean.SendMsgResultBean;
import com.prisalin.yunshome.todo.bean.SignDayInfoBean;
import com.prisalin.yunshome.todo.bean.SignDetailBean;
import com.prisalin.yunshome.todo.bean.SignFaceInfoBean;
import com.prisalin.yunshome.todo.bean.SignIntervalBean;
import com.prisalin.yunshome.todo.bean.SignMonthInfoBean;
import com.prisalin.yunshome.todo.bean.SignStatusBean;
import com.prisalin.yunshome.todo.bean.SignUserInfoBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.bean.SubDetailBean;
import com.prisalin.yunshome.todo.bean.SubDetailFileBean;
import com.prisalin.yunshome.todo.bean.SubmitAttendanceResultBean;
import com.prisalin.yunshome.todo.bean.TodoProcessTypeBean;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeDesc;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.bean.UnclearLoanBean;
import com.prisalin.yunshome.todo.bean.UploadFileResultBean;

import io.reactivex.k;

import java.util.List;
import java.util.Map;

import okhttp3.d0;
import okhttp3.h0;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations for the to-do, approval and attendance screens. A path that
 * starts with "/" resolves from the host root and drops any path in the base URL. A path without
 * it, such as "getTripCostInfo" or "soaProcess/getDictInfoById", is appended to the base URL path.
 * Adding or removing the slash therefore changes the target whenever the base URL has a path.
 */
public interface TodoService {

    /*修改数据*/
    @POST("/openSoa/updateZCData")
    k<BaseResponse<Object>> updateZCData(@Body h0 RequestBody);

    @FormUrlEncoded
    @POST("/soaProcess/seachProcessDetails")
    k<BaseResponse<List<AttendanceDetailBean>>> seachProcessDetails(@Field("processdefname") String processdefname, @Field("processId") String processId);

    /*我的抄送列表*/
    @POST("/bpm/getMyCopySendList")
    k<BaseResponse<List<ProcessBean>>> getMyCopySendList(@Body h0 RequestBody);

    @POST("/bpm/readCopySend")
    k<BaseResponse<Object>> readCopySend(@Body h0 RequestBody);

    /*协办处理*/
    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.setXieBan.biz.ext")
    k<Map<String, Object>> setXieBan(@Body h0 RequestBody);

    @POST("/bpm/getMyCommunicateList")
    k<BaseResponse<List<ProcessBean>>> getMyCommunicateList(@Body h0 RequestBody);

    @POST("/bpm/getCommunicateNodeList")
    k<BaseResponse<List<ProcessTalkNodeBean.ParticipantBean>>> getCommunicateNodeList(@Body h0 RequestBody);

    /**
     * This returns the result object directly rather than a BaseResponse, as do all the
     * "/ydmobile/..." calls. Success or failure has to be read from that object's own fields.
     */
    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.setGouTong.biz.ext")
    k<SendMsgResultBean> setGouTong(@Body h0 RequestBody);


    /**
     * The Cookie header is set per call from the caller's string, and Retrofit leaves the header
     * out when the string is null. Unlike the "/ydmobile/..." calls, these "/ydsoa/..." calls wrap
     * their result in BaseResponse.
     */
    @POST("/ydsoa/com.yd.soa.bpsclient.comm.ajaxSubmit.rollback.biz.ext")
    k<BaseResponse<Map<String,Object>>> rollback(@Header("Cookie") String paramStr, @Body h0 paramBody);


    /**
     * This is distinct from rollback above: it has a different path prefix, no Cookie header and
     * an untyped map response.
     */
    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.setRollback.biz.ext")
    k<Map<String,Object>> setRollback(@Body h0 paramBody);

    /*
        查询打回节点
     */
    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.queryRollbackActivites.biz.ext")
    k<ProcessRejectNodeBean> queryRollbackActivites(@Body h0 paramBody);

    /*
        获取流程沟通节点
     */
    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.queryGouTongActivities.biz.ext")
    k<ProcessTalkNodeBean> queryGouTongActivities(@Body h0 paramBody);

    @POST("/ydsoa/com.yd.soa.bpsclient.comm.CommunicateMgr.updateReadStatusByInstidAndUserid.biz.ext")
    k<BaseResponse<Map<String,Object>>> updateReadStatusByInstidAndUserid(@Header("Cookie") String paramStr, @Body h0 paramBody);

    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.queryOneProcessDetail.biz.ext")
    k<CCHistoryBean> queryOneProcessDetail(@Body h0 paramBody);

    /*
        获取回退节点用户
     */
    @POST("/bpm/getPreviousActivities")
    k<BaseResponse<List<ProcessRejectNodeBean.ParticipantBean>>> getPreviousActivities(@Body h0 paramBody);

    @POST("/bpm/getCommunicateList")
    k<BaseResponse<List<ProcessTalkBean>>> getCommunicateList(@Body h0 paramBody);


    /**
     * The fixed "type" query in the path selects the operation on the shared transfer endpoint.
     * Every transferForBpmIntface call differs only in this value and in its response type. Here
     * the data is a list of rows, and each row is a list of components.
     */
    @POST("/bpm/transferForBpmIntface?type=getSubTableList")
    k<BaseResponse<List<List<ComponentBean>>>> getSubTableList(@Body h0 paramBody);

    @FormUrlEncoded
    @POST("/soaProcess/getEmpSpCkInfo")
    k<BaseResponse<CanOperateOrLookBean>> getEmpSpCkInfo(@Field("empId") String empId, @Field("processdefname") String processdefname, @Field("processId") String processId);

    @POST("/bpm/transferForBpmIntface?type=getFormFieldByActivity")
    k<BaseResponse<List<ComponentBean>>> getFormFieldByActivity(@Body h0 paramBody);

    @POST("/bpm/transferForBpmIntface?type=getCntry")
    k<BaseResponse<List<AddressItemBean>>> getCntry(@Body h0 paramBody);

    @POST("/bpm/transferForBpmIntface?type=getCityByParent")
    k<BaseResponse<List<AddressItemBean>>> getCityByParent(@Body h0 paramBody);



    @POST("/bpm/transferForBpmIntface?type=getTownByCountyId")
    k<BaseResponse<List<AddressItemBean>>> getTownByCountyId(@Body h0 paramBody);

    @POST("/bpm/transferForBpmIntface?type=getDateByType")
    k<BaseResponse<List<APIOptionDataBean>>> getDateByType(@Body h0 paramBody);

    /*
        获取流程所需dict字典值
     */
    @POST("/appProcessParam/dictData")
    k<BaseResponse<Map<String, Object>>> loadProcessDictData(@Body h0 paramBody);


    @FormUrlEncoded
    @POST("/soaProcess/seachXQGCNextInfo")
    k<BaseResponse<List<ProcessNodeBean>>> seachXQGCNextInfo(@Field("processId") String processId);

    @FormUrlEncoded
    @POST("/soaProcess/seachXQGCAllInfo")
    k<BaseResponse<List<ProcessNodeBean>>> seachXQGCAllInfo(@Field("userId") String userId, @Field("processId") String processId);

    @POST("/yunhomeApprovalLog/addItem2")
    k<BaseResponse<Object>> addItem2(@Body h0 paramBody);

    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.updateGaoZhiYIsyd.biz.ext")
    k<SoaResultBean> updateGaoZhiYIsyd(@Body h0 paramBody);

    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.setGaoZhi.biz.ext")
    k<SoaResultBean> setGaoZhi(@Body h0 paramBody);


    @FormUrlEncoded
    @POST("/soaProcess/getUsdTem")
    k<BaseResponse<List<OpinionBean>>> getUsdTem(@Field("empId") String empId);

    /*签批意见添加*/
    @FormUrlEncoded
    @POST("/soaProcess/usdTemAddItem")
    k<BaseResponse<OpinionBean>> usdTemAddItem(@Field("serId") String serId, @Field("empId") String empId, @Field("empName") String empName, @Field("approvalTemp") String approvalTemp);


    /*签批意见删除*/
    @FormUrlEncoded
    @POST("/soaProcess/usdTemDelete")
    k<BaseResponse<Object>> usdTemDelete(@Field("serId") String serId);

    /**
     * Mixed encoding: pageSize and pageNumber go into the URL query string and the other arguments
     * into the form body. Being ints, the paging values are always sent, while null String filters
     * are dropped.
     */
    @FormUrlEncoded
    @POST("/soaProcess/getEmp2Sponsored")
    k<BaseResponse<List<ProcessBean>>> getEmp2Sponsored(@Field("userId") String userId,
            @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber,
            @Field("processDefName") String processDefName, @Field("condition") String condition,
            @Field("processInstId") String processInstId, @Field("startTime") String startTime,
            @Field("endTime") String endTime);


    @POST("/bpm/helpData")
    k<BaseResponse<Object>> helpData(@Body h0 RequestBody);


    @POST("/bpm/getApplyData")
    k<BaseResponse<ProcessApplierBean>> getApplyData(@Body h0 requestBody);

    @POST("/ydsoa/com.yd.soa.budget.comm.fillBgtVouHeadAndItem.soaUnclearedloanbalance.biz.ext")
    k<BaseResponse<UnclearLoanBean>> fillBgtVouHeadAndItem(@Header("Cookie") String header, @Body h0 requestBody);

    /**
     * There is no leading slash, so this resolves against the base URL path. The same holds for
     * getEmpFqInfo, getCurrentDayQdsj and the other slashless paths below.
     */
    @FormUrlEncoded
    @POST("soaProcess/getDictInfoById")
    k<BaseResponse<Map<String, List<TypeGroupDesc.Desc>>>> getDictInfoById(@Field("dictTypes") String dictTypes);

    @POST("/soaProcess/transferToAll")
    k<BaseResponse<Map<String, Object>>> transferToAll(@Body h0 requestBody);


    /**
     * Paging goes in the query string and the title goes in the form body.
     */
    @FormUrlEncoded
    @POST("/soaProcess/getZcList")
    k<BaseResponse<List<PropertyItemBean>>> getZcList(@Field("title") String title, @Query("page") int page, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("soaProcess/getEmpFqInfo")
    k<BaseResponse<ExternalInfoBean>> getEmpFqInfo(@Field("empId") String empId, @Field("processType") String processType, @Field("empType") String empType);

    @POST("/bpm/add")
    k<BaseResponse<Map<String, String>>> addProcess(@Body d0 parts);

    @POST("/dockSys/getToken")
    k<BaseResponse<Map<String, String>>> getToken(@Body h0 body);

    @POST("/bpm/transferForBpmIntface?type=getBusDataValue")
    k<BaseResponse<List<ProcessDetailNewItemBean>>> getBusDataValue(@Body h0 paramBody);

    @POST("/bpm/pushCommunicateMsg")
    k<BaseResponse<Object>> pushCommunicateMsg(@Body h0 body);


    /**
     * Same rule as addProcess: the passed object is the entire body.
     */
    @POST("/bpm/pushCommunicateFile")
    k<BaseResponse<Object>> pushCommunicateFile(@Body d0 multipartBody);

    /**
     * This is relative, unlike the "/bpm/transferForBpmIntface" calls. It resolves against the
     * base URL path, as getAllMyFlowTypes does.
     */
    @POST("bpm/transferForBpmIntface?type=getMyFlowTypes")
    k<BaseResponse<List<OAProcessBean>>> getMyFlowTypes(@Body h0 body);


    @POST("/soaProcess/getListEmpInfo")
    k<BaseResponse<List<NodeUserInfoBean>>> getListEmpInfo(@Body h0 body);

    @POST("/bpm/getApprovalData")
    k<BaseResponse<List<ProcessNodeBean>>> getApprovalData(@Body h0 body);

    @POST("/bpm/backData")
    k<BaseResponse<Object>> backData(@Body h0 body);

    @POST("/soaProcess/searchNew2DealtListV2")
    k<BaseResponse<List<ProcessBean>>> searchNew2DealtListV2(@Body h0 body);

    @FormUrlEncoded
    @POST("/yunhomeAppDealtfield/getProcessDetails2")
    k<BaseResponse<List<ProcessDetailNewItemBean>>> getProcessDetails2(@Field("processdefname") String processdefname, @Field("processId") String processId, @Field("activityId") String activityId);

    @POST("/yunhomeAppDealtfield/saveProcessDetails")
    k<BaseResponse<Object>> saveProcessDetails(@Body h0 body);

    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.searchNode.biz.ext")
    k<SearchEmpResultBean> searchNode(@Body h0 body);

    @POST("/dockSys/commApiGetWay")
    k<BaseResponse<Map<String, String>>> commApiGetWay(@Body h0 body);

    /**
     * This uses the same endpoint as seach3Daiban below and adds applicant, instance ID and time
     * range fields. Passing null for a filter omits that field, which leaves the request shaped
     * like the plain variant.
     */
    @FormUrlEncoded
    @POST("/soaProcess/seach3Daiban")
    k<BaseResponse<List<ProcessBean>>> seach3DaibanFiltered(@Field("partiCipant") String parCipant, @Field("processDefName") String processDefName,
            @Field("appler") String appler, @Field("processInstID") String processInstID, @Query("pageSize") int pageSize,
            @Query("pageNumber") int pageNumber, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * Only participant and process name go in the form body; paging goes in the query string.
     */
    @FormUrlEncoded
    @POST("/soaProcess/seach3Daiban")
    k<BaseResponse<List<ProcessBean>>> seach3Daiban(@Field("partiCipant") String parCipant, @Field("processDefName") String processDefName,
            @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    /*分类数量*/
    @FormUrlEncoded
    @POST("/dealtInfo/searchMergeTypeNumV2")
    k<BaseResponse<List<TodoProcessTypeBean>>> searchMergeTypeNumV2(@Field("partiCipant") String parCipant, @Field("phone") String phone);


    /**
     * The paging arguments come first here, before the form fields, unlike seach3DaibanFiltered.
     * Callers pass arguments by position, so the order must match this signature.
     */
    @FormUrlEncoded
    @POST("/doneInfo/searchMergeProcessedV2")
    k<BaseResponse<List<ProcessBean>>> searchMergeProcessedV2(@Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber,
            @Field("partiCipant") String parCipant, @Field("processDefName") String processDefName, @Field("processInstID") String processInstID,
            @Field("appler") String appler, @Field("condition") String condition, @Field("startTime") String startTime,
            @Field("endTime") String endTime, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("/doneInfo/searchProcessInfo")
    k<BaseResponse<ProcessBean>> searchProcessInfo(@Field("condition") String condition, @Field("processInstID") String processInstID,
            @Field("partiCipant") String partiCipant, @Field("phone") String phone);

    @POST("/dealtSysManage/batchRec")
    k<BaseResponse<Object>> batchRec(@Body h0 requestBody);

    /*签到*/
    @POST("/api/signApi/userSignFormNew")
    k<BaseResponse<Object>> userSignFormNew(@Body h0 body);

    @POST("/api/signApi/getUserInfo")
    k<BaseResponse<SignUserInfoBean>> getUserInfo(@Body h0 body);

    @POST("api/signApi/getCurrentDayQdsj")
    k<BaseResponse<SignIntervalBean>> getCurrentDayQdsj(@Body h0 body);

    /*签到状态*/
    @POST("/bpm/transferForBpmIntface?type=getBusDataValueSignStatus")
    k<BaseResponse<SignStatusBean>> getBusDataValueSignStatus(@Body h0 body);

    @POST("/api/signApi/getFaceUrl")
    k<BaseResponse<SignFaceInfoBean>> getFaceUrl(@Body h0 body);

    @POST("/api/signApi/userSignApplyForm")
    k<BaseResponse<Object>> userSignApplyForm(@Body h0 body);

    @POST("/api/signApi/getApplyStatus")
    k<BaseResponse<List<AppealDateBean>>> getApplyStatus(@Body h0 body);

    @POST("/api/signApi/allSignListByDay")
    k<BaseResponse<SignDayInfoBean>> allSignListByDay(@Body h0 body);

    @POST("/api/signApi/allSignListByMonth")
    k<BaseResponse<SignMonthInfoBean>> allSignListByMonth(@Body h0 body);

    /*考勤日详情*/
    @POST("api/signApi/signLogListByDay")
    k<BaseResponse<List<SignDetailBean>>> signLogListByDay(@Body h0 body);

    @POST("/ydsoa/com.yd.soa.bpspersonel.regularization.ydhrregularizationbiz.queryRole.biz.ext")
    k<BaseResponse<Map<String,Object>>> queryRole(@Header("Cookie") String paramStr, @Body h0 body);

    /**
     * This has the same path, request and response shape as loadProcessDictData; only the method
     * name differs.
     */
    @POST("/appProcessParam/dictData")
    k<BaseResponse<Map<String,Object>>> loadProcessDictDataSecond(@Body h0 body);

    @POST("/soaProcess/searchAllProcessInfo")
    k<BaseResponse<List<SearchProcessTypeBean>>> searchAllProcessInfo(@Body h0 body);


    /**
     * This is a single relative segment, so the request goes to the base URL's own path plus this
     * name. applyTrip, getMatterInfo and getApplyAuthority work the same way, so all of them
     * depend on the base URL this service was built with.
     */
    @POST("getTripCostInfo")
    k<BaseResponse<TripCostBean>> getTripCostInfo(@Header("Cookie") String paramStr, @Body h0 body);

    @POST("applyTrip")
    k<BaseResponse<Map<String,String>>> applyTrip(@Header("Cookie") String paramStr,@Body h0 body);


    @POST("getMatterInfo")
    k<BaseResponse<MatterResultBean>> getMatterInfo(@Header("Cookie") String paramStr,@Body h0 body);

    @POST("bpm/getAllMyFlowTypes")
    k<BaseResponse<List<OAProcessBean>>> getAllMyFlowTypes(@Body h0 body);

    @POST("getApplyAuthority")
    k<BaseResponse<Map<String,String>>> getApplyAuthority(@Header("Cookie") String paramStr,@Body h0 body);

    /**
     * "/api" resolves from the host root, whatever path the base URL has.
     */
    @POST("/api")
    k<BaseResponse<Map<String,Object>>> api(@Header("Cookie") String paramStr,@Body h0 body);


    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileJinji.getEmpDetailByUserid.biz.ext")
    k<PostInfoBean> getEmpDetailByUserid(@Body h0 body);


    @POST("/ydmobile/com.yd.soa.bpspersonel.jiawu.jiawu.checkYuErDay.biz.ext")
    k<Map<String,Object>> checkYuErDay(@Body h0 body);

    /**
     * The key "menids" is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("index/ygzjBinding")
    k<BaseResponse<Object>> ygzjBinding(@Field("userId") String userId, @Field("menids") String menids, @Field("type") String type);

    /**
     * 转正申请流程发起
     */
    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileRegularization.initZhuanzheng.biz.ext")
    k<SoaResultBean> initZhuanzheng(@Body h0 body);

    /**
     * 转岗申请流程发起
     */
    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileReorientation.initZhuangang.biz.ext")
    k<SoaResultBean> initZhuangang(@Body h0 body);

    @POST("/ydmobile/com.yd.soa.startbps.mobileJiaWu.initiateJiaWu.biz.ext")
    k<SoaResultBean> initiateJiaWu(@Body h0 body);


    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileRequestTest.initRequestTest.biz.ext")
    k<SoaResultBean> initRequestTest(@Body h0 body);


    /*根据名称获取岗位*/
    @FormUrlEncoded
    @POST("/index/getPostByName")
    k<BaseResponse<List<PostBean.PostItemBean>>> getPostByName(@Field("postName") String postName, @Query("page") int page, @Query("limit") int pageNumber);

    @FormUrlEncoded
    @POST("/index/getPostForOrg")
    k<BaseResponse<PostBean>> getPostForOrg(@Field("orgId") String orgId);

    /**
     * This shares its endpoint with intTracersNotice. This variant reads the data as Object, while
     * the other parses it as NoticeBean.
     */
    @FormUrlEncoded
    @POST("/soaProcess/intTracers")
    k<BaseResponse<Object>> intTracers(@Field("reqType") String reqType, @Field("param") String param, @Field("reqUrl") String reqUrl);

    @POST("/ydsoa/com.yd.soa.bpsclient.comm.ajaxSubmit.userStopProcessInst.biz.ext")
    k<BaseResponse<Map<String,Object>>> userStopProcessInst(@Header("Cookie") String paramStr,@Body h0 body);

    @POST("/yunAdd/yunAddApproval")
    k<BaseResponse<Object>> yunAddApproval(@Body h0 body);

    /**
     * The path has no leading slash, unlike most "/ydmobile/..." calls, so it resolves against the
     * base URL path. initDiaodong and initRenmian do the same.
     */
    @POST("ydmobile/com.yd.soa.startbps.mobileTiaoXiu.initiateTiaoXiu.biz.ext")
    k<SoaResultBean> initiateTiaoXiu(@Body h0 body);
    /*离职发起*/
    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileQuit.initiateQuit.biz.ext")
    k<SoaResultBean> initiateQuit(@Body h0 body);
    /*加班*/
    @POST("ydmobile/com.yd.soa.startbps.mobileJiaBan.initiateJiaBan.biz.ext?")
    k<SoaResultBean> initiateJiaBan(@Body h0 body);

    /**
     * The result comes back as SubmitAttendanceResultBean, not the SoaResultBean used by the other
     * initiate calls.
     */
    @POST("/ydmobile/com.yd.soa.startbps.mobileYGKQ.initiateKybt.biz.ext")
    k<SubmitAttendanceResultBean> initiateKybt(@Body h0 body);
    /*奖惩*/
    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileRewardPunishment.initiateRewardPunishment.biz.ext")
    k<SoaResultBean> initiateRewardPunishment(@Body h0 body);

    @FormUrlEncoded
    @POST("/soaProcessExplain/getProcessExplan")
    k<BaseResponse<ProcessDescBean>> getProcessExplan(@Field("processDefname") String processDefname);

    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileJinji.initJinji.biz.ext")
    k<SoaResultBean> initJinji(@Body h0 body);

    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileJinzhi.initJinzhi.biz.ext")
    k<SoaResultBean> initJinzhi(@Body h0 body);

    @POST("ydmobile/com.yd.soa.startbps5_1.mobileDiaodongapply.initDiaodong.biz.ext")
    k<SoaResultBean> initDiaodong(@Body h0 body);

    @POST("ydmobile/com.yd.soa.startbps5_1.mobileRenmian.initRenmian.biz.ext")
    k<SoaResultBean> initRenmian(@Body h0 body);

    @POST("/ydmobile/com.yd.soa.startbps5_1.renlixuqiu.initRenlixuqiu.biz.ext")
    k<SoaResultBean> initRenlixuqiu(@Body h0 body);

    @POST("/appCommonly/runInCommonly")
    k<BaseResponse<Object>> runInCommonly(@Body h0 body);

    @POST("/bpm/returnData")
    k<BaseResponse<Object>> returnData(@Body h0 body);

    @POST("/bpm/pushCopySendMsg")
    k<BaseResponse<Object>> pushCopySendMsg(@Body h0 body);

    @POST("/appCommonly/getCommonlyEmpInfo")
    k<BaseResponse<List<SearchEmpResultBean.EopsBean>>> getCommonlyEmpInfo(@Body h0 body);

    @POST("/bpm/transferForBpmIntface?type=agreeData")
    k<BaseResponse<Object>> agreeData(@Body h0 body);

    @FormUrlEncoded
    @POST("/dealtInfo/searchMergeTypeNum")
    k<BaseResponse<List<ProcessTypeBean>>> searchMergeTypeNum(@Field("partiCipant") String parCipant, @Field("phone") String phone);

    @POST("/dealtSysManage/devOperation")
    k<BaseResponse<Object>> devOperation(@Body h0 body);

    @FormUrlEncoded
    @POST("/soaProcess/getWorkData")
    k<BaseResponse<AttendanceDateBean>> getWorkData(@Field("empId") String empId, @Field("JbType") String jbType,
            @Field("startDate") String startDate, @Field("endDate") String endDate);

    /**
     * type is a form field, while the paging ints go in the query string.
     */
    @FormUrlEncoded
    @POST("/soaProcess/seachCommunicate")
    k<BaseResponse<List<ProcessBean>>> seachCommunicate(@Field("partiCipant") String parCipant, @Field("processDefName") String processDefName,
            @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber, @Field("type") String type);

    /**
     * This shares its endpoint with intTracers and parses the data as NoticeBean.
     */
    @FormUrlEncoded
    @POST("/soaProcess/intTracers")
    k<BaseResponse<NoticeBean>> intTracersNotice(@Field("reqType") String reqType, @Field("param") String param, @Field("reqUrl") String reqUrl);

    @POST("/soaProcess/add")
    k<BaseResponse<UploadFileResultBean>> uploadFile(@Body h0 body);

    @POST("/ydmobile/com.yd.soa.a8.comm.fileUtil.uploadFileByFilepath.biz.ext")
    k<SendFileMsgResultBean> uploadFileByFilepath(@Body h0 body);

    /**
     * This is the filtered variant of seachCommunicate. Here the int paging arguments sit between
     * the form fields in the signature, so the argument order differs from the plain variant.
     */
    @FormUrlEncoded
    @POST("/soaProcess/seachCommunicate")
    k<BaseResponse<List<ProcessBean>>> seachCommunicateFiltered(@Field("partiCipant") String parCipant, @Field("processDefName") String processDefName,
            @Field("appler") String appler, @Field("processInstID") String processInstID, @Query("pageSize") int pageSize,
            @Query("pageNumber") int pageNumber, @Field("type") String type);

    /**
     * There are no parameters, but Retrofit still sends a POST, with an empty body.
     */
    @POST("/soaProcess/getProcessList")
    k<BaseResponse<List<ProcessName>>> getProcessList();

    @FormUrlEncoded
    @POST("/soaProcess/seach2GTType")
    k<BaseResponse<List<ProcessTypeBean>>> seach2GTType(@Field("partiCipant") String parCipant, @Field("type") String type);

    /**
     * The user ID is sent under the lowercase key "userid".
     */
    @FormUrlEncoded
    @POST("/soaProcess/seachInformProcessed")
    k<BaseResponse<List<ProcessBean>>> seachInformProcessed(@Field("userid") String userId, @Field("processDefName") String processDefName,
            @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    @FormUrlEncoded
    @POST("/my/getEmpInfo")
    k<BaseResponse<EmpInfoBean>> getEmpInfo(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("/soaProcess/seach2GZType")
    k<BaseResponse<List<ProcessTypeBean>>> seach2GZType(@Field("userid") String userId);

    @FormUrlEncoded
    @POST("/yunhomeThreeConfigure/getToken")
    k<BaseResponse<Map<String, String>>> getThreeConfigureToken(@Field("empId") String empId);

    @FormUrlEncoded
    @POST("/soaProcess/seachProcessFjDetails")
    k<BaseResponse<List<ProcessExtraBean>>> seachProcessFjDetails(@Field("processdefname") String processdefname, @Field("processId") String processId);

    @FormUrlEncoded
    @POST("index/getIndex2MenuV3")
    k<BaseResponse<SearchResultBean>> getIndex2MenuV3(@Field("empId") String empId, @Field("orgId") String orgId,
            @Field("buttonTitle") String buttonTitle);

    @POST("/yunhomeNewsPush/upNewsType")
    k<BaseResponse<Object>> upNewsType(@Body h0 body);

    @POST("/sysMonitor/warning")
    k<BaseResponse<Object>> warning(@Body h0 body);

    @FormUrlEncoded
    @POST("index/getIndex2Menu")
    k<BaseResponse<List<MenuBean>>> getIndex2Menu(@Field("empId") String empId, @Field("orgId") String orgId,
            @Field("buttonTitle") String buttonTitle);

    @POST("/bpm/stopData")
    k<BaseResponse<Object>> stopData(@Body h0 body);

    @POST("/index/getButtonNum")
    k<BaseResponse<Map<String, String>>> getButtonNum(@Body h0 body);

    @FormUrlEncoded
    @POST("soaProcess/getDictInfo")
    k<BaseResponse<List<TypeDesc>>> getDictInfo(@Field("dictids") String dictids, @Field("dictTypes") String dictTypes);

    @POST("/my/bindingSign")
    k<BaseResponse<Object>> bindingSign(@Body h0 body);

    @FormUrlEncoded
    @POST("/yunhomeApprovalLog/addItem")
    k<BaseResponse> addItem(@FieldMap Map<String, String> paramMap);

    @POST("/bpm/transferForBpmIntface?type=batchAgreeData")
    k<BaseResponse<Object>> batchAgreeData(@Body h0 body);

    @POST("index/getRecentlyUsed")
    k<BaseResponse<List<HomeMenuBean>>> getRecentlyUsed(@Body h0 body);

    /**
     * Paging is sent as String form fields, unlike the query-string ints used by the other list
     * calls.
     */
    @FormUrlEncoded
    @POST("/index/getAnnounceListSearchByPage")
    k<BaseResponse<List<SearchNewsItemBean>>> getAnnounceListSearchByPage(@Field("empId") String empId, @Field("title") String title,
            @Field("page") String page, @Field("limit") String limit);

    @POST("/prod-api/reportApi/searchSoaData")
    k<BaseResponse<NewSearchProcessResultBean>> searchSoaData(@Body h0 body);

    @POST("index/bindingRecentlyUsed")
    k<BaseResponse> bindingRecentlyUsed(@Body h0 body);

    @FormUrlEncoded
    @POST("/soaProcess/seachProcessHead")
    k<BaseResponse<ProcessHeadBean>> seachProcessHead(@Field("processdefname") String processdefname, @Field("processId") String processId);

    /**
     * limit comes before page in the signature. Both go into the query string together with
     * paramStr, and userId is the only form field.
     */
    @FormUrlEncoded
    @POST("index/getEmpPushRecord")
    k<BaseResponse<List<NotificationBean>>> getEmpPushRecord(@Field("userId") String userId, @Query("limit") int limit, @Query("page") int page,
            @Query("paramStr") String paramStr);

    /**
     * The instance ID goes under the key "PROCESSINSTID". It differs in case from the
     * "processInstID" key in the other list calls and is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("/soaProcess/seachInformProcessed")
    k<BaseResponse<List<ProcessBean>>> seachInformProcessedFiltered(@Field("userid") String userId, @Field("processDefName") String processDefName,
            @Field("appler") String appler, @Field("PROCESSINSTID") String processInstId, @Query("pageSize") int pageSize,
            @Query("pageNumber") int pageNumber, @Field("startTime") String startTime, @Field("endTime") String endTime);

    @POST("/bpm/readCommunicate")
    k<BaseResponse<Object>> readCommunicate(@Body h0 body);

    @POST("/bpm/publicData")
    k<BaseResponse<Object>> publicData(@Body h0 body);

    @FormUrlEncoded
    @POST("/soaProcess/seachProcessInfoFjDetails")
    k<BaseResponse<List<SubDetailFileBean>>> seachProcessInfoFjDetails(@Field("relationId") String relationId);

    /**
     * Paging goes in the form body here, as ints, rather than in the query string.
     */
    @FormUrlEncoded
    @POST("/yunhomeDealtExhibition/search4ProcessDetails")
    k<BaseResponse<SubDetailBean>> search4ProcessDetails(@Field("processdefname") String processdefname, @Field("processId") String processId,
            @Field("exhibitionCode") String exhibitionCode, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("index/getYgzj2Menu")
    k<BaseResponse<List<HomeMenuBean>>> getYgzj2Menu(@Field("userId") String userId, @Field("type") String type);

    /**
     * There is no body. The response data maps each key to a Long value.
     */
    @POST("/soaProcess/getDate")
    k<BaseResponse<Map<String, Long>>> getDate();

    @POST("/bpm/transferForBpmIntface?type=saveBusInfo")
    k<BaseResponse<Object>> saveBusInfo(@Body h0 body);

    @POST("/dealtInfo/approveProcess")
    k<BaseResponse<Object>> approveProcess(@Body h0 body);

    @FormUrlEncoded
    @POST("/index/getWagesInfo")
    k<BaseResponse<SalaryBean>> getWagesInfo(@Field("xinDeng") String xinDeng, @Field("xinJi") String xinJi);

    @FormUrlEncoded
    @POST("/soaProcess/seachXQGTProcess")
    k<BaseResponse<List<ProcessTalkBean>>> seachXQGTProcess(@Field("processId") String processId);

    @POST("/bpm/transferForBpmIntface?type=getActivityPath")
    k<BaseResponse<ProcessPathBean>> getActivityPath(@Body h0 body);
}
