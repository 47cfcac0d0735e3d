/*
 * Wraps the MineApi Retrofit interface in a client whose instances are cached per server
 * identifier. Callers first get a client from getInstance, then call one of its forwarding methods
 * to get an RxJava Observable of a BaseResponse. getInstance picks or lazily builds the instance
 * for the named server, and the constructor asks RetrofitManager for that server's Retrofit object
 * and creates the MineApi proxy from it. Every request method hands its arguments unchanged to one
 * MineApi method, so the endpoint, HTTP method and serialization all come from that interface and
 * the Retrofit setup. The static fields are the only shared state; each instance holds just its
 * own service.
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
import com.prisalin.yunshome.common.rx.RetrofitManager;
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

/**
 * 功能描述：接口返回数据封装
 */
public class MineApiClient {

    /**
     * Cached clients, one per server identifier checked in getInstance, plus one shared default.
     * Each is created on first request and kept in a static field; only the default is replaced,
     * when another unknown identifier asks for it.
     */
    private static MineApiClient defaultInstance;
    /**
     * Identifier the current defaultInstance was built for; getInstance compares the requested
     * string against it to decide whether the default must be rebuilt.
     */
    private static String defaultServer;
    private static MineApiClient appInstance;
    private static MineApiClient selfHelpInstance;
    private static MineApiClient selfHelpResumeInstance;
    private static MineApiClient performanceInstance;
    private static MineApiClient attendanceInstance;
    private static MineApiClient teamAnalysisInstance;
    private static MineApiClient btpInstance;
    private static MineApiClient messageCenterInstance;
    /**
     * Retrofit-generated implementation of MineApi bound to one server; set once in the
     * constructor and read by every request method, so a client never switches servers after
     * creation.
     */
    private MineApi service;

    /**
     * Private so clients come only from getInstance. The server string selects which Retrofit
     * object RetrofitManager returns, and Retrofit's create builds a proxy whose methods turn the
     * MineApi annotations into HTTP calls against that Retrofit's base configuration.
     */
    private MineApiClient(String server) {
        service = RetrofitManager.getRetrofitByServer(server).create(MineApi.class);
    }

    /**
     * 按服务器标识缓存实例，未知标识共用默认实例
     */
    public static MineApiClient getInstance(String server) {
        // server must not be null, because this first equals call would throw
        // NullPointerException. Matching is exact and case-sensitive, so "server_app" falls
        // through to the default branch instead of reusing appInstance.
        if (server.equals("SERVER_APP")) {
            // The first call for this identifier builds the client and later calls return the same
            // object, so the Retrofit proxy is created once per named server; the branches below
            // repeat this pattern for their own fields.
            if (appInstance == null) {
                appInstance = new MineApiClient(server);
            }
            return appInstance;
        } else if (server.equals("SERVER_SELF_HELP")) {
            if (selfHelpInstance == null) {
                selfHelpInstance = new MineApiClient(server);
            }
            return selfHelpInstance;
        } else if (server.equals("SERVER_SELF_HELP_RESUME")) {
            if (selfHelpResumeInstance == null) {
                selfHelpResumeInstance = new MineApiClient(server);
            }
            return selfHelpResumeInstance;
        } else if (server.equals("SERVER_PERFORMANCE")) {
            if (performanceInstance == null) {
                performanceInstance = new MineApiClient(server);
            }
            return performanceInstance;
        } else if (server.equals("SERVER_ATTENDANCE")) {
            if (attendanceInstance == null) {
                attendanceInstance = new MineApiClient(server);
            }
            return attendanceInstance;
        } else if (server.equals("SERVER_TEAM_ANALYSIS")) {
            if (teamAnalysisInstance == null) {
                teamAnalysisInstance = new MineApiClient(server);
            }
            return teamAnalysisInstance;
        } else if (server.equals("SERVER_MESSAGE_CENTER")) {
            if (messageCenterInstance == null) {
                messageCenterInstance = new MineApiClient(server);
            }
            return messageCenterInstance;
        } else if (server.equals("SERVER_BTP")) {
            if (btpInstance == null) {
                btpInstance = new MineApiClient(server);
            }
            return btpInstance;
        } else {
            // Every identifier not listed above shares this single instance. It is rebuilt when
            // an unknown string differs from the one it was built for, so getInstance("A")
            // followed by getInstance("B") returns a client for "B".
            if (defaultInstance == null || !server.equals(defaultServer)) {
                defaultInstance = new MineApiClient(server);
                // Recorded only after construction succeeds, so if the constructor throws,
                // defaultServer still names the previous default and the next call for this
                // identifier retries the build.
                defaultServer = server;
            }
            // Callers that kept an earlier default still hold a client for the old server; only
            // later getInstance calls see the replacement.
            return defaultInstance;
        }

    }

    /**
     * Like every method below, returns the Observable built by the matching MineApi method;
     * nothing is validated or transformed here, so orgId reaches the request exactly as given.
     */
    public Observable<BaseResponse<List<OrgBean>>> getOrgs(String orgId) {
        return service.getOrgs(orgId);
    }

    public Observable<BaseResponse<List<EmpBean>>> getEmpsByOrg(String orgId) {
        return service.getEmpsByOrg(orgId);
    }

    /**
     * empName goes to searchEmpByName as is; an empty or partial name is not filtered here and is
     * left to the service.
     */
    public Observable<BaseResponse<List<EmpBean>>> searchEmps(String empName) {
        return service.searchEmpByName(empName);
    }

    /**
     * userId, pageSize, page and paramStr go to getPushRecords in that order; neither number is
     * range-checked, so a zero or negative page is sent unchanged.
     */
    public Observable<BaseResponse<List<NotificationBean>>> getNotifications(String userId, int pageSize, int page, String paramStr) {
        return service.getPushRecords(userId, pageSize, page, paramStr);
    }

    /**
     * Sends the caller-built body through upNewsType; content type and encoding are whatever the
     * caller set when creating the RequestBody.
     */
    public Observable<BaseResponse<Object>> submitRequestBody(RequestBody body) {

        return service.upNewsType(body);
    }

    /**
     * editionType is passed to getPhoneTypeQrCode and the payload is parsed as a single
     * QRCodeBean.
     */
    public Observable<BaseResponse<QRCodeBean>> getQrCode(String editionType) {
        return service.getPhoneTypeQrCode(editionType);
    }

    public Observable<BaseResponse<EmpBean>> getEmp(String userId) {
        return service.getEmpDetails(userId);
    }

    public Observable<BaseResponse<Object>> setGestureCode(String empId, String gestureCode) {
        return service.bindGesture(empId, gestureCode);
    }

    /**
     * Forwards empId and token to the service's signOut method; the payload type is Object, so no
     * typed result is parsed from the response.
     */
    public Observable<BaseResponse<Object>> verifyToken(String empId, String token) {
        return service.signOut(empId, token);
    }

    /**
     * Four String identifiers go to getNewVersion in order; since all share one type, swapping
     * empId and orgId would still compile but send the wrong values.
     */
    public Observable<BaseResponse<VersionBean>> checkVersion(String editionType, String editionSerid, String empId, String orgId) {
        return service.getNewVersion(editionType, editionSerid, empId, orgId);
    }

    public Observable<BaseResponse<List<VersionLogBean>>> getVersionLogs(String model) {
        return service.getVersionLogs(model);
    }

    public Observable<BaseResponse<PushSettingBean>> getPushSetting(String empId) {
        return service.getPushState(empId);
    }

    /**
     * Forwards the caller-built body to upPushState with no typed payload in the response.
     */
    public Observable<BaseResponse<Object>> submitForm(@Body RequestBody body) {
        return service.upPushState(body);
    }

    public Observable<BaseResponse<List<CalendarDetailBean>>> getCalendarDetails(RequestBody body) {
        return service.getCalendarDetails(body);
    }

    public Observable<BaseResponse<AttdanceDayDetailBean>> getAttendanceDayDetail(RequestBody body) {
        return service.getAttDayDetail(body);
    }

    /**
     * The body goes to getResumeByIdNumber, and the payload is read as one BaseResumeBean.
     */
    public Observable<BaseResponse<BaseResumeBean>> getBaseResume(RequestBody body) {
        return service.getResumeByIdNumber(body);
    }

    /**
     * userId, processType and empType are passed to getExternalInfo in that order.
     */
    public Observable<BaseResponse<ExternalInfoBean>> getExternalInfo(String userId, String processType, String empType) {
        return service.getExternalInfo(userId, processType, empType);
    }

    public Observable<BaseResponse<List<MyOrgBean>>> getMyOrgs(String empId) {
        return service.getEmpTeams(empId);
    }

    public Observable<BaseResponse<List<SonDepartBean>>> getSubDeparts(String orgId) {
        return service.getSonDeparts(orgId);
    }

    /**
     * Takes no arguments and forwards to getServerDate; the payload is typed as a map from String
     * keys to Long values.
     */
    public Observable<BaseResponse<Map<String, Long>>> getStatCounts() {
        return service.getServerDate();
    }

    /**
     * Forwards to checkPrincipal; the payload is typed as a String-to-String map, so callers look
     * values up by key.
     */
    public Observable<BaseResponse<Map<String, String>>> getStringMap(RequestBody body) {
        return service.checkPrincipal(body);

    }

    public Observable<BaseResponse<List<CerIssueHistoryBean>>> getCertIssueHistory(RequestBody body) {
        return service.getCertIssueHistory(body);
    }

    public Observable<BaseResponse<IncomeApplyBean>> getIncomeApply(RequestBody body) {
        return service.getIncomeApply(body);
    }

    public Observable<BaseResponse<CerApplyUrlBean>> getCertApplyUrl(RequestBody body) {
        return service.getCerApplyUrl(body);
    }

    public Observable<BaseResponse<TeamCostBean>> getTeamCost(RequestBody body) {
        return service.getTeamCost(body);
    }

    public Observable<BaseResponse<TeamAnalysisBean>> getTeamStructure(RequestBody body) {
        return service.getTeamStructure(body);
    }

    /**
     * ArrayList here must match the declared type of getTeamTalkCount in MineApi, because the
     * service result is returned directly without conversion.
     */
    public Observable<BaseResponse<ArrayList<TeamTalkBean>>> getTeamTalks(RequestBody body) {
        return service.getTeamTalkCount(body);
    }

    public Observable<BaseResponse<ArrayList<TeamTalkDetailPieBean>>> getTeamTalkDetailPie(RequestBody body) {
        return service.getInterviewPie(body);
    }

    public Observable<BaseResponse<ArrayList<TeamTalkDetailListBean>>> getTeamTalkDetailList(RequestBody body) {
        return service.getInterviewList(body);
    }

    public Observable<BaseResponse<ArrayList<TeamTalkResultBean>>> getTeamTalkResults(RequestBody requestBody) {
        return service.getInterviewResults(requestBody);
    }

    public Observable<BaseResponse<List<OrganizationPerformanceBean>>> getOrgPerformance(RequestBody body) {
        return service.getOrganizationPerformance(body);
    }

    /**
     * empParam, orgId and lowe go to searchOrgEmp unchanged and in that order.
     */
    public Observable<BaseResponse<List<MyTeamSearchBean>>> searchMyTeam(String empParam, String orgId, String lowe) {
        return service.searchOrgEmp(empParam, orgId, lowe);
    }

    public Observable<BaseResponse<List<TeamDegreeBean>>> getTeamDegrees(RequestBody body) {
        return service.listTeamDegree(body);
    }

    public Observable<BaseResponse<List<TeamSexBean>>> getTeamSex(RequestBody body) {
        return service.listTeamSexStats(body);
    }

    public Observable<BaseResponse<List<TeamAgeBean>>> getTeamAges(RequestBody body) {
        return service.listTeamAge(body);
    }

    public Observable<BaseResponse<TeamLeaveRateBean>> getTeamLeaveRate(RequestBody body) {
        return service.getTeamLeaveRate(body);
    }

    /**
     * The body is forwarded to sendMsgBySapCode; the payload type is Object.
     */
    public Observable<BaseResponse<Object>> postTeamAction(RequestBody body) {
        return service.sendMsgBySapCode(body);
    }

    public Observable<BaseResponse<List<CheckSmsCodeTableValueBean>>> getSmsCodeTable(RequestBody body) {
        return service.getCheckSmsTableValues(body);
    }

    /**
     * The body goes to getPrisaLinSalary and the payload is read as one PrisaLinSalaryBean.
     */
    public Observable<BaseResponse<PrisaLinSalaryBean>> getPrisaLinSalary(RequestBody body) {
        return service.getPrisaLinSalary(body);
    }

    public Observable<BaseResponse<TechSalaryBean>> getTechSalary(RequestBody body) {
        return service.getTechSalary(body);
    }

    public Observable<BaseResponse<ActDaysBean>> getActDays(RequestBody body) {
        return service.getAttDays(body);
    }

    /**
     * This method and the next three all take a caller-built RequestBody and forward it to
     * getPersonalStatistics, getPersonalStatisticsList, getPersonalGraph and getTeamStatisticsList
     * respectively.
     */
    public Observable<BaseResponse<WHWPersonStatisticsBean>> getWhwPersonStatistics(RequestBody requestBody) {
        return service.getPersonalStatistics(requestBody);
    }

    public Observable<BaseResponse<WHWPersonStatisticsListBean>> getWhwPersonStatisticsList(RequestBody requestBody) {
        return service.getPersonalStatisticsList(requestBody);
    }

    public Observable<BaseResponse<WHWFillDataBean>> getWhwFillData(RequestBody requestBody) {
        return service.getPersonalGraph(requestBody);
    }

    public Observable<BaseResponse<WHWTeamStatisticsListBean>> getWhwTeamStatisticsList(RequestBody requestBody) {
        return service.getTeamStatisticsList(requestBody);
    }

    public Observable<BaseResponse<TeamInfoBean>> getTeamInfo(RequestBody requestBody) {
        return service.getTeamInfo(requestBody);
    }

    /**
     * getAttSummary returns a single summary bean, while the two methods after this one return
     * lists from getAttItemList and getAttIndexDetails.
     */
    public Observable<BaseResponse<AttendanceSummaryBean>> getAttendanceSummary(RequestBody requestBody) {
        return service.getAttSummary(requestBody);
    }

    public Observable<BaseResponse<List<AttendanceItemBean>>> getAttendanceItems(RequestBody requestBody) {
        return service.getAttItemList(requestBody);
    }

    public Observable<BaseResponse<List<AttendanceItemDetailBean>>> getAttendanceItemDetails(RequestBody requestBody) {
        return service.getAttIndexDetails(requestBody);
    }

    /**
     * Forwards to getTeamTimeDetail; the payload is a list of AttendanceTransferVacationBean.
     */
    public Observable<BaseResponse<List<AttendanceTransferVacationBean>>> getAttendanceTransferVacations(
        RequestBody requestBody) {
        return service.getTeamTimeDetail(requestBody);
    }

    public Observable<BaseResponse<TeamTerRateBean>> getTeamTerRate(RequestBody requestBody) {
        return service.getTeamTerRate(requestBody);
    }

    public Observable<BaseResponse<TeamInfoStatisticsBean>> getTeamInfoStatistics(
        RequestBody requestBody) {
        return service.getTeamInfoStatistics(requestBody);
    }

    public Observable<BaseResponse<StaffListResumeBean>> getStaffListResume(
        RequestBody requestBody) {
        return service.searchStaffResume(requestBody);
    }

    /**
     * Payload is a list of the nested EmpDataBean type inside AttendanceSummaryBean, fetched
     * through searchAttSummaryByName.
     */
    public Observable<BaseResponse<List<AttendanceSummaryBean.EmpDataBean>>> getAttendanceEmpData(RequestBody requestBody) {
        return service.searchAttSummaryByName(requestBody);
    }

    /**
     * The body is forwarded to addAccessLog; the payload type is Object.
     */
    public Observable<BaseResponse<Object>> submitAttendance(RequestBody requestBody) {
        return service.addAccessLog(requestBody);
    }

    /**
     * Accepts only a FormBody, a RequestBody subclass, so only form-encoded content can be passed
     * to addOperationLog here.
     */
    public Observable<BaseResponse<Object>> submitMultipart(FormBody requestBody) {
        return service.addOperationLog(requestBody);
    }

    public Observable<BaseResponse<EmpInfoListResponseBean>> getEmpInfoList(RequestBody requestBody) {
        return service.getEmpInfoList(requestBody);
    }

    public Observable<BaseResponse<TeamCostResponseBean>> getTeamCostResponse(RequestBody requestBody) {
        return service.getTeamCostSum(requestBody);
    }

    public Observable<BaseResponse<TeamCostChartResponseBean>> getTeamCostChart(RequestBody requestBody) {
        return service.getTeamCostChart(requestBody);
    }

    /**
     * empId goes to getUnreadNewsNum and the payload is one UnReadNumBean.
     */
    public Observable<BaseResponse<UnReadNumBean>> getUnreadNum(String empId) {
        return service.getUnreadNewsNum(empId);
    }

    /**
     * Forwards to getDictData; values are typed Object, so each entry's runtime type depends on
     * how the converter parsed the response.
     */
    public Observable<BaseResponse<Map<String, Object>>> getObjectMap(RequestBody requestBody) {
        return service.getDictData(requestBody);
    }

    public Observable<BaseResponse<List<CategoryBean>>> getCategories(RequestBody requestBody) {
        return service.getEmpJournalismCategories(requestBody);
    }

    public Observable<BaseResponse<Object>> postSelfHelpAction(RequestBody requestBody) {
        return service.addEmpJournalismCategory(requestBody);
    }

    /**
     * limit and page are Strings here and reach getIndexNews in the order empId, catId, limit,
     * page, searchStr; searchNews further down takes page before limit.
     */
    public Observable<BaseResponse<List<NewsItemBean>>> getNewsItems(String empId, String catId,
                                                            String limit, String page, String searchStr) {
        return service.getIndexNews(empId, catId, limit, page, searchStr);
    }

    /**
     * Takes a whole MultipartBody, so the caller builds every part; forwards it to addBpmProcess
     * and reads the payload as a String map.
     */
    public Observable<BaseResponse<Map<String, String>>> uploadFile(MultipartBody file) {
        return service.addBpmProcess(file);
    }

    /**
     * The body is forwarded to bindSign; the payload type is Object.
     */
    public Observable<BaseResponse<Object>> sendMessage(RequestBody requestBody) {
        return service.bindSign(requestBody);
    }

    /**
     * MineApiClient.this.service is the same field as service; reqType, param and reqUrl go to
     * reportTrace in that order.
     */
    public Observable<BaseResponse<NoticeBean>> getNotice(String reqType, String param, String reqUrl) {

        return MineApiClient.this.service.reportTrace(reqType, param, reqUrl);
    }

    /**
     * Takes the same three strings as getNotice but sends them to reportTraceRecord, and no typed
     * payload is parsed.
     */
    public Observable<BaseResponse<Object>> submitNotice(String reqType, String param, String reqUrl) {
        return MineApiClient.this.service.reportTraceRecord(reqType, param, reqUrl);
    }

    /**
     * Argument order is empId, title, page, limit, unlike getNewsItems, and searchAnnounceList
     * receives them in exactly this order.
     */
    public Observable<BaseResponse<List<SearchNewsItemBean>>> searchNews(
        String empId, String title,String page,String limit) {
        return MineApiClient.this.service.searchAnnounceList(empId,title,page,limit);
    }
}
