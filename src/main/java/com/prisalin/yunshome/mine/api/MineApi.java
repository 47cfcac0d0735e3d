/*
 * Declares one Retrofit service's HTTP endpoints as methods. Each method returns an RxJava
 * Observable that emits the reply parsed into a BaseResponse wrapper around the declared payload
 * type. Requests come in three styles: a caller-built RequestBody, FormBody or MultipartBody
 * posted via @Body; form-encoded posts whose @Field arguments Retrofit encodes itself; and GET
 * calls whose @Query arguments go into the URL. The methods share no state and need no call order,
 * and a request is sent only when its Observable is subscribed. Paths starting with a slash
 * resolve from the host root, and the others resolve relative to the base URL's path.
 */
package com.prisalin.yunshome.mine.api;

import com.prisalin.yunshome.common.bean.CategoryBean;
import com.prisalin.yunshome.common.bean.CheckSmsCodeTableValueBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.common.bean.NoticeBean;
import com.prisalin.yunshome.common.bean.NotificationBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;
import com.prisalin.yunshome.common.bean.UnReadNumBean;
import com.prisalin.yunshome.common.bean.VersionBean;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.mine.bean.ActDaysBean;
import com.prisalin.yunshome.mine.bean.AttdanceDayDetailBean;
import com.prisalin.yunshome.mine.bean.AttendanceItemBean;
import com.prisalin.yunshome.mine.bean.AttendanceItemDetailBean;
import com.prisalin.yunshome.mine.bean.AttendanceSummaryBean;
import com.prisalin.yunshome.mine.bean.AttendanceTransferVacationBean;
import com.prisalin.yunshome.mine.bean.CalendarDetailBean;
import com.prisalin.yunshome.mine.bean.CerApplyUrlBean;
import com.prisalin.yunshome.mine.bean.CerIssueHistoryBean;
import com.prisalin.yunshome.mine.bean.EmpBean;
import com.prisalin.yunshome.mine.bean.ExternalInfoBean;
import com.prisalin.yunshome.mine.bean.IncomeApplyBean;
import com.prisalin.yunshome.mine.bean.MyOrgBean;
import com.prisalin.yunshome.mine.bean.MyTeamSearchBean;
import com.prisalin.yunshome.mine.bean.OrgBean;
import com.prisalin.yunshome.mine.bean.OrganizationPerformanceBean;
import com.prisalin.yunshome.mine.bean.PushSettingBean;
import com.prisalin.yunshome.mine.bean.QRCodeBean;
import com.prisalin.yunshome.mine.bean.SonDepartBean;
import com.prisalin.yunshome.mine.bean.StaffListResumeBean;
import com.prisalin.yunshome.mine.bean.TeamAnalysisBean;
import com.prisalin.yunshome.mine.bean.TeamCostBean;
import com.prisalin.yunshome.mine.bean.TeamTalkBean;
import com.prisalin.yunshome.mine.bean.TeamTalkDetailListBean;
import com.prisalin.yunshome.mine.bean.TeamTalkDetailPieBean;
import com.prisalin.yunshome.mine.bean.TeamTalkResultBean;
import com.prisalin.yunshome.mine.bean.TechSalaryBean;
import com.prisalin.yunshome.mine.bean.VersionLogBean;
import com.prisalin.yunshome.mine.bean.WHWFillDataBean;
import com.prisalin.yunshome.mine.bean.WHWPersonStatisticsBean;
import com.prisalin.yunshome.mine.bean.WHWPersonStatisticsListBean;
import com.prisalin.yunshome.mine.bean.WHWTeamStatisticsListBean;
import com.prisalin.yunshome.mine.bean.PrisaLinSalaryBean;
import com.prisalin.yunshome.mine.bean.resumebean.BaseResumeBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.EmpInfoListResponseBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamAgeBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamCostChartResponseBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamCostResponseBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamDegreeBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoStatisticsBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamLeaveRateBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamSexBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamTerRateBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.FormBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, so each method's verb,
 * path and parameter names are its whole contract; renaming a field or editing a path string
 * changes the request on the wire with no compile-time check.
 */
public interface MineApi {
    /**
     * orgId is posted in an application/x-www-form-urlencoded body, and a null orgId is left out
     * of the form rather than sent empty. searchEmpByName posts to this same path, differing only
     * in sending empName instead.
     */
    @FormUrlEncoded
    @POST("index/getEmpByOrg")
    Observable<BaseResponse<List<EmpBean>>> getEmpsByOrg(@Field("orgId") String orgId);

    /**
     * The RequestBody is sent unchanged, so the caller chooses its content and media type; passing
     * null makes Retrofit fail the call with an IllegalArgumentException instead of sending an
     * empty request.
     */
    @POST("/hrbi/pers_anlys/getListByManTot.do")
    Observable<BaseResponse<List<TeamSexBean>>> listTeamSexStats(@Body RequestBody body);

    /**
     * With no leading slash, this path is appended under the base URL's own path segment rather
     * than replacing it.
     */
    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_DEPT_EMP_TER.v1/")
    Observable<BaseResponse<TeamTerRateBean>> getTeamTerRate(@Body RequestBody body);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_OUT_SALARY_COST_SUM.v1/")
    Observable<BaseResponse<TeamCostResponseBean>> getTeamCostSum(@Body RequestBody body);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_SALARY.v1/")
    Observable<BaseResponse<IncomeApplyBean>> getIncomeApply(@Body RequestBody body);

    @POST("/soaProcess/getTeamTimeDetail")
    Observable<BaseResponse<List<AttendanceTransferVacationBean>>> getTeamTimeDetail(@Body RequestBody body);

    /**
     * This path has no trailing slash, unlike the neighbouring connector paths; Retrofit sends the
     * path exactly as written.
     */
    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_OUT_ID_NUMBER.v1")
    Observable<BaseResponse<BaseResumeBean>> getResumeByIdNumber(@Body RequestBody body);

    /**
     * The payload type is Object, so the reply's data is not mapped to a bean and callers get no
     * typed fields from it.
     */
    @POST("/index/upPushState2")
    Observable<BaseResponse<Object>> upPushState(@Body RequestBody body);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_DEPT_INFO.v1/")
    Observable<BaseResponse<TeamInfoStatisticsBean>> getTeamInfoStatistics(@Body RequestBody body);

    /**
     * Declared with ArrayList rather than List, like getInterviewList, getInterviewPie and
     * getInterviewResults, so callers receive that concrete type without a cast.
     */
    @POST("/yd/tool/getGscoreDatasNum")
    Observable<BaseResponse<ArrayList<TeamTalkBean>>> getTeamTalkCount(@Body RequestBody body);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_DEPT_EMP.v1/")
    Observable<BaseResponse<TeamInfoBean>> getTeamInfo(@Body RequestBody body);

    /**
     * The leading slash makes this resolve from the host root: with a base URL whose path is
     * /api/, this call goes to /PSIGW/..., while getTeamTerRate above goes to /api/PSIGW/....
     */
    @POST("/PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_DIMISSION_RATE.v1/")
    Observable<BaseResponse<TeamLeaveRateBean>> getTeamLeaveRate(@Body RequestBody body);

    @POST("/appJournalism/addEmpJournalismClassification")
    Observable<BaseResponse<Object>> addEmpJournalismCategory(@Body RequestBody body);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_OUT_DEPT_EMP_DETAIL.v1/")
    Observable<BaseResponse<EmpInfoListResponseBean>> getEmpInfoList(@Body RequestBody body);

    @POST("/yd/tool/getNumDatas")
    Observable<BaseResponse<List<OrganizationPerformanceBean>>> getOrganizationPerformance(@Body RequestBody body);

    @POST("/ydkq/att_home_app/getDataByUserAndDate.do")
    Observable<BaseResponse<AttdanceDayDetailBean>> getAttDayDetail(@Body RequestBody body);

    @POST("/ydkq/att_home_app/getDataByList.do")
    Observable<BaseResponse<List<AttendanceItemBean>>> getAttItemList(@Body RequestBody body);

    /**
     * Any of the three arguments left null is omitted from the form body, so the request then
     * carries only the remaining fields; lowe is passed through as given.
     */
    @FormUrlEncoded
    @POST("/yunhomeThreeConfigure/getOrgEmp")
    Observable<BaseResponse<List<MyTeamSearchBean>>> searchOrgEmp(@Field("empParam") String empParam, @Field("orgId") String orgId, @Field("lowe") String lowe);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_DEPT_SALARY_COST.v1/")
    Observable<BaseResponse<TeamCostChartResponseBean>> getTeamCostChart(@Body RequestBody body);

    @POST("/PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_DP_SALARYDETAIL.v1/")
    Observable<BaseResponse<TechSalaryBean>> getTechSalary(@Body RequestBody body);

    @POST("/hotWheels/getPersonalGraph")
    Observable<BaseResponse<WHWFillDataBean>> getPersonalGraph(@Body RequestBody body);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_DEPT_EMP_SEARCH.v1/")
    Observable<BaseResponse<StaffListResumeBean>> searchStaffResume(@Body RequestBody body);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_SALARY_HIS.v1/")
    Observable<BaseResponse<List<CerIssueHistoryBean>>> getCertIssueHistory(@Body RequestBody body);

    @POST("/hotWheels/getPersonalFillList")
    Observable<BaseResponse<WHWPersonStatisticsListBean>> getPersonalStatisticsList(@Body RequestBody body);

    /**
     * The payload is decoded into a String-to-String map, so callers read entries by key and must
     * handle a missing key returning null.
     */
    @POST("/index/principalJudge")
    Observable<BaseResponse<Map<String, String>>> checkPrincipal(@Body RequestBody body);

    @POST("/hrbi/pers_anlys/getListByYearTot.do")
    Observable<BaseResponse<List<TeamAgeBean>>> listTeamAge(@Body RequestBody body);

    @FormUrlEncoded
    @POST("index/getEmpDetails")
    Observable<BaseResponse<EmpBean>> getEmpDetails(@Field("empId") String empId);

    /**
     * Elements use the nested EmpDataBean type declared inside AttendanceSummaryBean, the bean
     * that getAttSummary returns whole.
     */
    @POST("ydkq/att_home_app/getAttByUserIdAndName.do")
    Observable<BaseResponse<List<AttendanceSummaryBean.EmpDataBean>>> searchAttSummaryByName(@Body RequestBody body);

    @POST("/hrbi/pers_anlys/getListByEduTot.do")
    Observable<BaseResponse<List<TeamDegreeBean>>> listTeamDegree(@Body RequestBody body);

    @FormUrlEncoded
    @POST("index/getPhoneTypeEwm")
    Observable<BaseResponse<QRCodeBean>> getPhoneTypeQrCode(@Field("editionType") String editionType);

    @POST("/yunhomeNewsPush/upNewsType")
    Observable<BaseResponse<Object>> upNewsType(@Body RequestBody body);

    /**
     * A GET whose model argument is appended as a query parameter: model "abc" yields ?model=abc,
     * with the value URL-encoded, and a null model drops the parameter entirely.
     */
    @GET("/index/getAppVersionInfo")
    Observable<BaseResponse<List<VersionLogBean>>> getVersionLogs(@Query("model") String model);

    @FormUrlEncoded
    @POST("yunhomeNewsPush/searchNum")
    Observable<BaseResponse<UnReadNumBean>> getUnreadNewsNum(@Field("empId") String empId);

    @POST("/voucher/jco/get-value-tables")
    Observable<BaseResponse<List<CheckSmsCodeTableValueBean>>> getCheckSmsTableValues(@Body RequestBody body);

    /**
     * The payload is an untyped String-to-Object map, so each value must be cast to the type the
     * caller expects.
     */
    @POST("/appProcessParam/dictData")
    Observable<BaseResponse<Map<String, Object>>> getDictData(@Body RequestBody body);

    /**
     * This takes a FormBody rather than the RequestBody used by most endpoints, so callers must build that
     * type here.
     */
    @POST("appOperationLog/addItem")
    Observable<BaseResponse<Object>> addOperationLog(@Body FormBody body);

    @POST("/yd/tool/getInterviews")
    Observable<BaseResponse<ArrayList<TeamTalkDetailListBean>>> getInterviewList(@Body RequestBody body);

    @POST("/my/bindingSign")
    Observable<BaseResponse<Object>> bindSign(@Body RequestBody body);

    /**
     * Unlike the form-encoded lookups, orgId travels in the query string of a GET.
     */
    @GET("index/getOrgs")
    Observable<BaseResponse<List<OrgBean>>> getOrgs(@Query("orgId") String orgId);

    /**
     * All three values are posted as form fields; a null argument drops its field instead of
     * sending an empty one.
     */
    @FormUrlEncoded
    @POST("soaProcess/getEmpFqInfo")
    Observable<BaseResponse<ExternalInfoBean>> getExternalInfo(@Field("empId") String empId, @Field("processType") String processType, @Field("empType") String empType);

    @POST("/yd/tool/getInterviewsNum")
    Observable<BaseResponse<ArrayList<TeamTalkDetailPieBean>>> getInterviewPie(@Body RequestBody body);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_GPALL.v1/")
    Observable<BaseResponse<TeamCostBean>> getTeamCost(@Body RequestBody body);

    /**
     * Paging values are Strings here, so the caller formats them: page "1" and limit "20" post as
     * page=1&limit=20. getPushRecords takes int paging instead.
     */
    @FormUrlEncoded
    @POST("/index/getAnnounceListSearchByPage")
    Observable<BaseResponse<List<SearchNewsItemBean>>> searchAnnounceList(@Field("empId") String empId, @Field("title") String title, @Field("page") String page, @Field("limit") String limit);

    @POST("hrbi/access_op_log/addData.do")
    Observable<BaseResponse<Object>> addAccessLog(@Body RequestBody body);

    /**
     * A single orgId form field; the payload is a list that may be empty when nothing matches.
     */
    @FormUrlEncoded
    @POST("/yunhomeThreeConfigure/getHCMOrgHasNumByToken")
    Observable<BaseResponse<List<SonDepartBean>>> getSonDeparts(@Field("orgId") String orgId);

    /**
     * This takes a MultipartBody, unlike the RequestBody bodies elsewhere in this interface.
     */
    @POST("/bpm/add")
    Observable<BaseResponse<Map<String, String>>> addBpmProcess(@Body MultipartBody body);

    @POST("/ydkq/att_home_app/getAttDaysByUserDate.do")
    Observable<BaseResponse<ActDaysBean>> getAttDays(@Body RequestBody body);

    @FormUrlEncoded
    @POST("index/getEmpPushRecord")
    Observable<BaseResponse<List<NotificationBean>>> getPushRecords(@Field("userId") String userId, @Query("limit") int limit, @Query("page") int page, @Query("paramStr") String paramStr);

    @POST("/ydkq/att_home_app/getListByUserAndMonth.do")
    Observable<BaseResponse<List<CalendarDetailBean>>> getCalendarDetails(@Body RequestBody body);

    /**
     * Posts the same path and fields as reportTraceRecord, but decodes the payload as NoticeBean;
     * reportTraceRecord leaves it as Object.
     */
    @FormUrlEncoded
    @POST("/soaProcess/intTracers")
    Observable<BaseResponse<NoticeBean>> reportTrace(@Field("reqType") String reqType, @Field("param") String param, @Field("reqUrl") String reqUrl);

    /**
     * Shares the index/getEmpByOrg path with getEmpsByOrg but sends empName instead of orgId.
     */
    @FormUrlEncoded
    @POST("index/getEmpByOrg")
    Observable<BaseResponse<List<EmpBean>>> searchEmpByName(@Field("empName") String empName);

    @POST("/appJournalism/getEmpJournalismClassification")
    Observable<BaseResponse<List<CategoryBean>>> getEmpJournalismCategories(@Body RequestBody body);

    @POST("/ydkq/att_home_app/getDataByIndexItems.do")
    Observable<BaseResponse<List<AttendanceItemDetailBean>>> getAttIndexDetails(@Body RequestBody body);

    /**
     * Four form fields; each value is URL-encoded by Retrofit, and any null one is omitted.
     */
    @FormUrlEncoded
    @POST("/index/getNewPhoneType2Edition")
    Observable<BaseResponse<VersionBean>> getNewVersion(@Field("editionType") String editionType, @Field("editionSerid") String editionSerid, @Field("empId") String empId, @Field("orgId") String orgId);

    @FormUrlEncoded
    @POST("/yunhomeThreeConfigure/getEmpTeam")
    Observable<BaseResponse<List<MyOrgBean>>> getEmpTeams(@Field("empId") String empId);

    /**
     * Passing null for title omits that field, so the request then carries only empId, catId,
     * limit and page.
     */
    @FormUrlEncoded
    @POST("/index/getIndex3News")
    Observable<BaseResponse<List<NewsItemBean>>> getIndexNews(@Field("empId") String empId, @Field("catId") String catId, @Field("limit") String limit, @Field("page") String page, @Field("title") String title);

    @POST("/hotWheels/getPersonalFill")
    Observable<BaseResponse<WHWPersonStatisticsBean>> getPersonalStatistics(@Body RequestBody body);

    /**
     * userId and token are form-encoded, so characters such as + or = in the token are
     * percent-escaped rather than sent raw.
     */
    @FormUrlEncoded
    @POST("/yunhomeLogin/out2Sign")
    Observable<BaseResponse<Object>> signOut(@Field("userId") String userId, @Field("token") String token);

    /**
     * Use this variant when the reply payload is not needed; it is typed as Object.
     */
    @FormUrlEncoded
    @POST("/soaProcess/intTracers")
    Observable<BaseResponse<Object>> reportTraceRecord(@Field("reqType") String reqType, @Field("param") String param, @Field("reqUrl") String reqUrl);

    /**
     * Takes no arguments, so the request carries no caller data; the payload is a String-to-Long
     * map that callers read by key.
     */
    @POST("/soaProcess/getDate")
    Observable<BaseResponse<Map<String, Long>>> getServerDate();

    @POST("/yd/tool/getInterviewsInFo")
    Observable<BaseResponse<ArrayList<TeamTalkResultBean>>> getInterviewResults(@Body RequestBody body);

    @POST("/hotWheels/getTeamFillList")
    Observable<BaseResponse<WHWTeamStatisticsListBean>> getTeamStatisticsList(@Body RequestBody body);

    /**
     * A single empId form field; the reply is mapped to PushSettingBean.
     */
    @FormUrlEncoded
    @POST("/index/getPushStateByEmp2")
    Observable<BaseResponse<PushSettingBean>> getPushState(@Field("empId") String empId);

    @POST("/ydkq/att_home_app/getDataByIndex.do")
    Observable<BaseResponse<AttendanceSummaryBean>> getAttSummary(@Body RequestBody body);

    /**
     * gestureCode is encoded like any other form value and sent alongside empId in the same body.
     */
    @FormUrlEncoded
    @POST("/index/bindingGesture")
    Observable<BaseResponse<Object>> bindGesture(@Field("empId") String empId, @Field("gestureCode") String gestureCode);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_EMPL_STRUCT.v1/")
    Observable<BaseResponse<TeamAnalysisBean>> getTeamStructure(@Body RequestBody body);

    /**
     * The leading slash resolves this from the host root, bypassing any path in the base URL.
     */
    @POST("/PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_SALARYDETAIL.v1/")
    Observable<BaseResponse<PrisaLinSalaryBean>> getPrisaLinSalary(@Body RequestBody body);

    /**
     * The caller-built body is posted as-is to the host-root path, and the payload is left
     * untyped.
     */
    @POST("/hrbi/msg_sentMsg/sentMsgBySapCode.do")
    Observable<BaseResponse<Object>> sendMsgBySapCode(@Body RequestBody body);

    /**
     * Without a leading slash, this resolves under the base URL's path, as getTeamTerRate does.
     */
    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_SALAUTH.v1/")
    Observable<BaseResponse<CerApplyUrlBean>> getCerApplyUrl(@Body RequestBody body);
}
