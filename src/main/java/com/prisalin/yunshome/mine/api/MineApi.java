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

import io.reactivex.k;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.d0;
import okhttp3.h0;
import okhttp3.x;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations. A path starting with "/" resolves
 * from the host root and drops any path in the base URL, while a path without it is appended to
 * the base URL's path. The leading slash therefore decides which server path is called. Field and
 * query names are sent verbatim; only the Java parameter names can be renamed freely.
 */
public interface MineApi {
    @FormUrlEncoded
    @POST("index/getEmpByOrg")
    k<BaseResponse<List<EmpBean>>> getEmpsByOrg(@Field("orgId") String paramString);

    @POST("/hrbi/pers_anlys/getListByManTot.do")
    k<BaseResponse<List<TeamSexBean>>> listTeamSexStats(@Body h0 paramBody);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_DEPT_EMP_TER.v1/")
    k<BaseResponse<TeamTerRateBean>> getTeamTerRate(@Body h0 paramBody);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_OUT_SALARY_COST_SUM.v1/")
    k<BaseResponse<TeamCostResponseBean>> getTeamCostSum(@Body h0 paramBody);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_SALARY.v1/")
    k<BaseResponse<IncomeApplyBean>> getIncomeApply(@Body h0 paramBody);

    @POST("/soaProcess/getTeamTimeDetail")
    k<BaseResponse<List<AttendanceTransferVacationBean>>> getTeamTimeDetail(@Body h0 paramBody);

    /**
     * Unlike the other PSFT_HR endpoints this path has no trailing slash. The URL is sent exactly
     * as written, so adding one changes the request.
     */
    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_OUT_ID_NUMBER.v1")
    k<BaseResponse<BaseResumeBean>> getResumeByIdNumber(@Body h0 paramBody);

    @POST("/index/upPushState2")
    k<BaseResponse<Object>> upPushState(@Body h0 paramBody);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_DEPT_INFO.v1/")
    k<BaseResponse<TeamInfoStatisticsBean>> getTeamInfoStatistics(@Body h0 paramBody);

    @POST("/yd/tool/getGscoreDatasNum")
    k<BaseResponse<List<TeamTalkBean>>> getTeamTalkCount(@Body h0 paramBody);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_DEPT_EMP.v1/")
    k<BaseResponse<TeamInfoBean>> getTeamInfo(@Body h0 paramBody);

    /**
     * This starts with "/", so it resolves from the host root, while most PSFT_HR paths here are
     * relative to the base URL. The two forms only give the same URL when the base URL has no path
     * segment.
     */
    @POST("/PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_DIMISSION_RATE.v1/")
    k<BaseResponse<TeamLeaveRateBean>> getTeamLeaveRate(@Body h0 paramBody);

    @POST("/appJournalism/addEmpJournalismClassification")
    k<BaseResponse<Object>> addEmpJournalismCategory(@Body h0 paramBody);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_OUT_DEPT_EMP_DETAIL.v1/")
    k<BaseResponse<EmpInfoListResponseBean>> getEmpInfoList(@Body h0 paramBody);

    @POST("/yd/tool/getNumDatas")
    k<BaseResponse<List<OrganizationPerformanceBean>>> getOrganizationPerformance(@Body h0 paramBody);

    @POST("/ydkq/att_home_app/getDataByUserAndDate.do")
    k<BaseResponse<AttdanceDayDetailBean>> getAttDayDetail(@Body h0 paramBody);

    @POST("/ydkq/att_home_app/getDataByList.do")
    k<BaseResponse<List<AttendanceItemBean>>> getAttItemList(@Body h0 paramBody);

    /**
     * The field names, including "lowe", are the wire names the server reads. Keep them as they
     * stand even if the Java parameters are renamed.
     */
    @FormUrlEncoded
    @POST("/yunhomeThreeConfigure/getOrgEmp")
    k<BaseResponse<List<MyTeamSearchBean>>> searchOrgEmp(@Field("empParam") String paramString1, @Field("orgId") String paramString2, @Field("lowe") String paramString3);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_DEPT_SALARY_COST.v1/")
    k<BaseResponse<TeamCostChartResponseBean>> getTeamCostChart(@Body h0 paramBody);

    /**
     * This is root-relative like getTeamLeaveRate; see the note there before removing the slash.
     */
    @POST("/PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_DP_SALARYDETAIL.v1/")
    k<BaseResponse<TechSalaryBean>> getTechSalary(@Body h0 paramBody);

    @POST("/hotWheels/getPersonalGraph")
    k<BaseResponse<WHWFillDataBean>> getPersonalGraph(@Body h0 paramBody);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_DEPT_EMP_SEARCH.v1/")
    k<BaseResponse<StaffListResumeBean>> searchStaffResume(@Body h0 paramBody);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_SALARY_HIS.v1/")
    k<BaseResponse<List<CerIssueHistoryBean>>> getCertIssueHistory(@Body h0 paramBody);

    @POST("/hotWheels/getPersonalFillList")
    k<BaseResponse<WHWPersonStatisticsListBean>> getPersonalStatisticsList(@Body h0 paramBody);

    @POST("/index/principalJudge")
    k<BaseResponse<Map<String, String>>> checkPrincipal(@Body h0 paramBody);

    @POST("/hrbi/pers_anlys/getListByYearTot.do")
    k<BaseResponse<List<TeamAgeBean>>> listTeamAge(@Body h0 paramBody);

    @FormUrlEncoded
    @POST("index/getEmpDetails")
    k<BaseResponse<EmpBean>> getEmpDetails(@Field("empId") String paramString);

    @POST("ydkq/att_home_app/getAttByUserIdAndName.do")
    k<BaseResponse<List<AttendanceSummaryBean.EmpDataBean>>> searchAttSummaryByName(@Body h0 paramBody);

    @POST("/hrbi/pers_anlys/getListByEduTot.do")
    k<BaseResponse<List<TeamDegreeBean>>> listTeamDegree(@Body h0 paramBody);

    @FormUrlEncoded
    @POST("index/getPhoneTypeEwm")
    k<BaseResponse<QRCodeBean>> getPhoneTypeQrCode(@Field("editionType") String paramString);

    @POST("/yunhomeNewsPush/upNewsType")
    k<BaseResponse<Object>> upNewsType(@Body h0 paramBody);

    /**
     * A null model is left out of the query string.
     */
    @GET("/index/getAppVersionInfo")
    k<BaseResponse<List<VersionLogBean>>> getVersionLogs(@Query("model") String paramString);

    @FormUrlEncoded
    @POST("yunhomeNewsPush/searchNum")
    k<BaseResponse<UnReadNumBean>> getUnreadNewsNum(@Field("empId") String paramString);

    @POST("/voucher/jco/get-value-tables")
    k<BaseResponse<List<CheckSmsCodeTableValueBean>>> getCheckSmsTableValues(@Body h0 paramBody);

    @POST("/appProcessParam/dictData")
    k<BaseResponse<Map<String, Object>>> getDictData(@Body h0 paramBody);

    /**
     * This takes an x body rather than the h0 used by most endpoints, so callers must build that
     * type here.
     */
    @POST("appOperationLog/addItem")
    k<BaseResponse<Object>> addOperationLog(@Body x paramBody);

    @POST("/yd/tool/getInterviews")
    k<BaseResponse<ArrayList<TeamTalkDetailListBean>>> getInterviewList(@Body h0 paramBody);

    @POST("/my/bindingSign")
    k<BaseResponse<Object>> bindSign(@Body h0 paramBody);

    /**
     * This is a GET, so orgId travels in the URL, and a null orgId is omitted.
     */
    @GET("index/getOrgs")
    k<BaseResponse<List<OrgBean>>> getOrgs(@Query("orgId") String paramString);

    @FormUrlEncoded
    @POST("soaProcess/getEmpFqInfo")
    k<BaseResponse<ExternalInfoBean>> getExternalInfo(@Field("empId") String paramString1, @Field("processType") String paramString2, @Field("empType") String paramString3);

    @POST("/yd/tool/getInterviewsNum")
    k<BaseResponse<ArrayList<TeamTalkDetailPieBean>>> getInterviewPie(@Body h0 paramBody);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_GPALL.v1/")
    k<BaseResponse<TeamCostBean>> getTeamCost(@Body h0 paramBody);

    /**
     * page and limit are sent as strings, and nothing here checks that they are numeric. A null
     * value drops that field from the body.
     */
    @FormUrlEncoded
    @POST("/index/getAnnounceListSearchByPage")
    k<BaseResponse<List<SearchNewsItemBean>>> searchAnnounceList(@Field("empId") String paramString1, @Field("title") String paramString2, @Field("page") String paramString3, @Field("limit") String paramString4);

    @POST("hrbi/access_op_log/addData.do")
    k<BaseResponse<Object>> addAccessLog(@Body h0 paramBody);

    @FormUrlEncoded
    @POST("/yunhomeThreeConfigure/getHCMOrgHasNumByToken")
    k<BaseResponse<List<SonDepartBean>>> getSonDeparts(@Field("orgId") String paramString);

    /**
     * This takes a d0 body, unlike the h0 bodies elsewhere in this interface.
     */
    @POST("/bpm/add")
    k<BaseResponse<Map<String, String>>> addBpmProcess(@Body d0 paramBody);

    @POST("/ydkq/att_home_app/getAttDaysByUserDate.do")
    k<BaseResponse<ActDaysBean>> getAttDays(@Body h0 paramBody);

    /**
     * userId goes in the form body, while limit, page and paramStr go into the URL query. The two
     * ints are always sent, even when zero, but a null paramStr is omitted.
     */
    @FormUrlEncoded
    @POST("index/getEmpPushRecord")
    k<BaseResponse<List<NotificationBean>>> getPushRecords(@Field("userId") String paramString1, @Query("limit") int paramInt1, @Query("page") int paramInt2, @Query("paramStr") String paramString2);

    @POST("/ydkq/att_home_app/getListByUserAndMonth.do")
    k<BaseResponse<List<CalendarDetailBean>>> getCalendarDetails(@Body h0 paramBody);

    /**
     * This uses the same endpoint and fields as reportTraceRecord; only the declared response type
     * differs. Use this one when the NoticeBean result is read, and the other when the result is
     * ignored.
     */
    @FormUrlEncoded
    @POST("/soaProcess/intTracers")
    k<BaseResponse<NoticeBean>> reportTrace(@Field("reqType") String paramString1, @Field("param") String paramString2, @Field("reqUrl") String paramString3);

    /**
     * This uses the same endpoint as getEmpsByOrg but sends only empName and no orgId. The server
     * can only tell the two lookups apart by which field is present.
     */
    @FormUrlEncoded
    @POST("index/getEmpByOrg")
    k<BaseResponse<List<EmpBean>>> searchEmpByName(@Field("empName") String paramString);

    @POST("/appJournalism/getEmpJournalismClassification")
    k<BaseResponse<List<CategoryBean>>> getEmpJournalismCategories(@Body h0 paramBody);

    @POST("/ydkq/att_home_app/getDataByIndexItems.do")
    k<BaseResponse<List<AttendanceItemDetailBean>>> getAttIndexDetails(@Body h0 paramBody);

    @FormUrlEncoded
    @POST("/index/getNewPhoneType2Edition")
    k<BaseResponse<VersionBean>> getNewVersion(@Field("editionType") String paramString1, @Field("editionSerid") String paramString2, @Field("empId") String paramString3, @Field("orgId") String paramString4);

    @FormUrlEncoded
    @POST("/yunhomeThreeConfigure/getEmpTeam")
    k<BaseResponse<List<MyOrgBean>>> getEmpTeams(@Field("empId") String paramString);

    @FormUrlEncoded
    @POST("/index/getIndex3News")
    k<BaseResponse<List<NewsItemBean>>> getIndexNews(@Field("empId") String paramString1, @Field("catId") String paramString2, @Field("limit") String paramString3, @Field("page") String paramString4, @Field("title") String paramString5);

    @POST("/hotWheels/getPersonalFill")
    k<BaseResponse<WHWPersonStatisticsBean>> getPersonalStatistics(@Body h0 paramBody);

    @FormUrlEncoded
    @POST("/yunhomeLogin/out2Sign")
    k<BaseResponse<Object>> signOut(@Field("userId") String paramString1, @Field("token") String paramString2);

    @FormUrlEncoded
    @POST("/soaProcess/intTracers")
    k<BaseResponse<Object>> reportTraceRecord(@Field("reqType") String paramString1, @Field("param") String paramString2, @Field("reqUrl") String paramString3);

    /**
     * With no parameters, Retrofit sends this POST with an empty body. The result map holds Long
     * values.
     */
    @POST("/soaProcess/getDate")
    k<BaseResponse<Map<String, Long>>> getServerDate();

    @POST("/yd/tool/getInterviewsInFo")
    k<BaseResponse<ArrayList<TeamTalkResultBean>>> getInterviewResults(@Body h0 paramBody);

    @POST("/hotWheels/getTeamFillList")
    k<BaseResponse<WHWTeamStatisticsListBean>> getTeamStatisticsList(@Body h0 paramBody);

    @FormUrlEncoded
    @POST("/index/getPushStateByEmp2")
    k<BaseResponse<PushSettingBean>> getPushState(@Field("empId") String paramString);

    @POST("/ydkq/att_home_app/getDataByIndex.do")
    k<BaseResponse<AttendanceSummaryBean>> getAttSummary(@Body h0 paramBody);

    @FormUrlEncoded
    @POST("/index/bindingGesture")
    k<BaseResponse<Object>> bindGesture(@Field("empId") String paramString1, @Field("gestureCode") String paramString2);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_EMPL_STRUCT.v1/")
    k<BaseResponse<TeamAnalysisBean>> getTeamStructure(@Body h0 paramBody);

    /**
     * This is root-relative, like getTechSalary and getTeamLeaveRate.
     */
    @POST("/PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_SALARYDETAIL.v1/")
    k<BaseResponse<PrisaLinSalaryBean>> getPrisaLinSalary(@Body h0 paramBody);

    @POST("/hrbi/msg_sentMsg/sentMsgBySapCode.do")
    k<BaseResponse<Object>> sendMsgBySapCode(@Body h0 paramBody);

    @POST("PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_SALAUTH.v1/")
    k<BaseResponse<CerApplyUrlBean>> getCerApplyUrl(@Body h0 paramBody);
}
