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
import com.prisalin.yunshome.common.rx.RetrofitManager;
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

/**
 * 待办流程API
 */
public class TodoProcessApi {
    /**
     * Set once in the constructor and never replaced, so every call on one instance uses the same
     * service. Each method below forwards its arguments unchanged, in the same order, to the
     * method of the same name on this field. No checks, defaults or conversions happen here, so a
     * null, empty or negative argument reaches the service as given.
     */
    private TodoService service;

    /**
     * Shared by every server name that matches none of the seven names checked in getInstance. It
     * stays bound to whichever of those names created it first.
     */
    private static TodoProcessApi defaultInstance;
    /**
     * One cached instance per known server name. Each is created on its first request and kept for
     * the life of the process, since nothing here clears these fields.
     */
    private static TodoProcessApi appInstance;
    private static TodoProcessApi outsignInstance;
    private static TodoProcessApi soaPcInstance;
    private static TodoProcessApi monitorInstance;
    private static TodoProcessApi selfHelpResumeInstance;
    private static TodoProcessApi bpmInstance;
    private static TodoProcessApi oapiInstance;

    // 私有构造，使用单例模式
    private TodoProcessApi(String server) {
        // Reached only through getInstance, because the constructor is private. Each cached
        // instance therefore builds its service exactly once, from the server name it was first
        // asked for.
        service = RetrofitManager.getRetrofitByServer(server).create(TodoService.class);
    }

    /**
     * Returns the cached instance for the given server name and creates it on first use. Names are
     * compared exactly and case-sensitively against the seven constants below. A null name throws
     * NullPointerException at the first equals call. Any other name, including a known one in
     * different case, falls through to defaultInstance. For example, after getInstance("A"), a
     * call to getInstance("B") returns the instance built for "A".
     */
    public static TodoProcessApi getInstance(String server) {
        if (server.equals("SERVER_APP")) {
            if (appInstance == null) {
                appInstance = new TodoProcessApi(server);
            }
            return appInstance;
        } else if(server.equals("SERVER_OUTSIGN")) {
            if (outsignInstance == null) {
                outsignInstance = new TodoProcessApi(server);
            }
            return outsignInstance;
        } else if(server.equals("SERVER_SOA_PC")) {
            if (soaPcInstance == null) {
                soaPcInstance = new TodoProcessApi(server);
            }
            return soaPcInstance;
        } else if(server.equals("SERVER_MONITOR")) {
            if (monitorInstance == null) {
                monitorInstance = new TodoProcessApi(server);
            }
            return monitorInstance;
        } else if(server.equals("SERVER_SELF_HELP_RESUME")) {
            if (selfHelpResumeInstance == null) {
                selfHelpResumeInstance = new TodoProcessApi(server);
            }
            return selfHelpResumeInstance;
        } else if(server.equals("SERVER_BPM")) {
            if (bpmInstance == null) {
                bpmInstance = new TodoProcessApi(server);
            }
            return bpmInstance;
        } else if(server.equals("SERVER_OAPI")) {
            if (oapiInstance == null) {
                oapiInstance = new TodoProcessApi(server);
            }
            return oapiInstance;
        } else {
            // This is the only cache not tied to one name. The server passed on the first
            // unmatched call decides where every later unmatched name is sent, and nothing here
            // resets it.
            if (defaultInstance == null) {
                defaultInstance = new TodoProcessApi(server);
            }
            return defaultInstance;
        }
    }

    public k<BaseResponse<List<ProcessTypeBean>>> getProcessTypesByParticipant(String partiCipant,
                                                                               String type) {
        return service.getProcessTypesByParticipant(partiCipant, type);
    }

    public k<BaseResponse<List<ProcessTypeBean>>> getProcessTypesByEmpId(String empId) {
        return service.getProcessTypesByEmpId(empId);
    }

    // 流程审批
    public k<BaseResponse> postParams(Map<String, String> maps) {
        // Returns BaseResponse with no type argument, so any payload reaches the caller untyped.
        // getBaseResponse does the same.
        return service.postParams(maps);
    }

    public k<BaseResponse<Object>> submitRequestBody(h0 body) {
        return service.submitRequestBody(body);
    }

    /**
     * The paging arguments come first here, pageSize before pageNumber. In most other list methods
     * the employee id leads instead.
     */
    public k<BaseResponse<List<ProcessBean>>> getProcessList(int pageSize,
                                                             int pageNumber,
                                                             String partiCipant,
                                                             String processDefName,
                                                             String processInstID,
                                                             String appler,
                                                             String condition,
                                                             String startTime,
                                                             String endTime,
                                                             String phone) {
        return service.getProcessList(pageSize, pageNumber, partiCipant, processDefName, processInstID,
                appler, condition, startTime, endTime, phone);
    }

    public k<BaseResponse<List<AttendanceDetailBean>>> getAttendanceDetails(String processDefName,
                                                                            String processId) {
        return service.getAttendanceDetails(processDefName, processId);
    }

    public k<BaseResponse<List<ProcessNodeBean>>> getProcessNodes(String empId, String processId) {
        return service.getProcessNodes(empId, processId);
    }

    public k<BaseResponse<List<ProcessNodeBean>>> getProcessNodesByBody(h0 body) {
        return service.getProcessNodesByBody(body);
    }

    public k<BaseResponse<List<NodeUserInfoBean>>> getNodeUsers(h0 body) {
        return service.getNodeUsers(body);
    }

    public k<BaseResponse<List<ProcessTalkBean>>> getProcessTalks(String processId) {
        return service.getProcessTalks(processId);
    }

    public k<BaseResponse<List<ProcessTalkBean>>> getProcessTalksByBody(h0 body) {
        return service.getProcessTalksByBody(body);
    }

    public k<BaseResponse<List<ProcessExtraBean>>> getProcessExtras(String processDefName, String processId) {
        return service.getProcessExtras(processDefName, processId);
    }

    // 流程驳回
    public k<ProcessRejectNodeBean> getRejectNode(h0 requestBody) {
        // The result is a ProcessRejectNodeBean itself, not wrapped in BaseResponse as in most
        // methods here, so callers read the bean directly.
        return service.getRejectNode(requestBody);
    }

    public k<BaseResponse<List<ProcessRejectNodeBean.ParticipantBean>>> getRejectParticipants(
            h0 body) {
        return service.getRejectParticipants(body);
    }

    /**
     * Returns a plain map with no BaseResponse wrapper. Keys and values are whatever the service
     * yields.
     */
    public k<Map<String, Object>> getSearchMap(h0 requestBody) {
        return service.getSearchMap(requestBody);
    }

    public k<BaseResponse<Object>> submitForm(h0 body) {
        return service.submitForm(body);
    }

    /**
     * pageSize comes before pageNumber, and both follow processDefName.
     */
    public k<BaseResponse<List<ProcessBean>>> getTodoProcesses(
            String empId, String processDefName, int pageSize, int pageNumber, String type) {
        return service.getTodoProcesses(empId, processDefName, pageSize, pageNumber, type);
    }

    public k<BaseResponse<List<ProcessBean>>> getProcessesByBody(h0 body) {
        return service.getProcessesByBody(body);
    }

    public k<BaseResponse<List<ProcessBean>>> getProcessesByApplier(
            String empId, String processDefName,
            String appler, String processInstId,
            int pageSize, int pageNumber, String type) {
        return service.getProcessesByApplier(empId, processDefName, appler, processInstId, pageSize, pageNumber, type);
    }

    public k<BaseResponse<List<ProcessBean>>> getProcessesPage(
            String empId, String processDefName,
            int pageSize, int pageNumber) {
        return service.getProcessesPage(empId, processDefName, pageSize, pageNumber);
    }

    public k<BaseResponse<List<ProcessBean>>> getProcessPageByBody(h0 body) {
        return service.getProcessPageByBody(body);
    }

    public k<BaseResponse<List<ProcessBean>>> getProcessesByDateRange(String empId,
                                                                      String processDefName,
                                                                      String appler,
                                                                      String processInstId,
                                                                      int pageSize, int pageNumber,
                                                                      String startTime,
                                                                      String endTime) {
        return service.getProcessesByDateRange(empId, processDefName, appler, processInstId,
                pageSize, pageNumber, startTime, endTime);
    }

    public k<ProcessTalkNodeBean> getTalkNode(h0 body) {
        // Returns ProcessTalkNodeBean directly, while getTalkParticipants wraps its nested
        // ParticipantBean list in BaseResponse.
        return service.getTalkNode(body);
    }

    // 获取流程类型
    public k<BaseResponse<List<ProcessTypeBean>>> getProcessTypesByPhone(String partiCipant,
                                                                         String phone) {
        return service.getProcessTypesByPhone(partiCipant, phone);
    }

    public k<BaseResponse<List<TodoProcessTypeBean>>> getTodoProcessTypes(
            String empId, String phone) {
        return service.getTodoProcessTypes(empId, phone);
    }

    public k<BaseResponse<List<ProcessBean>>> getProcessPageByDef(
            String empId, String processDefName,
            int pageSize, int pageNumber) {
        return service.getProcessPageByDef(empId, processDefName, pageSize, pageNumber);
    }

    public k<BaseResponse<List<ProcessBean>>> getProcessPageByRequest(h0 requestBody) {
        return service.getProcessPageByRequest(requestBody);
    }

    /**
     * Takes the same arguments in the same order as getProcessesByDateRange. The only difference
     * is that the page number is named page here.
     */
    public k<BaseResponse<List<ProcessBean>>> getProcessesByApplicantRange(String empId,
                                                                           String processDefName,
                                                                           String appler,
                                                                           String processInstId,
                                                                           int pageSize,
                                                                           int page,
                                                                           String startTime,
                                                                           String endTime) {
        return service.getProcessesByApplicantRange(empId, processDefName, appler, processInstId,
                pageSize, page, startTime, endTime);
    }

    //查询员工基本信息
    public k<SearchEmpResultBean> searchEmployees(h0 body) {
        // Returns SearchEmpResultBean unwrapped, while getEmployeeEops wraps its nested EopsBean
        // list in BaseResponse.
        return service.searchEmployees(body);
    }

    //查询所属eop
    public k<BaseResponse<List<SearchEmpResultBean.EopsBean>>> getEmployeeEops(h0 body) {
        return service.getEmployeeEops(body);
    }

    public k<BaseResponse<Object>> submitAction(h0 body) {
        return service.submitAction(body);
    }

    public k<SubmitAttendanceResultBean> submitAttendance(h0 body) {
        // Returns SubmitAttendanceResultBean directly rather than inside BaseResponse.
        return service.submitAttendance(body);
    }

    //上传文件
    public k<BaseResponse<UploadFileResultBean>> uploadFile(h0 body) {
        return service.uploadFile(body);
    }

    public k<Map<String, Object>> fetchMap(h0 body) {
        return service.fetchMap(body);
    }

    public k<BaseResponse<Object>> sendRequest(h0 body) {
        return service.sendRequest(body);
    }

    public k<SoaResultBean> getSoaResult(h0 body) {
        return service.getSoaResult(body);
    }

    public k<BaseResponse<Object>> submitOperation(h0 body) {
        return service.submitOperation(body);
    }

    public k<CCHistoryBean> getCcHistory(h0 body) {
        // Returns CCHistoryBean directly rather than inside BaseResponse.
        return service.getCcHistory(body);
    }

    public k<SendMsgResultBean> sendMessage(h0 body) {
        // Returns SendMsgResultBean directly. sendFileMessage follows the same pattern with
        // SendFileMsgResultBean.
        return service.sendMessage(body);
    }

    public k<BaseResponse<Object>> uploadFileBody(@Body d0 body) {
        return service.uploadFileBody(body);
    }

    public k<SendFileMsgResultBean> sendFileMessage(h0 body) {
        return service.sendFileMessage(body);
    }

    //获取员工信息
    public k<BaseResponse<EmpInfoBean>> getEmpInfo(String userid) {
        return service.getEmpInfo(userid);
    }

    public k<SoaResultBean> fetchSoa(h0 body) {
        return service.fetchSoa(body);
    }

    public k<BaseResponse<Object>> postRequest(h0 requestBody) {
        return service.postRequest(requestBody);
    }

    public k<BaseResponse<List<ProcessNodeBean>>> getProcessNodesById(String processId) {
        return service.getProcessNodesById(processId);
    }

    public k<BaseResponse<ExternalInfoBean>> getExternalInfo(String empId, String type, String empType) {
        return service.getExternalInfo(empId, type, empType);
    }

    /**
     * pageSize and pageNumber follow empId and come before processDefName. This order differs from
     * both getProcessList and getProcessesByDateRange.
     */
    public k<BaseResponse<List<ProcessBean>>> getProcessesByEmp(String empId,
                                                                int pageSize, int pageNumber,
                                                                String processDefName,
                                                                String condition,
                                                                String processInstId,
                                                                String startTime, String endTime) {
        return service.getProcessesByEmp(empId, pageSize, pageNumber, processDefName, condition, processInstId,
                startTime, endTime);
    }

    public k<BaseResponse<List<SubDetailFileBean>>> getSubDetailFiles(String relationId) {
        return service.getSubDetailFiles(relationId);
    }

    public k<BaseResponse<CanOperateOrLookBean>> getOperateAuth(String empId, String processdefname, String processId) {
        // The argument order is empId, then processdefname, then processId, which differs from
        // getProcessHead where processDefName leads.
        return service.getOperateAuth(empId, processdefname, processId);
    }

    public k<BaseResponse<List<TypeDesc>>> getDictItems(String dictids, String dictTypes) {
        return service.getDictItems(dictids, dictTypes);
    }

    public k<BaseResponse<Map<String, List<TypeGroupDesc.Desc>>>> getDictGroups(String dictTypes) {
        // Results are grouped by key, each holding a list of TypeGroupDesc.Desc. getDictItems
        // returns one flat list for the same dictTypes argument.
        return service.getDictGroups(dictTypes);
    }

    public k<SoaResultBean> fetchSoaResult(h0 requestBody) {
        return service.fetchSoaResult(requestBody);
    }

    public k<Map<String, Object>> fetchMapResult(h0 requestBody) {
        return service.fetchMapResult(requestBody);
    }

    public k<SoaResultBean> postSoaRequest(h0 requestBody) {
        return service.postSoaRequest(requestBody);
    }

    public k<SoaResultBean> sendSoaRequest(h0 requestBody) {
        return service.sendSoaRequest(requestBody);
    }

    public k<SoaResultBean> submitSoaRequest(h0 requestBody) {
        return service.submitSoaRequest(requestBody);
    }

    public k<SoaResultBean> querySoaRequest(h0 requestBody) {
        return service.querySoaRequest(requestBody);
    }

    public k<SoaResultBean> requestSoaData(h0 requestBody) {
        return service.requestSoaData(requestBody);
    }

    public k<SoaResultBean> loadSoaData(h0 requestBody) {
        return service.loadSoaData(requestBody);
    }

    public k<SoaResultBean> callSoaService(h0 requestBody) {
        return service.callSoaService(requestBody);
    }

    public k<SoaResultBean> invokeSoaService(h0 requestBody) {
        return service.invokeSoaService(requestBody);
    }

    public k<BaseResponse<PostBean>> getPost(String orgId) {
        return service.getPost(orgId);
    }

    /**
     * page comes before limit, and both are forwarded without a range check.
     */
    public k<BaseResponse<List<PostBean.PostItemBean>>> getPostPage(String postName, int page, int limit) {
        // Returns a list of the nested PostItemBean, not PostBean itself as getPost does.
        return service.getPostPage(postName, page, limit);
    }

    /**
     * Same argument order as getPostPage: name filter, then page, then limit.
     */
    public k<BaseResponse<List<PropertyItemBean>>> getPropertyPage(String zcmingcheng, int page, int limit) {
        return service.getPropertyPage(zcmingcheng, page, limit);
    }

    public k<BaseResponse<SalaryBean>> getSalary(String salaryLevelClass, String salaryLevelGrade) {
        return service.getSalary(salaryLevelClass, salaryLevelGrade);
    }

    public k<SoaResultBean> postSoaForm(h0 requestBody) {
        return service.postSoaForm(requestBody);
    }

    public k<SoaResultBean> sendSoaForm(h0 requestBody) {
        return service.sendSoaForm(requestBody);
    }

    public k<SoaResultBean> submitSoaForm(h0 requestBody) {
        return service.submitSoaForm(requestBody);
    }

    public k<SoaResultBean> querySoaForm(h0 requestBody) {
        return service.querySoaForm(requestBody);
    }

    public k<BaseResponse<List<ProcessDetailNewItemBean>>> getDetailNewItems(String processDefName, String processId, String activityId) {
        // processDefName, processId and activityId are forwarded in that order.
        // getDetailNewItemsByBody returns the same result type from a body instead.
        return service.getDetailNewItems(processDefName, processId, activityId);
    }

    public k<BaseResponse<Object>> submitPayload(h0 requestBody) {
        return service.submitPayload(requestBody);
    }

    /**
     * pageNum comes before pageSize here, the reverse of getProcessList and getTodoProcesses.
     * Swapping the two still compiles, since both are int.
     */
    public k<BaseResponse<SubDetailBean>> getSubDetail(String processDefName, String processId, String exhibitionCode, int pageNum, int pageSize) {
        return service.getSubDetail(processDefName, processId, exhibitionCode, pageNum, pageSize);
    }

    public k<BaseResponse<List<ProcessName>>> getProcessNames() {
        return service.getProcessNames();
    }

    public k<BaseResponse<ProcessHeadBean>> getProcessHead(String processDefName, String processId) {
        return service.getProcessHead(processDefName, processId);
    }

    public k<BaseResponse<List<OpinionBean>>> getOpinions(String empId) {
        // getOpinions returns a list for one employee. getOpinion below takes serId, empId,
        // empName and approvalTemp in that order and returns a single bean.
        return service.getOpinions(empId);
    }

    public k<BaseResponse<OpinionBean>> getOpinion(String serId, String empId, String empName, String approvalTemp) {
        return service.getOpinion(serId, empId, empName, approvalTemp);
    }

    public k<BaseResponse<Object>> callApproval(String serId) {
        return service.callApproval(serId);
    }

    /**
     * Values are Long. A key absent from the returned map yields null from get, not zero.
     */
    public k<BaseResponse<Map<String, Long>>> getCountMap() {
        return service.getCountMap();
    }

    public k<BaseResponse<SignDayInfoBean>> getSignDay(h0 requestBody) {
        return service.getSignDay(requestBody);
    }

    public k<BaseResponse<SignMonthInfoBean>> getSignMonth(h0 requestBody) {
        return service.getSignMonth(requestBody);
    }

    public k<BaseResponse<Object>> submitSignBody(h0 body) {
        return service.submitSignBody(body);
    }

    public k<BaseResponse<Object>> submitSignMark(h0 requestBody) {
        return service.submitSignMark(requestBody);
    }

    public k<BaseResponse<List<SignDetailBean>>> getSignDetails(h0 body) {
        return service.getSignDetails(body);
    }

    public k<BaseResponse<SignIntervalBean>> getSignInterval(h0 body) {
        return service.getSignInterval(body);
    }

    public k<BaseResponse<AttendanceDateBean>> getAttendanceDates(String empId,
                                                                  String JbType
            , String startDate
            , String endDate) {
        // The date strings and JbType go through as given, and no format is checked here.
        return service.getAttendanceDates(empId, JbType, startDate, endDate);
    }

    public k<BaseResponse<List<AppealDateBean>>> getAppealDates(h0 body) {
        return service.getAppealDates(body);
    }

    public k<BaseResponse<List<MenuBean>>> searchMenus(String empId, String orgId, String searchContent) {
        return service.searchMenus(empId, orgId, searchContent);
    }

    public k<BaseResponse<SearchResultBean>> searchResults(String empId, String orgId, String searchContent) {
        return service.searchResults(empId, orgId, searchContent);
    }

    public k<BaseResponse<ProcessDescBean>> getProcessDesc(String processDefName) {
        return service.getProcessDesc(processDefName);
    }

    public k<BaseResponse<Map<String, Object>>> postWithSession(String sessionId, h0 requestBody) {
        return service.postWithSession(sessionId, requestBody);
    }

    public k<BaseResponse<Object>> sendBodyObject(h0 requestBody) {
        return service.sendBodyObject(requestBody);
    }

    public k<BaseResponse<Map<String, Object>>> postWithSessionAlt(String sessionId, h0 requestBody) {
        return service.postWithSessionAlt(sessionId, requestBody);
    }

    public k<BaseResponse<Object>> postBodyAction(@Body h0 requestBody) {
        return service.postBodyAction(requestBody);
    }

    public k<BaseResponse<Object>> postActionBody(h0 requestBody) {
        return service.postActionBody(requestBody);
    }

    public k<BaseResponse<UnclearLoanBean>> getUnclearLoan(String sessionId, h0 requestBody) {
        // sessionId comes first, then the body, as in postWithSession.
        return service.getUnclearLoan(sessionId, requestBody);
    }

    public k<BaseResponse<List<HomeMenuBean>>> getHomeMenus(String userId, String type) {
        return service.getHomeMenus(userId, type);
    }

    public k<BaseResponse<Object>> submitMenu(String userId, String menids, String type) {
        // userId, menids and type are forwarded in this order. getHomeMenus takes userId and type
        // without menids.
        return service.submitMenu(userId, menids, type);
    }

    public k<BaseResponse<Map<String, Object>>> postSession(String sessionId, h0 requestBody) {
        return service.postSession(sessionId, requestBody);
    }

    public k<BaseResponse<Object>> sendFormRequest(h0 body) {
        return service.sendFormRequest(body);
    }

    public k<BaseResponse<SignUserInfoBean>> getSignUser(h0 body) {
        return service.getSignUser(body);
    }

    public k<BaseResponse<SignFaceInfoBean>> getSignFace(h0 body) {
        return service.getSignFace(body);
    }

    public k<BaseResponse<ProcessApplierBean>> getApplier(h0 requestBody) {
        return service.getApplier(requestBody);
    }

    public k<BaseResponse<ProcessPathBean>> getProcessPath(h0 requestBody) {
        return service.getProcessPath(requestBody);
    }

    public k<BaseResponse<List<ProcessDetailNewItemBean>>> getDetailNewItemsByBody(h0 requestBody) {
        return service.getDetailNewItemsByBody(requestBody);
    }

    public k<BaseResponse<List<List<ComponentBean>>>> getComponentLists(h0 requestBody) {
        // Each element is itself a list of components. getComponents returns a flat list instead.
        return service.getComponentLists(requestBody);
    }

    public k<BaseResponse<Object>> sendPostRequest(h0 requestBody) {
        return service.sendPostRequest(requestBody);
    }

    public k<BaseResponse<Object>> submitData(h0 requestBody) {
        return service.submitData(requestBody);
    }

    @Deprecated
    public k<BaseResponse<Object>> submitDeprecated(h0 requestBody) {
        return service.submitDeprecated(requestBody);
    }

    public k<BaseResponse<Object>> submitRecord(h0 requestBody) {
        return service.submitRecord(requestBody);
    }

    public k<BaseResponse<List<OAProcessBean>>> getOaProcesses(h0 requestBody) {
        return service.getOaProcesses(requestBody);
    }

    public k<BaseResponse<List<OAProcessBean>>> getOaProcessesAlt(h0 requestBody) {
        return service.getOaProcessesAlt(requestBody);
    }

    public k<BaseResponse<List<ComponentBean>>> getComponents(h0 requestBody) {
        return service.getComponents(requestBody);
    }

    public k<BaseResponse<Object>> submitContent(h0 requestBody) {
        return service.submitContent(requestBody);
    }

    // 上传文件
    public k<BaseResponse<Map<String, String>>> uploadFileMsg(d0 file) {
        return service.uploadFileMsg(file);
    }

    // 流程讨论获取参与人
    public k<BaseResponse<List<ProcessTalkNodeBean.ParticipantBean>>> getTalkParticipants(h0 requestBody) {
        return service.getTalkParticipants(requestBody);
    }

    public k<BaseResponse<Object>> submitDetail(h0 requestBody) {
        return service.submitDetail(requestBody);
    }

    public k<BaseResponse<Map<String, String>>> getMapStrings(h0 requestBody) {
        return service.getMapStrings(requestBody);
    }

    public k<BaseResponse<TripCostBean>> getTripCost(String apiCode, h0 requestBody) {
        // apiCode is forwarded as the first argument, ahead of the body. getMatter, getMapByApi,
        // getMapByApiAlt, getMapApi and getMapWithApi follow the same order.
        return service.getTripCost(apiCode, requestBody);
    }

    public k<BaseResponse<MatterResultBean>> getMatter(String apiCode, h0 requestBody) {
        return service.getMatter(apiCode, requestBody);
    }

    public k<BaseResponse<Map<String, String>>> getMapByApi(String apiCode, h0 requestBody) {
        return service.getMapByApi(apiCode, requestBody);
    }

    public k<BaseResponse<Map<String, String>>> getMapByApiAlt(String apiCode, h0 requestBody) {
        return service.getMapByApiAlt(apiCode, requestBody);
    }

    public k<BaseResponse<Map<String, String>>> getMapByEmp(String empId) {
        // Keyed by empId only, with no body. Keys and values are both strings.
        return service.getMapByEmp(empId);
    }

    public k<BaseResponse<Object>> submitBody(@Body h0 requestBody) {
        return service.submitBody(requestBody);
    }

    public k<BaseResponse<List<SearchProcessTypeBean>>> getSearchProcessTypes(h0 requestBody) {
        return service.getSearchProcessTypes(requestBody);
    }

    public k<BaseResponse<Map<String, Object>>> getMapApi(String apiCode, h0 requestBody) {
        return service.getMapApi(apiCode, requestBody);
    }

    public k<BaseResponse<Map<String, Object>>> getResultMap(h0 requestBody) {
        return service.getResultMap(requestBody);
    }

    public k<BaseResponse<List<AddressItemBean>>> getAddressItems(h0 requestBody) {
        return service.getAddressItems(requestBody);
    }

    public k<BaseResponse<List<AddressItemBean>>> getAddressItemsAlt(h0 requestBody) {
        return service.getAddressItemsAlt(requestBody);
    }

    public k<BaseResponse<List<AddressItemBean>>> queryAddressItems(h0 requestBody) {
        return service.queryAddressItems(requestBody);
    }

    public k<BaseResponse<Object>> sendRequestParam(String reqType, String param, String reqUrl) {
        // reqType, param and reqUrl are passed in this order as plain strings. getNotice takes the
        // same list but returns a NoticeBean.
        return service.sendRequestParam(reqType, param, reqUrl);
    }

    public k<BaseResponse<NoticeBean>> getNotice(String reqType, String param, String reqUrl) {
        return service.getNotice(reqType, param, reqUrl);
    }

    public k<PostInfoBean> getPostInfo(h0 body) {
        // Returns PostInfoBean directly, without the BaseResponse wrapper.
        return service.getPostInfo(body);
    }

    public k<BaseResponse<Object>> submitInfo(h0 body) {
        return service.submitInfo(body);
    }

    public k<BaseResponse> getBaseResponse(h0 requestBody) {
        return service.getBaseResponse(requestBody);
    }

    public k<BaseResponse<List<HomeMenuBean>>> getHomeMenuByBody(h0 requestBody) {
        return service.getHomeMenuByBody(requestBody);
    }

    public k<BaseResponse<SignStatusBean>> getSignStatus(h0 requestBody) {
        return service.getSignStatus(requestBody);
    }

    public k<BaseResponse<Object>> submitRequest(h0 requestBody) {
        return service.submitRequest(requestBody);
    }

    public k<BaseResponse<Map<String, Object>>> getMapWithApi(String apiCode, h0 requestBody) {
        return service.getMapWithApi(apiCode, requestBody);
    }

    public k<BaseResponse<NewSearchProcessResultBean>> getNewSearch(h0 requestBody) {
        return service.getNewSearch(requestBody);
    }

    // 根据流程编码获取流程详情
    public k<BaseResponse<ProcessBean>> getProcessByCondition(String condition, String processId,
                                                             String empId, String phone) {
        // Returns a single ProcessBean rather than a list. condition and processId come before
        // empId and phone.
        return service.getProcessByCondition(condition, processId, empId, phone);
    }

    public k<BaseResponse<Map<String, String>>> getStringMap(h0 requestBody) {
        return service.getStringMap(requestBody);
    }

    public k<BaseResponse<Map<String, String>>> queryStringMap(h0 requestBody) {
        return service.queryStringMap(requestBody);
    }

    // 最新消息搜索
    public k<BaseResponse<List<SearchNewsItemBean>>> searchNews(String empId, String title, String page,
                                                               String limit) {
        return service.searchNews(empId, title, page, limit);
    }

    // 查询通知
    public k<BaseResponse<List<NotificationBean>>> getNotifications(String userId, int pageSize, int page,
                                                                    String paramStr) {
        return service.getNotifications(userId, pageSize, page, paramStr);
    }

    public k<BaseResponse<Map<String, Object>>> queryResultMap(h0 requestBody) {
        return service.queryResultMap(requestBody);
    }

    public k<BaseResponse<Object>> submitChange(h0 body) {
        return service.submitChange(body);
    }

    public k<BaseResponse<Map<String, Object>>> fetchResultMap(h0 body) {
        return service.fetchResultMap(body);
    }

    public k<BaseResponse<Object>> submitEntry(h0 body) {
        return service.submitEntry(body);
    }

    public k<BaseResponse<Object>> submitItem(h0 body) {
        return service.submitItem(body);
    }
}
