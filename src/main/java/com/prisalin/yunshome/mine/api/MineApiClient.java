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

import io.reactivex.k;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.d0;
import okhttp3.h0;
import okhttp3.x;

import retrofit2.http.Body;

/**
 * 功能描述：接口返回数据封装
 */
public class MineApiClient {

    /**
     * Cached clients, one per server identifier checked in getInstance, plus one shared default.
     * Each is created on first request, kept in a static field and never cleared or replaced by
     * this class.
     */
    private static MineApiClient defaultInstance;
    private static MineApiClient appInstance;
    private static MineApiClient selfHelpInstance;
    private static MineApiClient selfHelpResumeInstance;
    private static MineApiClient performanceInstance;
    private static MineApiClient attendanceInstance;
    private static MineApiClient teamAnalysisInstance;
    private static MineApiClient btpInstance;
    private static MineApiClient messageCenterInstance;
    /**
     * Set once in the constructor and never reassigned. Every wrapper below forwards to this one
     * proxy, so all calls from an instance go to the server it was built for.
     */
    private MineApi service;

    /**
     * Private, so clients come only from getInstance. That keeps one service proxy per identifier
     * instead of a new one for each caller.
     */
    private MineApiClient(String server) {
        service = RetrofitManager.getRetrofitByServer(server).create(MineApi.class);
    }

    /**
     * 按服务器标识缓存实例，未知标识共用默认实例
     */
    public static MineApiClient getInstance(String server) {
        // server must not be null, because equals is called on it and a null would throw
        // NullPointerException. Matching is exact and case-sensitive, so "server_app" does not
        // match here and falls through to the default branch.
        if (server.equals("SERVER_APP")) {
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
            // Every identifier not listed above shares this single instance. It is built with the
            // first such string seen, so later unknown strings get a client bound to that first
            // server, not their own. For example, getInstance("A") followed by getInstance("B")
            // returns the client created for "A" both times.
            if (defaultInstance == null) {
                defaultInstance = new MineApiClient(server);
            }
            return defaultInstance;
        }

    }

    /**
     * Each method from here on passes its arguments through unchanged and returns the service
     * call's result as is. Nothing here checks for null, fills in defaults, retries or transforms,
     * so null or empty values reach the service exactly as given. Wrapper names do not always
     * match the service methods they call (verifyToken calls signOut, getStatCounts calls
     * getServerDate, uploadFile calls addBpmProcess). Trace an endpoint by the call, not by the
     * wrapper name.
     */
    public k<BaseResponse<List<OrgBean>>> getOrgs(String orgId) {
        return service.getOrgs(orgId);
    }

    public k<BaseResponse<List<EmpBean>>> getEmpsByOrg(String orgId) {
        return service.getEmpsByOrg(orgId);
    }

    public k<BaseResponse<List<EmpBean>>> searchEmps(String empName) {
        return service.searchEmpByName(empName);
    }

    public k<BaseResponse<List<NotificationBean>>> getNotifications(String userId, int pageSize, int page, String paramStr) {
        return service.getPushRecords(userId, pageSize, page, paramStr);
    }

    public k<BaseResponse<Object>> submitRequestBody(h0 body) {

        return service.upNewsType(body);
    }

    public k<BaseResponse<QRCodeBean>> getQrCode(String editionType) {
        return service.getPhoneTypeQrCode(editionType);
    }

    public k<BaseResponse<EmpBean>> getEmp(String userId) {
        return service.getEmpDetails(userId);
    }

    public k<BaseResponse<Object>> setGestureCode(String empId, String gestureCode) {
        return service.bindGesture(empId, gestureCode);
    }

    public k<BaseResponse<Object>> verifyToken(String empId, String token) {
        return service.signOut(empId, token);
    }

    public k<BaseResponse<VersionBean>> checkVersion(String editionType, String editionSerid, String empId, String orgId) {
        return service.getNewVersion(editionType, editionSerid, empId, orgId);
    }

    public k<BaseResponse<List<VersionLogBean>>> getVersionLogs(String model) {
        return service.getVersionLogs(model);
    }

    public k<BaseResponse<PushSettingBean>> getPushSetting(String empId) {
        return service.getPushState(empId);
    }

    public k<BaseResponse<Object>> submitForm(@Body h0 body) {
        return service.upPushState(body);
    }

    public k<BaseResponse<List<CalendarDetailBean>>> getCalendarDetails(h0 body) {
        return service.getCalendarDetails(body);
    }

    public k<BaseResponse<AttdanceDayDetailBean>> getAttendanceDayDetail(h0 body) {
        return service.getAttDayDetail(body);
    }

    public k<BaseResponse<BaseResumeBean>> getBaseResume(h0 body) {
        return service.getResumeByIdNumber(body);
    }

    public k<BaseResponse<ExternalInfoBean>> getExternalInfo(String userId, String processType, String empType) {
        return service.getExternalInfo(userId, processType, empType);
    }

    public k<BaseResponse<List<MyOrgBean>>> getMyOrgs(String empId) {
        return service.getEmpTeams(empId);
    }

    public k<BaseResponse<List<SonDepartBean>>> getSubDeparts(String orgId) {
        return service.getSonDeparts(orgId);
    }

    /**
     * Takes no arguments, so the map's keys and Long values depend only on what getServerDate
     * returns.
     */
    public k<BaseResponse<Map<String, Long>>> getStatCounts() {
        return service.getServerDate();
    }

    public k<BaseResponse<Map<String, String>>> getStringMap(h0 body) {
        return service.checkPrincipal(body);

    }

    public k<BaseResponse<List<CerIssueHistoryBean>>> getCertIssueHistory(h0 body) {
        return service.getCertIssueHistory(body);
    }

    public k<BaseResponse<IncomeApplyBean>> getIncomeApply(h0 body) {
        return service.getIncomeApply(body);
    }

    public k<BaseResponse<CerApplyUrlBean>> getCertApplyUrl(h0 body) {
        return service.getCerApplyUrl(body);
    }

    public k<BaseResponse<TeamCostBean>> getTeamCost(h0 body) {
        return service.getTeamCost(body);
    }

    public k<BaseResponse<TeamAnalysisBean>> getTeamStructure(h0 body) {
        return service.getTeamStructure(body);
    }

    public k<BaseResponse<List<TeamTalkBean>>> getTeamTalks(h0 body) {
        return service.getTeamTalkCount(body);
    }

    public k<BaseResponse<ArrayList<TeamTalkDetailPieBean>>> getTeamTalkDetailPie(h0 body) {
        return service.getInterviewPie(body);
    }

    public k<BaseResponse<ArrayList<TeamTalkDetailListBean>>> getTeamTalkDetailList(h0 body) {
        return service.getInterviewList(body);
    }

    public k<BaseResponse<ArrayList<TeamTalkResultBean>>> getTeamTalkResults(h0 requestBody) {
        return service.getInterviewResults(requestBody);
    }

    public k<BaseResponse<List<OrganizationPerformanceBean>>> getOrgPerformance(h0 body) {
        return service.getOrganizationPerformance(body);
    }

    public k<BaseResponse<List<MyTeamSearchBean>>> searchMyTeam(String empParam, String orgId, String lowe) {
        return service.searchOrgEmp(empParam, orgId, lowe);
    }

    public k<BaseResponse<List<TeamDegreeBean>>> getTeamDegrees(h0 body) {
        return service.listTeamDegree(body);
    }

    public k<BaseResponse<List<TeamSexBean>>> getTeamSex(h0 body) {
        return service.listTeamSexStats(body);
    }

    public k<BaseResponse<List<TeamAgeBean>>> getTeamAges(h0 body) {
        return service.listTeamAge(body);
    }

    public k<BaseResponse<TeamLeaveRateBean>> getTeamLeaveRate(h0 body) {
        return service.getTeamLeaveRate(body);
    }

    public k<BaseResponse<Object>> postTeamAction(h0 body) {
        return service.sendMsgBySapCode(body);
    }

    public k<BaseResponse<List<CheckSmsCodeTableValueBean>>> getSmsCodeTable(h0 body) {
        return service.getCheckSmsTableValues(body);
    }

    public k<BaseResponse<PrisaLinSalaryBean>> getPrisaLinSalary(h0 body) {
        return service.getPrisaLinSalary(body);
    }

    public k<BaseResponse<TechSalaryBean>> getTechSalary(h0 body) {
        return service.getTechSalary(body);
    }

    public k<BaseResponse<ActDaysBean>> getActDays(h0 body) {
        return service.getAttDays(body);
    }

    public k<BaseResponse<WHWPersonStatisticsBean>> getWhwPersonStatistics(h0 requestBody) {
        return service.getPersonalStatistics(requestBody);
    }

    public k<BaseResponse<WHWPersonStatisticsListBean>> getWhwPersonStatisticsList(h0 requestBody) {
        return service.getPersonalStatisticsList(requestBody);
    }

    public k<BaseResponse<WHWFillDataBean>> getWhwFillData(h0 requestBody) {
        return service.getPersonalGraph(requestBody);
    }

    public k<BaseResponse<WHWTeamStatisticsListBean>> getWhwTeamStatisticsList(h0 requestBody) {
        return service.getTeamStatisticsList(requestBody);
    }

    public k<BaseResponse<TeamInfoBean>> getTeamInfo(h0 requestBody) {
        return service.getTeamInfo(requestBody);
    }

    public k<BaseResponse<AttendanceSummaryBean>> getAttendanceSummary(h0 requestBody) {
        return service.getAttSummary(requestBody);
    }

    public k<BaseResponse<List<AttendanceItemBean>>> getAttendanceItems(h0 requestBody) {
        return service.getAttItemList(requestBody);
    }

    public k<BaseResponse<List<AttendanceItemDetailBean>>> getAttendanceItemDetails(h0 requestBody) {
        return service.getAttIndexDetails(requestBody);
    }

    public k<BaseResponse<List<AttendanceTransferVacationBean>>> getAttendanceTransferVacations(
        h0 requestBody) {
        return service.getTeamTimeDetail(requestBody);
    }

    public k<BaseResponse<TeamTerRateBean>> getTeamTerRate(h0 requestBody) {
        return service.getTeamTerRate(requestBody);
    }

    public k<BaseResponse<TeamInfoStatisticsBean>> getTeamInfoStatistics(
        h0 requestBody) {
        return service.getTeamInfoStatistics(requestBody);
    }

    public k<BaseResponse<StaffListResumeBean>> getStaffListResume(
        h0 requestBody) {
        return service.searchStaffResume(requestBody);
    }

    public k<BaseResponse<List<AttendanceSummaryBean.EmpDataBean>>> getAttendanceEmpData(h0 requestBody) {
        return service.searchAttSummaryByName(requestBody);
    }

    public k<BaseResponse<Object>> submitAttendance(h0 requestBody) {
        return service.addAccessLog(requestBody);
    }

    public k<BaseResponse<Object>> submitMultipart(x requestBody) {
        return service.addOperationLog(requestBody);
    }

    public k<BaseResponse<EmpInfoListResponseBean>> getEmpInfoList(h0 requestBody) {
        return service.getEmpInfoList(requestBody);
    }

    public k<BaseResponse<TeamCostResponseBean>> getTeamCostResponse(h0 requestBody) {
        return service.getTeamCostSum(requestBody);
    }

    public k<BaseResponse<TeamCostChartResponseBean>> getTeamCostChart(h0 requestBody) {
        return service.getTeamCostChart(requestBody);
    }

    public k<BaseResponse<UnReadNumBean>> getUnreadNum(String empId) {
        return service.getUnreadNewsNum(empId);
    }

    public k<BaseResponse<Map<String, Object>>> getObjectMap(h0 requestBody) {
        return service.getDictData(requestBody);
    }

    public k<BaseResponse<List<CategoryBean>>> getCategories(h0 requestBody) {
        return service.getEmpJournalismCategories(requestBody);
    }

    public k<BaseResponse<Object>> postSelfHelpAction(h0 requestBody) {
        return service.addEmpJournalismCategory(requestBody);
    }

    /**
     * limit and page are Strings and are forwarded without parsing or range checks. The order here
     * is limit then page, the reverse of searchNews below. Because all these parameters are
     * String, swapping them at a call site still compiles.
     */
    public k<BaseResponse<List<NewsItemBean>>> getNewsItems(String empId, String catId,
                                                            String limit, String page, String searchStr) {
        return service.getIndexNews(empId, catId, limit, page, searchStr);
    }

    public k<BaseResponse<Map<String, String>>> uploadFile(d0 file) {
        return service.addBpmProcess(file);
    }

    public k<BaseResponse<Object>> sendMessage(h0 requestBody) {
        return service.bindSign(requestBody);
    }

    public k<BaseResponse<NoticeBean>> getNotice(String reqType, String param, String reqUrl) {

        // MineApiClient.this.service is the same field the other wrappers reach as plain service.
        // The qualifier does not change which proxy is used.
        return MineApiClient.this.service.reportTrace(reqType, param, reqUrl);
    }

    public k<BaseResponse<Object>> submitNotice(String reqType, String param, String reqUrl) {
        return MineApiClient.this.service.reportTraceRecord(reqType, param, reqUrl);
    }

    /**
     * The argument order is (empId, title, page, limit), so page comes before limit. getNewsItems
     * takes them the other way round, and a call copied from one method to the other compiles but
     * sends page and limit in each other's place.
     */
    public k<BaseResponse<List<SearchNewsItemBean>>> searchNews(
        String empId, String title,String page,String limit) {
        return MineApiClient.this.service.searchAnnounceList(empId,title,page,limit);
    }
}
