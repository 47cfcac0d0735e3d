/*
 * Declares, as a Retrofit service interface, the HTTP endpoints that the app's process,
 * attendance-sign and lookup code calls, and every one of them is a POST. Callers supply input in
 * one of three ways: a prebuilt okhttp RequestBody or MultipartBody, individual form fields, or
 * URL query values. Retrofit encodes that input and returns an RxJava Observable that sends the
 * request when subscribed. The Observable emits the response converted into the declared bean, raw
 * map or BaseResponse wrapper. The interface keeps no state, and nothing in it forces an order
 * between calls. Several URLs are declared more than once with different parameters or result
 * types.
 */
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime, so the path, the parameter annotations and the
 * return type are the whole contract. The Retrofit instance that creates it must have an RxJava
 * Observable call adapter and a converter for these bean types registered, or creating or calling
 * these methods fails.
 */
public interface TodoService {

    /*修改数据*/
    @POST("/openSoa/updateZCData")
    Observable<BaseResponse<Object>> updateZCData(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/soaProcess/seachProcessDetails")
    Observable<BaseResponse<List<AttendanceDetailBean>>> seachProcessDetails(@Field("processdefname") String processdefname, @Field("processId") String processId);

    /*我的抄送列表*/
    @POST("/bpm/getMyCopySendList")
    Observable<BaseResponse<List<ProcessBean>>> getMyCopySendList(@Body RequestBody body);

    @POST("/bpm/readCopySend")
    Observable<BaseResponse<Object>> readCopySend(@Body RequestBody body);

    /*协办处理*/
    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.setXieBan.biz.ext")
    Observable<Map<String, Object>> setXieBan(@Body RequestBody body);

    @POST("/bpm/getMyCommunicateList")
    Observable<BaseResponse<List<ProcessBean>>> getMyCommunicateList(@Body RequestBody body);

    @POST("/bpm/getCommunicateNodeList")
    Observable<BaseResponse<List<ProcessTalkNodeBean.ParticipantBean>>> getCommunicateNodeList(@Body RequestBody body);

    /**
     * The response is parsed straight into SendMsgResultBean with no BaseResponse wrapper. Any
     * success flag or error text must therefore be read from that bean itself rather than from a
     * shared code field.
     */
    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.setGouTong.biz.ext")
    Observable<SendMsgResultBean> setGouTong(@Body RequestBody body);


    /**
     * The Cookie header value is passed on each call, so the session for this service comes from
     * the caller. If the argument is null, Retrofit omits the header, and the request goes out
     * with no cookie from this interface.
     */
    @POST("/ydsoa/com.yd.soa.bpsclient.comm.ajaxSubmit.rollback.biz.ext")
    Observable<BaseResponse<Map<String,Object>>> rollback(@Header("Cookie") String cookie, @Body RequestBody body);


    /**
     * A raw Map result means there is no bean mapping. The caller looks keys up by name, and the
     * Java type of each value depends on the configured converter.
     */
    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.setRollback.biz.ext")
    Observable<Map<String,Object>> setRollback(@Body RequestBody body);

    /*
        查询打回节点
     */
    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.queryRollbackActivites.biz.ext")
    Observable<ProcessRejectNodeBean> queryRollbackActivites(@Body RequestBody body);

    /*
        获取流程沟通节点
     */
    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.queryGouTongActivities.biz.ext")
    Observable<ProcessTalkNodeBean> queryGouTongActivities(@Body RequestBody body);

    @POST("/ydsoa/com.yd.soa.bpsclient.comm.CommunicateMgr.updateReadStatusByInstidAndUserid.biz.ext")
    Observable<BaseResponse<Map<String,Object>>> updateReadStatusByInstidAndUserid(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.queryOneProcessDetail.biz.ext")
    Observable<CCHistoryBean> queryOneProcessDetail(@Body RequestBody body);

    /*
        获取回退节点用户
     */
    @POST("/bpm/getPreviousActivities")
    Observable<BaseResponse<List<ProcessRejectNodeBean.ParticipantBean>>> getPreviousActivities(@Body RequestBody body);

    @POST("/bpm/getCommunicateList")
    Observable<BaseResponse<List<ProcessTalkBean>>> getCommunicateList(@Body RequestBody body);


    /**
     * The fixed query string in the path selects the operation on the shared transferForBpmIntface
     * endpoint. Methods that differ only in their type value all post to the same URL. This one
     * deserializes a list of lists of ComponentBean, one level deeper than
     * getFormFieldByActivity's single list.
     */
    @POST("/bpm/transferForBpmIntface?type=getSubTableList")
    Observable<BaseResponse<List<List<ComponentBean>>>> getSubTableList(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/soaProcess/getEmpSpCkInfo")
    Observable<BaseResponse<CanOperateOrLookBean>> getEmpSpCkInfo(@Field("empId") String empId, @Field("processdefname") String processdefname, @Field("processId") String processId);

    @POST("/bpm/transferForBpmIntface?type=getFormFieldByActivity")
    Observable<BaseResponse<List<ComponentBean>>> getFormFieldByActivity(@Body RequestBody body);

    /**
     * getCntry, getCityByParent and getTownByCountyId all go through the same transfer endpoint
     * and all yield AddressItemBean lists. Only the type value and whatever the caller puts in the
     * body tell the three apart.
     */
    @POST("/bpm/transferForBpmIntface?type=getCntry")
    Observable<BaseResponse<List<AddressItemBean>>> getCntry(@Body RequestBody body);

    @POST("/bpm/transferForBpmIntface?type=getCityByParent")
    Observable<BaseResponse<List<AddressItemBean>>> getCityByParent(@Body RequestBody body);



    @POST("/bpm/transferForBpmIntface?type=getTownByCountyId")
    Observable<BaseResponse<List<AddressItemBean>>> getTownByCountyId(@Body RequestBody body);

    @POST("/bpm/transferForBpmIntface?type=getDateByType")
    Observable<BaseResponse<List<APIOptionDataBean>>> getDateByType(@Body RequestBody body);

    /*
        获取流程所需dict字典值
     */
    @POST("/appProcessParam/dictData")
    Observable<BaseResponse<Map<String, Object>>> loadProcessDictData(@Body RequestBody body);


    @FormUrlEncoded
    @POST("/soaProcess/seachXQGCNextInfo")
    Observable<BaseResponse<List<ProcessNodeBean>>> seachXQGCNextInfo(@Field("processId") String processId);

    /**
     * Posts to a different path from seachXQGCNextInfo but parses the same ProcessNodeBean list.
     * It also sends a userId form field alongside processId.
     */
    @FormUrlEncoded
    @POST("/soaProcess/seachXQGCAllInfo")
    Observable<BaseResponse<List<ProcessNodeBean>>> seachXQGCAllInfo(@Field("userId") String userId, @Field("processId") String processId);

    /**
     * Posts a JSON-style body, whereas addItem further down posts to the neighbouring addItem path
     * as a form built from a map. The two are not interchangeable, because the server sees
     * different content types.
     */
    @POST("/yunhomeApprovalLog/addItem2")
    Observable<BaseResponse<Object>> addItem2(@Body RequestBody body);

    /**
     * The setGaoZhi and updateGaoZhiYIsyd calls, like the init and initiate calls below, parse
     * into SoaResultBean directly rather than into BaseResponse.
     */
    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.updateGaoZhiYIsyd.biz.ext")
    Observable<SoaResultBean> updateGaoZhiYIsyd(@Body RequestBody body);

    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.setGaoZhi.biz.ext")
    Observable<SoaResultBean> setGaoZhi(@Body RequestBody body);


    @FormUrlEncoded
    @POST("/soaProcess/getUsdTem")
    Observable<BaseResponse<List<OpinionBean>>> getUsdTem(@Field("empId") String empId);

    /*签批意见添加*/
    @FormUrlEncoded
    @POST("/soaProcess/usdTemAddItem")
    Observable<BaseResponse<OpinionBean>> usdTemAddItem(@Field("serId") String serId, @Field("empId") String empId, @Field("empName") String empName, @Field("approvalTemp") String approvalTemp);


    /*签批意见删除*/
    @FormUrlEncoded
    @POST("/soaProcess/usdTemDelete")
    Observable<BaseResponse<Object>> usdTemDelete(@Field("serId") String serId);

    /**
     * Paging travels in the URL while the filters travel in the form body. Because the page values
     * are ints they are always sent; for example, pageSize 20 and pageNumber 1 add
     * "?pageSize=20&pageNumber=1". Null filter strings are simply omitted.
     */
    @FormUrlEncoded
    @POST("/soaProcess/getEmp2Sponsored")
    Observable<BaseResponse<List<ProcessBean>>> getEmp2Sponsored(@Field("userId") String userId,
            @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber,
            @Field("processDefName") String processDefName, @Field("condition") String condition,
            @Field("processInstId") String processInstId, @Field("startTime") String startTime,
            @Field("endTime") String endTime);


    @POST("/bpm/helpData")
    Observable<BaseResponse<Object>> helpData(@Body RequestBody body);


    @POST("/bpm/getApplyData")
    Observable<BaseResponse<ProcessApplierBean>> getApplyData(@Body RequestBody requestBody);

    @POST("/ydsoa/com.yd.soa.budget.comm.fillBgtVouHeadAndItem.soaUnclearedloanbalance.biz.ext")
    Observable<BaseResponse<UnclearLoanBean>> fillBgtVouHeadAndItem(@Header("Cookie") String cookie, @Body RequestBody requestBody);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL and keeps
     * the base path prefix. Paths starting with "/" replace that prefix and resolve from the host
     * root. With base path "app/", this becomes "app/soaProcess/getDictInfoById", while
     * "/soaProcess/transferToAll" becomes "soaProcess/transferToAll" at the root.
     */
    @FormUrlEncoded
    @POST("soaProcess/getDictInfoById")
    Observable<BaseResponse<Map<String, List<TypeGroupDesc.Desc>>>> getDictInfoById(@Field("dictTypes") String dictTypes);

    @POST("/soaProcess/transferToAll")
    Observable<BaseResponse<Map<String, Object>>> transferToAll(@Body RequestBody requestBody);


    /**
     * title goes in the form body, while page and limit are int query parameters. An int can't be
     * null, so both query values are always present in the URL.
     */
    @FormUrlEncoded
    @POST("/soaProcess/getZcList")
    Observable<BaseResponse<List<PropertyItemBean>>> getZcList(@Field("title") String title, @Query("page") int page, @Query("limit") int limit);

    /**
     * This is resolved relative to the base URL, like getDictInfoById, unlike most other
     * soaProcess paths here.
     */
    @FormUrlEncoded
    @POST("soaProcess/getEmpFqInfo")
    Observable<BaseResponse<ExternalInfoBean>> getEmpFqInfo(@Field("empId") String empId, @Field("processType") String processType, @Field("empType") String empType);

    @POST("/bpm/add")
    Observable<BaseResponse<Map<String, String>>> addProcess(@Body MultipartBody parts);

    @POST("/dockSys/getToken")
    Observable<BaseResponse<Map<String, String>>> getToken(@Body RequestBody body);

    /**
     * Yields the same ProcessDetailNewItemBean list as getProcessDetails2, but from a JSON body on
     * the transfer endpoint instead of three form fields.
     */
    @POST("/bpm/transferForBpmIntface?type=getBusDataValue")
    Observable<BaseResponse<List<ProcessDetailNewItemBean>>> getBusDataValue(@Body RequestBody body);

    @POST("/bpm/pushCommunicateMsg")
    Observable<BaseResponse<Object>> pushCommunicateMsg(@Body RequestBody body);


    /**
     * This uses the same whole-MultipartBody approach as addProcess, so file parts and their names
     * are entirely the caller's responsibility.
     */
    @POST("/bpm/pushCommunicateFile")
    Observable<BaseResponse<Object>> pushCommunicateFile(@Body MultipartBody multipartBody);

    /**
     * The relative path plus a fixed type query means the resolved URL depends on the base path.
     * getAllMyFlowTypes returns the same OAProcessBean list from its own path.
     */
    @POST("bpm/transferForBpmIntface?type=getMyFlowTypes")
    Observable<BaseResponse<List<OAProcessBean>>> getMyFlowTypes(@Body RequestBody body);


    @POST("/soaProcess/getListEmpInfo")
    Observable<BaseResponse<List<NodeUserInfoBean>>> getListEmpInfo(@Body RequestBody body);

    @POST("/bpm/getApprovalData")
    Observable<BaseResponse<List<ProcessNodeBean>>> getApprovalData(@Body RequestBody body);

    @POST("/bpm/backData")
    Observable<BaseResponse<Object>> backData(@Body RequestBody body);

    @POST("/soaProcess/searchNew2DealtListV2")
    Observable<BaseResponse<List<ProcessBean>>> searchNew2DealtListV2(@Body RequestBody body);

    /**
     * activityId is sent as an additional form field next to processdefname and processId. A null
     * activityId is dropped from the body.
     */
    @FormUrlEncoded
    @POST("/yunhomeAppDealtfield/getProcessDetails2")
    Observable<BaseResponse<List<ProcessDetailNewItemBean>>> getProcessDetails2(@Field("processdefname") String processdefname, @Field("processId") String processId, @Field("activityId") String activityId);

    @POST("/yunhomeAppDealtfield/saveProcessDetails")
    Observable<BaseResponse<Object>> saveProcessDetails(@Body RequestBody body);

    /**
     * SearchEmpResultBean is returned unwrapped. Its nested EopsBean is also the element type of
     * getCommonlyEmpInfo's wrapped list.
     */
    @POST("/ydmobile/com.yd.soa.a8.autoProcess_A8.searchNode.biz.ext")
    Observable<SearchEmpResultBean> searchNode(@Body RequestBody body);

    @POST("/dockSys/commApiGetWay")
    Observable<BaseResponse<Map<String, String>>> commApiGetWay(@Body RequestBody body);

    /**
     * Shares its URL with seach3Daiban. The Java parameter parCipant goes on the wire as
     * partiCipant. If appler, processInstID, startTime and endTime are all null, Retrofit omits
     * them, and the request matches what seach3Daiban sends for the same participant, type and
     * paging.
     */
    @FormUrlEncoded
    @POST("/soaProcess/seach3Daiban")
    Observable<BaseResponse<List<ProcessBean>>> seach3DaibanFiltered(@Field("partiCipant") String parCipant, @Field("processDefName") String processDefName,
            @Field("appler") String appler, @Field("processInstID") String processInstID, @Query("pageSize") int pageSize,
            @Query("pageNumber") int pageNumber, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * This is the unfiltered form: only partiCipant and processDefName in the body, with paging in
     * the query.
     */
    @FormUrlEncoded
    @POST("/soaProcess/seach3Daiban")
    Observable<BaseResponse<List<ProcessBean>>> seach3Daiban(@Field("partiCipant") String parCipant, @Field("processDefName") String processDefName,
            @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    /*分类数量*/
    @FormUrlEncoded
    @POST("/dealtInfo/searchMergeTypeNumV2")
    Observable<BaseResponse<List<TodoProcessTypeBean>>> searchMergeTypeNumV2(@Field("partiCipant") String parCipant, @Field("phone") String phone);


    /**
     * pageSize and pageNumber are the first two Java parameters but go in the query, while the
     * other eight go in the form body. Callers must follow the declared order, since passing
     * arguments in a different order still compiles when the types match.
     */
    @FormUrlEncoded
    @POST("/doneInfo/searchMergeProcessedV2")
    Observable<BaseResponse<List<ProcessBean>>> searchMergeProcessedV2(@Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber,
            @Field("partiCipant") String parCipant, @Field("processDefName") String processDefName, @Field("processInstID") String processInstID,
            @Field("appler") String appler, @Field("condition") String condition, @Field("startTime") String startTime,
            @Field("endTime") String endTime, @Field("phone") String phone);

    /**
     * Returns a single ProcessBean rather than a list, looked up by condition, processInstID,
     * partiCipant and phone.
     */
    @FormUrlEncoded
    @POST("/doneInfo/searchProcessInfo")
    Observable<BaseResponse<ProcessBean>> searchProcessInfo(@Field("condition") String condition, @Field("processInstID") String processInstID,
            @Field("partiCipant") String partiCipant, @Field("phone") String phone);

    @POST("/dealtSysManage/batchRec")
    Observable<BaseResponse<Object>> batchRec(@Body RequestBody requestBody);

    /*签到*/
    @POST("/api/signApi/userSignFormNew")
    Observable<BaseResponse<Object>> userSignFormNew(@Body RequestBody body);

    @POST("/api/signApi/getUserInfo")
    Observable<BaseResponse<SignUserInfoBean>> getUserInfo(@Body RequestBody body);

    /**
     * Unlike the signApi paths around it that start with "/", this one and signLogListByDay
     * resolve relative to the base path. The two groups only reach the same prefix when the base
     * URL path is the host root.
     */
    @POST("api/signApi/getCurrentDayQdsj")
    Observable<BaseResponse<SignIntervalBean>> getCurrentDayQdsj(@Body RequestBody body);

    /*签到状态*/
    @POST("/bpm/transferForBpmIntface?type=getBusDataValueSignStatus")
    Observable<BaseResponse<SignStatusBean>> getBusDataValueSignStatus(@Body RequestBody body);

    @POST("/api/signApi/getFaceUrl")
    Observable<BaseResponse<SignFaceInfoBean>> getFaceUrl(@Body RequestBody body);

    @POST("/api/signApi/userSignApplyForm")
    Observable<BaseResponse<Object>> userSignApplyForm(@Body RequestBody body);

    @POST("/api/signApi/getApplyStatus")
    Observable<BaseResponse<List<AppealDateBean>>> getApplyStatus(@Body RequestBody body);

    /**
     * allSignListByDay and allSignListByMonth post to sibling paths and differ only in the bean
     * they parse into: SignDayInfoBean versus SignMonthInfoBean.
     */
    @POST("/api/signApi/allSignListByDay")
    Observable<BaseResponse<SignDayInfoBean>> allSignListByDay(@Body RequestBody body);

    @POST("/api/signApi/allSignListByMonth")
    Observable<BaseResponse<SignMonthInfoBean>> allSignListByMonth(@Body RequestBody body);

    /*考勤日详情*/
    @POST("api/signApi/signLogListByDay")
    Observable<BaseResponse<List<SignDetailBean>>> signLogListByDay(@Body RequestBody body);

    @POST("/ydsoa/com.yd.soa.bpspersonel.regularization.ydhrregularizationbiz.queryRole.biz.ext")
    Observable<BaseResponse<Map<String,Object>>> queryRole(@Header("Cookie") String cookie, @Body RequestBody body);

    /**
     * Declares the same path, body type and result type as loadProcessDictData, so the two methods
     * send identical requests and are interchangeable on the wire.
     */
    @POST("/appProcessParam/dictData")
    Observable<BaseResponse<Map<String,Object>>> loadProcessDictDataSecond(@Body RequestBody body);

    @POST("/soaProcess/searchAllProcessInfo")
    Observable<BaseResponse<List<SearchProcessTypeBean>>> searchAllProcessInfo(@Body RequestBody body);


    /**
     * getTripCostInfo, applyTrip, getMatterInfo and getApplyAuthority are bare relative names.
     * Their full URL is therefore just the base URL of whichever Retrofit instance creates this
     * interface, followed by the name.
     */
    @POST("getTripCostInfo")
    Observable<BaseResponse<TripCostBean>> getTripCostInfo(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("applyTrip")
    Observable<BaseResponse<Map<String,String>>> applyTrip(@Header("Cookie") String cookie,@Body RequestBody body);


    @POST("getMatterInfo")
    Observable<BaseResponse<MatterResultBean>> getMatterInfo(@Header("Cookie") String cookie,@Body RequestBody body);

    @POST("bpm/getAllMyFlowTypes")
    Observable<BaseResponse<List<OAProcessBean>>> getAllMyFlowTypes(@Body RequestBody body);

    @POST("getApplyAuthority")
    Observable<BaseResponse<Map<String,String>>> getApplyAuthority(@Header("Cookie") String cookie,@Body RequestBody body);

    /**
     * "/api" resolves from the host root. The reply is a raw map inside BaseResponse, so what the
     * body asks for decides which keys come back.
     */
    @POST("/api")
    Observable<BaseResponse<Map<String,Object>>> api(@Header("Cookie") String cookie,@Body RequestBody body);


    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileJinji.getEmpDetailByUserid.biz.ext")
    Observable<PostInfoBean> getEmpDetailByUserid(@Body RequestBody body);


    /**
     * Unlike most calls, the reply is a bare Map with no BaseResponse layer. The caller reads
     * status keys straight from the map.
     */
    @POST("/ydmobile/com.yd.soa.bpspersonel.jiawu.jiawu.checkYuErDay.biz.ext")
    Observable<Map<String,Object>> checkYuErDay(@Body RequestBody body);

    /**
     * This path is relative, and its three fields are all strings. The menids value is sent
     * exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("index/ygzjBinding")
    Observable<BaseResponse<Object>> ygzjBinding(@Field("userId") String userId, @Field("menids") String menids, @Field("type") String type);

    /**
     * 转正申请流程发起
     */
    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileRegularization.initZhuanzheng.biz.ext")
    Observable<SoaResultBean> initZhuanzheng(@Body RequestBody body);

    /**
     * 转岗申请流程发起
     */
    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileReorientation.initZhuangang.biz.ext")
    Observable<SoaResultBean> initZhuangang(@Body RequestBody body);

    /**
     * Each process-start call posts a caller-built body and parses the reply into SoaResultBean.
     * The one exception is initiateKybt below, which uses SubmitAttendanceResultBean.
     */
    @POST("/ydmobile/com.yd.soa.startbps.mobileJiaWu.initiateJiaWu.biz.ext")
    Observable<SoaResultBean> initiateJiaWu(@Body RequestBody body);


    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileRequestTest.initRequestTest.biz.ext")
    Observable<SoaResultBean> initRequestTest(@Body RequestBody body);


    /*根据名称获取岗位*/
    @FormUrlEncoded
    @POST("/index/getPostByName")
    Observable<BaseResponse<List<PostBean.PostItemBean>>> getPostByName(@Field("postName") String postName, @Query("page") int page, @Query("limit") int limit);

    /**
     * Returns a whole PostBean for an organisation. getPostByName above returns a paged list of
     * the nested PostItemBean instead.
     */
    @FormUrlEncoded
    @POST("/index/getPostForOrg")
    Observable<BaseResponse<PostBean>> getPostForOrg(@Field("orgId") String orgId);

    /**
     * intTracersNotice posts to this same URL with the same three fields but parses the reply into
     * NoticeBean. Here the data is left as an untyped Object.
     */
    @FormUrlEncoded
    @POST("/soaProcess/intTracers")
    Observable<BaseResponse<Object>> intTracers(@Field("reqType") String reqType, @Field("param") String param, @Field("reqUrl") String reqUrl);

    @POST("/ydsoa/com.yd.soa.bpsclient.comm.ajaxSubmit.userStopProcessInst.biz.ext")
    Observable<BaseResponse<Map<String,Object>>> userStopProcessInst(@Header("Cookie") String cookie,@Body RequestBody body);

    @POST("/yunAdd/yunAddApproval")
    Observable<BaseResponse<Object>> yunAddApproval(@Body RequestBody body);

    /**
     * The relative path here, and in initiateJiaBan, initDiaodong and initRenmian, depends on the
     * base path. Its siblings starting with "/" do not.
     */
    @POST("ydmobile/com.yd.soa.startbps.mobileTiaoXiu.initiateTiaoXiu.biz.ext")
    Observable<SoaResultBean> initiateTiaoXiu(@Body RequestBody body);
    /*离职发起*/
    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileQuit.initiateQuit.biz.ext")
    Observable<SoaResultBean> initiateQuit(@Body RequestBody body);
    /*加班*/
    @POST("ydmobile/com.yd.soa.startbps.mobileJiaBan.initiateJiaBan.biz.ext?")
    Observable<SoaResultBean> initiateJiaBan(@Body RequestBody body);

    /**
     * This is the only start call whose reply is parsed into SubmitAttendanceResultBean rather
     * than SoaResultBean. Callers must read its result through that bean's fields.
     */
    @POST("/ydmobile/com.yd.soa.startbps.mobileYGKQ.initiateKybt.biz.ext")
    Observable<SubmitAttendanceResultBean> initiateKybt(@Body RequestBody body);
    /*奖惩*/
    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileRewardPunishment.initiateRewardPunishment.biz.ext")
    Observable<SoaResultBean> initiateRewardPunishment(@Body RequestBody body);

    /**
     * The wire field is processDefname, with a lowercase "n" after "Def". Field names are sent
     * verbatim, so the casing here must stay as the server expects it.
     */
    @FormUrlEncoded
    @POST("/soaProcessExplain/getProcessExplan")
    Observable<BaseResponse<ProcessDescBean>> getProcessExplan(@Field("processDefname") String processDefname);

    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileJinji.initJinji.biz.ext")
    Observable<SoaResultBean> initJinji(@Body RequestBody body);

    @POST("/ydmobile/com.yd.soa.startbps5_1.mobileJinzhi.initJinzhi.biz.ext")
    Observable<SoaResultBean> initJinzhi(@Body RequestBody body);

    @POST("ydmobile/com.yd.soa.startbps5_1.mobileDiaodongapply.initDiaodong.biz.ext")
    Observable<SoaResultBean> initDiaodong(@Body RequestBody body);

    @POST("ydmobile/com.yd.soa.startbps5_1.mobileRenmian.initRenmian.biz.ext")
    Observable<SoaResultBean> initRenmian(@Body RequestBody body);

    @POST("/ydmobile/com.yd.soa.startbps5_1.renlixuqiu.initRenlixuqiu.biz.ext")
    Observable<SoaResultBean> initRenlixuqiu(@Body RequestBody body);

    @POST("/appCommonly/runInCommonly")
    Observable<BaseResponse<Object>> runInCommonly(@Body RequestBody body);

    @POST("/bpm/returnData")
    Observable<BaseResponse<Object>> returnData(@Body RequestBody body);

    @POST("/bpm/pushCopySendMsg")
    Observable<BaseResponse<Object>> pushCopySendMsg(@Body RequestBody body);

    /**
     * Returns a wrapped list of SearchEmpResultBean.EopsBean, the same element type searchNode
     * carries inside its unwrapped result.
     */
    @POST("/appCommonly/getCommonlyEmpInfo")
    Observable<BaseResponse<List<SearchEmpResultBean.EopsBean>>> getCommonlyEmpInfo(@Body RequestBody body);

    /**
     * agreeData and batchAgreeData use the same transfer endpoint with different type values.
     * Whether one item or many are covered depends only on what the caller puts in the body.
     */
    @POST("/bpm/transferForBpmIntface?type=agreeData")
    Observable<BaseResponse<Object>> agreeData(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/dealtInfo/searchMergeTypeNum")
    Observable<BaseResponse<List<ProcessTypeBean>>> searchMergeTypeNum(@Field("partiCipant") String parCipant, @Field("phone") String phone);

    @POST("/dealtSysManage/devOperation")
    Observable<BaseResponse<Object>> devOperation(@Body RequestBody body);

    /**
     * The Java parameter jbType is sent under the field name JbType, with a capital J. The other
     * three fields keep their Java names.
     */
    @FormUrlEncoded
    @POST("/soaProcess/getWorkData")
    Observable<BaseResponse<AttendanceDateBean>> getWorkData(@Field("empId") String empId, @Field("JbType") String jbType,
            @Field("startDate") String startDate, @Field("endDate") String endDate);

    /**
     * seachCommunicateFiltered shares this URL and adds appler and processInstID. With both of
     * those null, it sends the same request as this method.
     */
    @FormUrlEncoded
    @POST("/soaProcess/seachCommunicate")
    Observable<BaseResponse<List<ProcessBean>>> seachCommunicate(@Field("partiCipant") String parCipant, @Field("processDefName") String processDefName,
            @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber, @Field("type") String type);

    @FormUrlEncoded
    @POST("/soaProcess/intTracers")
    Observable<BaseResponse<NoticeBean>> intTracersNotice(@Field("reqType") String reqType, @Field("param") String param, @Field("reqUrl") String reqUrl);

    /**
     * uploadFile takes a plain RequestBody, whereas pushCommunicateFile takes a MultipartBody. The
     * caller decides the media type and encoding of the upload.
     */
    @POST("/soaProcess/add")
    Observable<BaseResponse<UploadFileResultBean>> uploadFile(@Body RequestBody body);

    /**
     * The reply is parsed directly into SendFileMsgResultBean with no BaseResponse wrapper.
     */
    @POST("/ydmobile/com.yd.soa.a8.comm.fileUtil.uploadFileByFilepath.biz.ext")
    Observable<SendFileMsgResultBean> uploadFileByFilepath(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/soaProcess/seachCommunicate")
    Observable<BaseResponse<List<ProcessBean>>> seachCommunicateFiltered(@Field("partiCipant") String parCipant, @Field("processDefName") String processDefName,
            @Field("appler") String appler, @Field("processInstID") String processInstID, @Query("pageSize") int pageSize,
            @Query("pageNumber") int pageNumber, @Field("type") String type);

    @POST("/soaProcess/getProcessList")
    Observable<BaseResponse<List<ProcessName>>> getProcessList();

    @FormUrlEncoded
    @POST("/soaProcess/seach2GTType")
    Observable<BaseResponse<List<ProcessTypeBean>>> seach2GTType(@Field("partiCipant") String parCipant, @Field("type") String type);

    /**
     * The wire name is userid in lowercase, while getEmpInfo below sends userId. The server sees
     * these as different fields, so each method must keep its own spelling.
     */
    @FormUrlEncoded
    @POST("/soaProcess/seachInformProcessed")
    Observable<BaseResponse<List<ProcessBean>>> seachInformProcessed(@Field("userid") String userId, @Field("processDefName") String processDefName,
            @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    @FormUrlEncoded
    @POST("/my/getEmpInfo")
    Observable<BaseResponse<EmpInfoBean>> getEmpInfo(@Field("userId") String userId);

    /**
     * Takes only a userid field, unlike seach2GTType, which sends partiCipant and type for the
     * same ProcessTypeBean list.
     */
    @FormUrlEncoded
    @POST("/soaProcess/seach2GZType")
    Observable<BaseResponse<List<ProcessTypeBean>>> seach2GZType(@Field("userid") String userId);

    @FormUrlEncoded
    @POST("/yunhomeThreeConfigure/getToken")
    Observable<BaseResponse<Map<String, String>>> getThreeConfigureToken(@Field("empId") String empId);

    @FormUrlEncoded
    @POST("/soaProcess/seachProcessFjDetails")
    Observable<BaseResponse<List<ProcessExtraBean>>> seachProcessFjDetails(@Field("processdefname") String processdefname, @Field("processId") String processId);

    /**
     * getIndex2Menu below sends the same three fields to a sibling path. This V3 form parses a
     * single SearchResultBean instead of a MenuBean list.
     */
    @FormUrlEncoded
    @POST("index/getIndex2MenuV3")
    Observable<BaseResponse<SearchResultBean>> getIndex2MenuV3(@Field("empId") String empId, @Field("orgId") String orgId,
            @Field("buttonTitle") String buttonTitle);

    @POST("/yunhomeNewsPush/upNewsType")
    Observable<BaseResponse<Object>> upNewsType(@Body RequestBody body);

    @POST("/sysMonitor/warning")
    Observable<BaseResponse<Object>> warning(@Body RequestBody body);

    @FormUrlEncoded
    @POST("index/getIndex2Menu")
    Observable<BaseResponse<List<MenuBean>>> getIndex2Menu(@Field("empId") String empId, @Field("orgId") String orgId,
            @Field("buttonTitle") String buttonTitle);

    @POST("/bpm/stopData")
    Observable<BaseResponse<Object>> stopData(@Body RequestBody body);

    @POST("/index/getButtonNum")
    Observable<BaseResponse<Map<String, String>>> getButtonNum(@Body RequestBody body);

    /**
     * Sends both dictids and dictTypes. getDictInfoById sends only dictTypes and returns a map
     * keyed by type rather than a flat TypeDesc list.
     */
    @FormUrlEncoded
    @POST("soaProcess/getDictInfo")
    Observable<BaseResponse<List<TypeDesc>>> getDictInfo(@Field("dictids") String dictids, @Field("dictTypes") String dictTypes);

    @POST("/my/bindingSign")
    Observable<BaseResponse<Object>> bindingSign(@Body RequestBody body);

    /**
     * Each map entry becomes one form field. A null key or value makes Retrofit throw
     * IllegalArgumentException while building the request, so callers must filter nulls first. The
     * raw BaseResponse leaves the data type unchecked.
     */
    @FormUrlEncoded
    @POST("/yunhomeApprovalLog/addItem")
    Observable<BaseResponse> addItem(@FieldMap Map<String, String> paramMap);

    @POST("/bpm/transferForBpmIntface?type=batchAgreeData")
    Observable<BaseResponse<Object>> batchAgreeData(@Body RequestBody body);

    @POST("index/getRecentlyUsed")
    Observable<BaseResponse<List<HomeMenuBean>>> getRecentlyUsed(@Body RequestBody body);

    /**
     * page and limit are String form fields here, unlike the int query parameters used by
     * getZcList and getPostByName. A value such as "1" is sent exactly as given.
     */
    @FormUrlEncoded
    @POST("/index/getAnnounceListSearchByPage")
    Observable<BaseResponse<List<SearchNewsItemBean>>> getAnnounceListSearchByPage(@Field("empId") String empId, @Field("title") String title,
            @Field("page") String page, @Field("limit") String limit);

    /**
     * The leading slash makes "/prod-api/..." resolve from the host root, so the base path prefix
     * is not prepended.
     */
    @POST("/prod-api/reportApi/searchSoaData")
    Observable<BaseResponse<NewSearchProcessResultBean>> searchSoaData(@Body RequestBody body);

    @POST("index/bindingRecentlyUsed")
    Observable<BaseResponse<Object>> bindingRecentlyUsed(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/soaProcess/seachProcessHead")
    Observable<BaseResponse<ProcessHeadBean>> seachProcessHead(@Field("processdefname") String processdefname, @Field("processId") String processId);

    /**
     * limit precedes page in the parameter list, and both are ints. Swapping the arguments still
     * compiles, but it asks for the wrong page size and page. paramStr also goes in the query, and
     * Retrofit drops it when it is null.
     */
    @FormUrlEncoded
    @POST("index/getEmpPushRecord")
    Observable<BaseResponse<List<NotificationBean>>> getEmpPushRecord(@Field("userId") String userId, @Query("limit") int limit, @Query("page") int page,
            @Query("paramStr") String paramStr);

    /**
     * The instance id is sent as PROCESSINSTID in upper case, unlike processInstID elsewhere. The
     * wire name comes only from this annotation.
     */
    @FormUrlEncoded
    @POST("/soaProcess/seachInformProcessed")
    Observable<BaseResponse<List<ProcessBean>>> seachInformProcessedFiltered(@Field("userid") String userId, @Field("processDefName") String processDefName,
            @Field("appler") String appler, @Field("PROCESSINSTID") String processInstId, @Query("pageSize") int pageSize,
            @Query("pageNumber") int pageNumber, @Field("startTime") String startTime, @Field("endTime") String endTime);

    @POST("/bpm/readCommunicate")
    Observable<BaseResponse<Object>> readCommunicate(@Body RequestBody body);

    @POST("/bpm/publicData")
    Observable<BaseResponse<Object>> publicData(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/soaProcess/seachProcessInfoFjDetails")
    Observable<BaseResponse<List<SubDetailFileBean>>> seachProcessInfoFjDetails(@Field("relationId") String relationId);

    /**
     * The int arguments pageNum and pageSize are converted to text in the form body. For example,
     * 2 and 10 become pageNum=2 and pageSize=10.
     */
    @FormUrlEncoded
    @POST("/yunhomeDealtExhibition/search4ProcessDetails")
    Observable<BaseResponse<SubDetailBean>> search4ProcessDetails(@Field("processdefname") String processdefname, @Field("processId") String processId,
            @Field("exhibitionCode") String exhibitionCode, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("index/getYgzj2Menu")
    Observable<BaseResponse<List<HomeMenuBean>>> getYgzj2Menu(@Field("userId") String userId, @Field("type") String type);

    /**
     * There are no parameters, so the POST carries an empty body. The reply is a map of named Long
     * values.
     */
    @POST("/soaProcess/getDate")
    Observable<BaseResponse<Map<String, Long>>> getDate();

    @POST("/bpm/transferForBpmIntface?type=saveBusInfo")
    Observable<BaseResponse<Object>> saveBusInfo(@Body RequestBody body);

    @POST("/dealtInfo/approveProcess")
    Observable<BaseResponse<Object>> approveProcess(@Body RequestBody body);

    /**
     * The two string fields are sent under the names xinDeng and xinJi. Each is omitted when null.
     */
    @FormUrlEncoded
    @POST("/index/getWagesInfo")
    Observable<BaseResponse<SalaryBean>> getWagesInfo(@Field("xinDeng") String xinDeng, @Field("xinJi") String xinJi);

    /**
     * Parses into the same ProcessTalkBean list as getCommunicateList, but from a single processId
     * form field instead of a JSON body.
     */
    @FormUrlEncoded
    @POST("/soaProcess/seachXQGTProcess")
    Observable<BaseResponse<List<ProcessTalkBean>>> seachXQGTProcess(@Field("processId") String processId);

    /**
     * Unlike the other transfer-endpoint calls, which return lists, this one returns a single
     * ProcessPathBean.
     */
    @POST("/bpm/transferForBpmIntface?type=getActivityPath")
    Observable<BaseResponse<ProcessPathBean>> getActivityPath(@Body RequestBody body);
}
