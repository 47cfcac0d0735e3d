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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;

/**
 * 待办流程API
 */
public class TodoProcessApi {
    /**
     * Set once in the constructor and never replaced, so every call on one instance uses the same
     * service. Each method below forwards its arguments unchanged, in the same order, to the
     * TodoService endpoint that does its job. No checks, defaults or conversions happen here, so a
     * null, empty or negative argument reaches the service as given.
     */
    private TodoService service;

    /**
     * Shared by every server name that matches none of the seven names checked in getInstance. It
     * is bound to the most recent of those names, recorded in defaultServer.
     */
    private static TodoProcessApi defaultInstance;
    /**
     * Holds the name that defaultInstance was last built for. It is null until the first unmatched
     * name arrives, and getInstance compares against it to decide whether to rebuild.
     */
    private static String defaultServer;
    /**
     * These seven fields each hold the instance for exactly one constant name. They start null,
     * are filled on the first request for that name, and are never replaced afterwards, unlike
     * defaultInstance.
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
        // RetrofitManager resolves the Retrofit for this server name, so the proxy is bound to
        // whatever configuration that name maps to. For the seven cached names, this runs once per
        // name.
        service = RetrofitManager.getRetrofitByServer(server).create(TodoService.class);
    }

    /**
     * Returns the cached instance for the given server name and creates it on first use. Names are
     * compared exactly and case-sensitively against the seven constants below. A null name throws
     * NullPointerException at the first equals call. Any other name, including a known one in
     * different case, falls through to defaultInstance. For example, after getInstance("A"), a
     * call to getInstance("B") rebuilds defaultInstance for "B".
     */
    public static TodoProcessApi getInstance(String server) {
        // The literals are compared with equals, so a misspelled name from a caller does not fail.
        // It silently takes the default branch and gets its own rebuilt instance.
        if (server.equals("SERVER_APP")) {
            // Lazy creation: the first call for this name builds the instance, and every later
            // call skips this block.
            if (appInstance == null) {
                appInstance = new TodoProcessApi(server);
            }
            // Repeated calls with "SERVER_APP" return this same object, so any state it holds is
            // shared by all of those callers.
            return appInstance;
        } else if(server.equals("SERVER_OUTSIGN")) {
            // Same lazy pattern as the branch above, keyed on "SERVER_OUTSIGN".
            if (outsignInstance == null) {
                outsignInstance = new TodoProcessApi(server);
            }
            return outsignInstance;
        } else if(server.equals("SERVER_SOA_PC")) {
            // Same lazy pattern, keyed on "SERVER_SOA_PC".
            if (soaPcInstance == null) {
                soaPcInstance = new TodoProcessApi(server);
            }
            return soaPcInstance;
        } else if(server.equals("SERVER_MONITOR")) {
            // Same lazy pattern, keyed on "SERVER_MONITOR".
            if (monitorInstance == null) {
                monitorInstance = new TodoProcessApi(server);
            }
            return monitorInstance;
        } else if(server.equals("SERVER_SELF_HELP_RESUME")) {
            // Same lazy pattern, keyed on "SERVER_SELF_HELP_RESUME".
            if (selfHelpResumeInstance == null) {
                selfHelpResumeInstance = new TodoProcessApi(server);
            }
            return selfHelpResumeInstance;
        } else if(server.equals("SERVER_BPM")) {
            // Same lazy pattern, keyed on "SERVER_BPM".
            if (bpmInstance == null) {
                bpmInstance = new TodoProcessApi(server);
            }
            return bpmInstance;
        } else if(server.equals("SERVER_OAPI")) {
            // Same lazy pattern, keyed on "SERVER_OAPI", the last of the seven named caches.
            if (oapiInstance == null) {
                oapiInstance = new TodoProcessApi(server);
            }
            return oapiInstance;
        } else {
            // This is the only cache not tied to one name. It is rebuilt whenever an unmatched
            // name differs from the one it was built for.
            if (defaultInstance == null || !server.equals(defaultServer)) {
                // Replacing defaultInstance does not affect callers that already hold the previous
                // object; they keep its service. For example, alternating calls "X", "Y", "X"
                // build three separate instances.
                defaultInstance = new TodoProcessApi(server);
                // The name is recorded only after construction succeeds. If the constructor
                // throws, defaultInstance and defaultServer both keep their earlier values.
                defaultServer = server;
            }
            // When the name repeats the last unmatched one, this returns the existing object
            // without building a new one.
            return defaultInstance;
        }
    }

    /**
     * partiCipant goes first and type second. The list comes back inside BaseResponse, in the same
     * shape as getProcessTypeCounts and getProcessTypesByPhone.
     */
    public Observable<BaseResponse<List<ProcessTypeBean>>> getProcessTypesByParticipant(String partiCipant,
                                                                               String type) {
        return service.seach2GTType(partiCipant, type);
    }

    /**
     * Takes only empId and yields the same ProcessTypeBean list type as the two other type
     * queries, so callers can handle all three results alike.
     */
    public Observable<BaseResponse<List<ProcessTypeBean>>> getProcessTypeCounts(String empId) {
        return service.seach2GZType(empId);
    }

    // 流程审批
    public Observable<BaseResponse> postParams(Map<String, String> maps) {
        // Returns BaseResponse with no type argument, so any payload reaches the caller untyped.
        return service.addItem(maps);
    }

    /**
     * The caller builds the RequestBody. The payload is typed Object, so any data beyond the
     * BaseResponse wrapper must be cast by the caller.
     */
    public Observable<BaseResponse<Object>> changePrice(RequestBody body) {
        return service.updateZCData(body);
    }

    /**
     * Unlike most list methods here, the two paging ints come first. Both are int, so swapping
     * pageSize and pageNumber still compiles and would only show up as wrong pages.
     */
    public Observable<BaseResponse<List<ProcessBean>>> getProcessList(int pageSize,
                                                             int pageNumber,
                                                             String partiCipant,
                                                             String processDefName,
                                                             String processInstID,
                                                             String appler,
                                                             String condition,
                                                             String startTime,
                                                             String endTime,
                                                             String phone) {
        // The two times and the other filters are plain strings in the order listed. Nothing here
        // checks their format, or that startTime precedes endTime.
        return service.searchMergeProcessedV2(pageSize, pageNumber, partiCipant, processDefName, processInstID,
                appler, condition, startTime, endTime, phone);
    }

    /**
     * processDefName comes before processId. getProcessExtras and getProcessHead use the same
     * two-string order.
     */
    public Observable<BaseResponse<List<AttendanceDetailBean>>> getAttendanceDetails(String processDefName,
                                                                            String processId) {
        return service.seachProcessDetails(processDefName, processId);
    }

    /**
     * empId first, then processId. getProcessNodesByBody and getProcessNodesById return the same
     * ProcessNodeBean list from a body or from processId alone.
     */
    public Observable<BaseResponse<List<ProcessNodeBean>>> getProcessNodes(String empId, String processId) {
        return service.seachXQGCAllInfo(empId, processId);
    }

    /**
     * Body-based counterpart of getProcessNodes. Its result can be handled with the same code.
     */
    public Observable<BaseResponse<List<ProcessNodeBean>>> getProcessNodesByBody(RequestBody body) {
        return service.getApprovalData(body);
    }

    /**
     * Returns one NodeUserInfoBean per entry in the wrapped list. The request contents are defined
     * entirely by the caller's body.
     */
    public Observable<BaseResponse<List<NodeUserInfoBean>>> getNodeUsers(RequestBody body) {
        return service.getListEmpInfo(body);
    }

    /**
     * Takes only processId. getProcessTalksByBody returns the same ProcessTalkBean list type from
     * a caller-built body.
     */
    public Observable<BaseResponse<List<ProcessTalkBean>>> getProcessTalks(String processId) {
        return service.seachXQGTProcess(processId);
    }

    public Observable<BaseResponse<List<ProcessTalkBean>>> getProcessTalksByBody(RequestBody body) {
        return service.getCommunicateList(body);
    }

    /**
     * Uses the same two-string order as getAttendanceDetails but yields ProcessExtraBean entries.
     */
    public Observable<BaseResponse<List<ProcessExtraBean>>> getProcessExtras(String processDefName, String processId) {
        return service.seachProcessFjDetails(processDefName, processId);
    }

    // 流程驳回
    public Observable<ProcessRejectNodeBean> getRejectNode(RequestBody requestBody) {
        // The result is ProcessRejectNodeBean itself, not wrapped in BaseResponse. Callers
        // therefore read its own fields rather than a BaseResponse wrapper.
        return service.queryRollbackActivites(requestBody);
    }

    /**
     * Returns the nested ParticipantBean type of ProcessRejectNodeBean, this time wrapped in
     * BaseResponse, so the two reject lookups differ in shape.
     */
    public Observable<BaseResponse<List<ProcessRejectNodeBean.ParticipantBean>>> getRejectParticipants(
            RequestBody body) {
        return service.getPreviousActivities(body);
    }

    /**
     * The reply arrives as a raw Map<String, Object>. Callers must look up keys and cast values
     * themselves.
     */
    public Observable<Map<String, Object>> rollbackToNode(RequestBody requestBody) {
        return service.setRollback(requestBody);
    }

    /**
     * The body is built by the caller, and the payload is Object-typed as in changePrice.
     */
    public Observable<BaseResponse<Object>> postItemRecord(RequestBody body) {
        return service.addItem2(body);
    }

    /**
     * Arguments go in the order empId, processDefName, pageSize, pageNumber, type. Here the paging
     * ints follow the two strings.
     */
    public Observable<BaseResponse<List<ProcessBean>>> getTodoProcesses(
            String empId, String processDefName, int pageSize, int pageNumber, String type) {
        return service.seachCommunicate(empId, processDefName, pageSize, pageNumber, type);
    }

    /**
     * Body-based list query returning the same ProcessBean list type as the parameter-based ones
     * around it.
     */
    public Observable<BaseResponse<List<ProcessBean>>> getProcessesByBody(RequestBody body) {
        return service.getMyCommunicateList(body);
    }

    /**
     * appler and processInstId sit between processDefName and the paging ints. The trailing type
     * matches getTodoProcesses.
     */
    public Observable<BaseResponse<List<ProcessBean>>> getProcessesByApplier(
            String empId, String processDefName,
            String appler, String processInstId,
            int pageSize, int pageNumber, String type) {
        return service.seachCommunicateFiltered(empId, processDefName, appler, processInstId, pageSize, pageNumber, type);
    }

    /**
     * The four-argument form has no type or filters. getProcessPageByDef takes the identical four
     * arguments but goes to a different endpoint.
     */
    public Observable<BaseResponse<List<ProcessBean>>> getProcessesPage(
            String empId, String processDefName,
            int pageSize, int pageNumber) {
        return service.seachInformProcessed(empId, processDefName, pageSize, pageNumber);
    }

    /**
     * Another body-based ProcessBean list. The paging, if any, is inside the caller's body.
     */
    public Observable<BaseResponse<List<ProcessBean>>> getProcessPageByBody(RequestBody body) {
        return service.getMyCopySendList(body);
    }

    /**
     * Takes eight arguments in the order shown, with the date range last. It is the same order as
     * getProcessesByApplicantRange, but the endpoint differs.
     */
    public Observable<BaseResponse<List<ProcessBean>>> getProcessesByDateRange(String empId,
                                                                      String processDefName,
                                                                      String appler,
                                                                      String processInstId,
                                                                      int pageSize, int pageNumber,
                                                                      String startTime,
                                                                      String endTime) {
        return service.seachInformProcessedFiltered(empId, processDefName, appler, processInstId,
                pageSize, pageNumber, startTime, endTime);
    }

    /**
     * Returns ProcessTalkNodeBean unwrapped. Its nested ParticipantBean list is fetched wrapped by
     * getTalkParticipants, mirroring the reject-node pair.
     */
    public Observable<ProcessTalkNodeBean> getTalkNode(RequestBody body) {
        return service.queryGouTongActivities(body);
    }

    // 获取流程类型
    public Observable<BaseResponse<List<ProcessTypeBean>>> getProcessTypesByPhone(String partiCipant,
                                                                         String phone) {
        // partiCipant comes first and phone second. The result shape matches
        // getProcessTypesByParticipant.
        return service.searchMergeTypeNum(partiCipant, phone);
    }

    public Observable<BaseResponse<List<TodoProcessTypeBean>>> getTodoProcessTypes(
            String empId, String phone) {
        return service.searchMergeTypeNumV2(empId, phone);
    }

    /**
     * Uses the same four arguments in the same order as getProcessesPage.
     */
    public Observable<BaseResponse<List<ProcessBean>>> getProcessPageByDef(
            String empId, String processDefName,
            int pageSize, int pageNumber) {
        return service.seach3Daiban(empId, processDefName, pageSize, pageNumber);
    }

    /**
     * Body-based counterpart returning a ProcessBean list.
     */
    public Observable<BaseResponse<List<ProcessBean>>> getProcessPageByRequest(RequestBody requestBody) {
        return service.searchNew2DealtListV2(requestBody);
    }

    /**
     * The sixth argument is named page but fills the same slot that pageNumber fills in
     * getProcessesByDateRange.
     */
    public Observable<BaseResponse<List<ProcessBean>>> getProcessesByApplicantRange(String empId,
                                                                           String processDefName,
                                                                           String appler,
                                                                           String processInstId,
                                                                           int pageSize,
                                                                           int page,
                                                                           String startTime,
                                                                           String endTime) {
        return service.seach3DaibanFiltered(empId, processDefName, appler, processInstId,
                pageSize, page, startTime, endTime);
    }

    //查询员工基本信息
    public Observable<SearchEmpResultBean> searchEmployees(RequestBody body) {
        // SearchEmpResultBean comes back unwrapped. Its nested EopsBean list is fetched wrapped by
        // getEmployeeEops.
        return service.searchNode(body);
    }

    //查询所属eop
    public Observable<BaseResponse<List<SearchEmpResultBean.EopsBean>>> getEmployeeEops(RequestBody body) {
        // Returns the EopsBean type nested in SearchEmpResultBean, this time inside BaseResponse.
        return service.getCommonlyEmpInfo(body);
    }

    /**
     * The payload is Object-typed. Callers here have only the BaseResponse wrapper to read.
     */
    public Observable<BaseResponse<Object>> addUsedEmp(RequestBody body) {
        return service.runInCommonly(body);
    }

    /**
     * Returns SubmitAttendanceResultBean directly, not inside BaseResponse.
     */
    public Observable<SubmitAttendanceResultBean> submitAttendance(RequestBody body) {
        return service.initiateKybt(body);
    }

    //上传文件
    public Observable<BaseResponse<UploadFileResultBean>> uploadFile(RequestBody body) {
        // Takes a plain RequestBody, whereas uploadFileBody and uploadFileMsg take a
        // MultipartBody. The caller must build the matching body type for each.
        return service.uploadFile(body);
    }

    /**
     * Like rollbackToNode, the reply is a raw Map<String, Object> that callers read by key.
     */
    public Observable<Map<String, Object>> assistProcess(RequestBody body) {
        return service.setXieBan(body);
    }

    /**
     * Body built by the caller; the result is an Object-typed BaseResponse.
     */
    public Observable<BaseResponse<Object>> sendNoticeMessage(RequestBody body) {
        return service.pushCommunicateMsg(body);
    }

    /**
     * Returns SoaResultBean, the same unwrapped type as markProcessesRead and the submit methods
     * below.
     */
    public Observable<SoaResultBean> sendCc(RequestBody body) {
        return service.setGaoZhi(body);
    }

    /**
     * Same body-in, Object-payload-out shape as sendNoticeMessage.
     */
    public Observable<BaseResponse<Object>> pushCopySend(RequestBody body) {
        return service.pushCopySendMsg(body);
    }

    /**
     * Returns CCHistoryBean itself, with no BaseResponse wrapper.
     */
    public Observable<CCHistoryBean> getCcHistory(RequestBody body) {
        return service.queryOneProcessDetail(body);
    }

    /**
     * Returns SendMsgResultBean unwrapped. sendFileMessage has the matching SendFileMsgResultBean.
     */
    public Observable<SendMsgResultBean> sendMessage(RequestBody body) {
        return service.setGouTong(body);
    }

    /**
     * Takes a MultipartBody, so its parts must be assembled by the caller before this call.
     */
    public Observable<BaseResponse<Object>> uploadFileBody(@Body MultipartBody body) {
        return service.pushCommunicateFile(body);
    }

    /**
     * Despite its name, this takes a plain RequestBody, not a multipart body.
     */
    public Observable<SendFileMsgResultBean> sendFileMessage(RequestBody body) {
        return service.uploadFileByFilepath(body);
    }

    //获取员工信息
    public Observable<BaseResponse<EmpInfoBean>> getEmpInfo(String userid) {
        // Takes the id in userid and returns one EmpInfoBean wrapped in BaseResponse.
        return service.getEmpInfo(userid);
    }

    /**
     * Returns SoaResultBean, while markCopySendsRead returns BaseResponse. The two read-marking
     * calls must be checked differently.
     */
    public Observable<SoaResultBean> markProcessesRead(RequestBody body) {
        return service.updateGaoZhiYIsyd(body);
    }

    /**
     * Result is BaseResponse with an Object payload.
     */
    public Observable<BaseResponse<Object>> markCopySendsRead(RequestBody requestBody) {
        return service.readCopySend(requestBody);
    }

    /**
     * Takes processId alone, unlike getProcessNodes, which also needs empId. Both return the same
     * list type.
     */
    public Observable<BaseResponse<List<ProcessNodeBean>>> getProcessNodesById(String processId) {
        return service.seachXQGCNextInfo(processId);
    }

    /**
     * Arguments go in the order empId, type, empType, and all are strings passed as given.
     */
    public Observable<BaseResponse<ExternalInfoBean>> getExternalInfo(String empId, String type, String empType) {
        return service.getEmpFqInfo(empId, type, empType);
    }

    /**
     * Here empId comes first, then the paging ints, then the filters. This differs from
     * getProcessList, where the ints come first.
     */
    public Observable<BaseResponse<List<ProcessBean>>> getProcessesByEmp(String empId,
                                                                int pageSize, int pageNumber,
                                                                String processDefName,
                                                                String condition,
                                                                String processInstId,
                                                                String startTime, String endTime) {
        // processInstId sits after condition here, whereas getProcessList passes processInstID
        // before appler and condition.
        return service.getEmp2Sponsored(empId, pageSize, pageNumber, processDefName, condition, processInstId,
                startTime, endTime);
    }

    /**
     * Looks up by relationId alone and returns a SubDetailFileBean list.
     */
    public Observable<BaseResponse<List<SubDetailFileBean>>> getSubDetailFiles(String relationId) {
        return service.seachProcessInfoFjDetails(relationId);
    }

    /**
     * Arguments go in the order empId, processdefname, processId. A single CanOperateOrLookBean
     * comes back wrapped.
     */
    public Observable<BaseResponse<CanOperateOrLookBean>> getOperateAuth(String empId, String processdefname, String processId) {
        return service.getEmpSpCkInfo(empId, processdefname, processId);
    }

    /**
     * Both arguments are single strings. Whether they carry one id or several is decided by the
     * caller's formatting.
     */
    public Observable<BaseResponse<List<TypeDesc>>> getDictItems(String dictids, String dictTypes) {
        return service.getDictInfo(dictids, dictTypes);
    }

    /**
     * The payload is a map from String keys to lists of TypeGroupDesc.Desc, so callers look up
     * each group by its key.
     */
    public Observable<BaseResponse<Map<String, List<TypeGroupDesc.Desc>>>> getDictGroups(String dictTypes) {
        return service.getDictInfoById(dictTypes);
    }

    /**
     * This and the submit methods through submitAppointAndRemoval all take a caller-built body and
     * return SoaResultBean unwrapped.
     */
    public Observable<SoaResultBean> submitAffair(RequestBody requestBody) {
        return service.initiateJiaWu(requestBody);
    }

    /**
     * Unlike the neighbouring submit methods, this returns a raw Map<String, Object>.
     */
    public Observable<Map<String, Object>> checkParentingVacation(RequestBody requestBody) {
        return service.checkYuErDay(requestBody);
    }

    /**
     * Same body-in, SoaResultBean-out shape as submitAffair.
     */
    public Observable<SoaResultBean> submitApplyTest(RequestBody requestBody) {
        return service.initRequestTest(requestBody);
    }

    /**
     * Same shape as submitAffair.
     */
    public Observable<SoaResultBean> submitApplyTransfer(RequestBody requestBody) {
        return service.initDiaodong(requestBody);
    }

    /**
     * Same shape as submitAffair.
     */
    public Observable<SoaResultBean> submitApplyUpgrade(RequestBody requestBody) {
        return service.initJinji(requestBody);
    }

    /**
     * Same shape as submitAffair.
     */
    public Observable<SoaResultBean> submitApproveFullMember(RequestBody requestBody) {
        return service.initZhuanzheng(requestBody);
    }

    /**
     * Same shape as submitAffair.
     */
    public Observable<SoaResultBean> submitChangeJobApply(RequestBody requestBody) {
        return service.initZhuangang(requestBody);
    }

    /**
     * Same shape as submitAffair.
     */
    public Observable<SoaResultBean> submitManpowerApply(RequestBody requestBody) {
        return service.initRenlixuqiu(requestBody);
    }

    /**
     * Same shape as submitAffair.
     */
    public Observable<SoaResultBean> submitPromotion(RequestBody requestBody) {
        return service.initJinzhi(requestBody);
    }

    /**
     * Same shape as submitAffair.
     */
    public Observable<SoaResultBean> submitResignation(RequestBody requestBody) {
        return service.initiateQuit(requestBody);
    }

    /**
     * Takes orgId and returns one PostBean. getPostPage returns that bean's nested PostItemBean
     * entries instead.
     */
    public Observable<BaseResponse<PostBean>> getPost(String orgId) {
        return service.getPostForOrg(orgId);
    }

    /**
     * The page index comes before limit. getPropertyPage uses the same order.
     */
    public Observable<BaseResponse<List<PostBean.PostItemBean>>> getPostPage(String postName, int page, int limit) {
        return service.getPostByName(postName, page, limit);
    }

    /**
     * zcmingcheng is passed first, then page and limit, both as ints.
     */
    public Observable<BaseResponse<List<PropertyItemBean>>> getPropertyPage(String zcmingcheng, int page, int limit) {
        return service.getZcList(zcmingcheng, page, limit);
    }

    /**
     * Takes two strings, class then grade, and returns one SalaryBean.
     */
    public Observable<BaseResponse<SalaryBean>> getSalary(String salaryLevelClass, String salaryLevelGrade) {
        return service.getWagesInfo(salaryLevelClass, salaryLevelGrade);
    }

    /**
     * Same body-in, SoaResultBean-out shape as submitAffair.
     */
    public Observable<SoaResultBean> submitRewardsPunishments(RequestBody requestBody) {
        return service.initiateRewardPunishment(requestBody);
    }

    /**
     * Same shape as submitAffair.
     */
    public Observable<SoaResultBean> submitTransferVacation(RequestBody requestBody) {
        return service.initiateTiaoXiu(requestBody);
    }

    /**
     * Same shape as submitAffair.
     */
    public Observable<SoaResultBean> submitWorkOvertime(RequestBody requestBody) {
        return service.initiateJiaBan(requestBody);
    }

    /**
     * The last of the SoaResultBean submit methods.
     */
    public Observable<SoaResultBean> submitAppointAndRemoval(RequestBody requestBody) {
        return service.initRenmian(requestBody);
    }

    /**
     * activityId is the third argument, after the same two strings used by getAttendanceDetails.
     * getDetailNewItemsByBody returns the same list type.
     */
    public Observable<BaseResponse<List<ProcessDetailNewItemBean>>> getDetailNewItems(String processDefName, String processId, String activityId) {
        return service.getProcessDetails2(processDefName, processId, activityId);
    }

    /**
     * Body built by the caller; the payload is Object-typed.
     */
    public Observable<BaseResponse<Object>> agreeWithForm(RequestBody requestBody) {
        return service.saveProcessDetails(requestBody);
    }

    /**
     * pageNum comes before pageSize here, the reverse of getProcessList and getNotifications.
     * Mixing them up still compiles.
     */
    public Observable<BaseResponse<SubDetailBean>> getSubDetail(String processDefName, String processId, String exhibitionCode, int pageNum, int pageSize) {
        return service.search4ProcessDetails(processDefName, processId, exhibitionCode, pageNum, pageSize);
    }

    /**
     * Takes no arguments; the whole ProcessName list is what the endpoint returns.
     */
    public Observable<BaseResponse<List<ProcessName>>> getProcessNames() {
        return service.getProcessList();
    }

    /**
     * Uses the same processDefName-then-processId order as getAttendanceDetails.
     */
    public Observable<BaseResponse<ProcessHeadBean>> getProcessHead(String processDefName, String processId) {
        return service.seachProcessHead(processDefName, processId);
    }

    public Observable<BaseResponse<List<OpinionBean>>> getOpinions(String empId) {
        // getOpinions returns a list for one employee. saveOpinion below takes serId, empId,
        // empName and approvalTemp in that order and returns a single bean.
        return service.getUsdTem(empId);
    }

    public Observable<BaseResponse<OpinionBean>> saveOpinion(String serId, String empId, String empName, String approvalTemp) {
        return service.usdTemAddItem(serId, empId, empName, approvalTemp);
    }

    /**
     * Takes only serId, the same identifier that saveOpinion receives first.
     */
    public Observable<BaseResponse<Object>> deleteOpinion(String serId) {
        return service.usdTemDelete(serId);
    }

    /**
     * The payload map's values are Long. Callers pick the value they need by key.
     */
    public Observable<BaseResponse<Map<String, Long>>> getServerDate() {
        return service.getDate();
    }

    /**
     * Day-level query. getSignMonth takes a body of the same kind and returns SignMonthInfoBean.
     */
    public Observable<BaseResponse<SignDayInfoBean>> getSignDay(RequestBody requestBody) {
        return service.allSignListByDay(requestBody);
    }

    public Observable<BaseResponse<SignMonthInfoBean>> getSignMonth(RequestBody requestBody) {
        return service.allSignListByMonth(requestBody);
    }

    /**
     * Both sign submissions return an Object-typed payload, so callers only read the BaseResponse
     * wrapper.
     */
    public Observable<BaseResponse<Object>> submitSignBody(RequestBody body) {
        return service.userSignFormNew(body);
    }

    public Observable<BaseResponse<Object>> submitSignMark(RequestBody requestBody) {
        return service.userSignApplyForm(requestBody);
    }

    /**
     * Returns a list, whereas getSignInterval returns a single SignIntervalBean.
     */
    public Observable<BaseResponse<List<SignDetailBean>>> getSignDetails(RequestBody body) {
        return service.signLogListByDay(body);
    }

    public Observable<BaseResponse<SignIntervalBean>> getSignInterval(RequestBody body) {
        return service.getCurrentDayQdsj(body);
    }

    /**
     * The parameter spelled JbType goes second, between empId and the date range.
     */
    public Observable<BaseResponse<AttendanceDateBean>> getAttendanceDates(String empId,
                                                                  String JbType
            , String startDate
            , String endDate) {
        return service.getWorkData(empId, JbType, startDate, endDate);
    }

    /**
     * Returns a list of AppealDateBean from a caller-built body.
     */
    public Observable<BaseResponse<List<AppealDateBean>>> getAppealDates(RequestBody body) {
        return service.getApplyStatus(body);
    }

    /**
     * Takes the same three strings as searchResults but returns a MenuBean list rather than one
     * SearchResultBean.
     */
    public Observable<BaseResponse<List<MenuBean>>> searchMenus(String empId, String orgId, String searchContent) {
        return service.getIndex2Menu(empId, orgId, searchContent);
    }

    public Observable<BaseResponse<SearchResultBean>> searchResults(String empId, String orgId, String searchContent) {
        return service.getIndex2MenuV3(empId, orgId, searchContent);
    }

    /**
     * Looks up by processDefName only.
     */
    public Observable<BaseResponse<ProcessDescBean>> getProcessDesc(String processDefName) {
        return service.getProcessExplan(processDefName);
    }

    /**
     * sessionId is passed as its own argument ahead of the body. stopProcess and markTalksRead
     * take the same pair in the same order.
     */
    public Observable<BaseResponse<Map<String, Object>>> rollbackProcess(String sessionId, RequestBody requestBody) {
        return service.rollback(sessionId, requestBody);
    }

    /**
     * The payload is Object-typed.
     */
    public Observable<BaseResponse<Object>> updateReadStatus(RequestBody requestBody) {
        return service.upNewsType(requestBody);
    }

    /**
     * Same sessionId-then-body order as rollbackProcess, with a Map<String, Object> payload.
     */
    public Observable<BaseResponse<Map<String, Object>>> stopProcess(String sessionId, RequestBody requestBody) {
        return service.userStopProcessInst(sessionId, requestBody);
    }

    /**
     * Takes only a body, unlike stopProcess, which also needs sessionId.
     */
    public Observable<BaseResponse<Object>> terminateProcess(@Body RequestBody requestBody) {
        return service.stopData(requestBody);
    }

    /**
     * Body built by the caller; the result is an Object-typed BaseResponse.
     */
    public Observable<BaseResponse<Object>> sendWarning(RequestBody requestBody) {
        return service.warning(requestBody);
    }

    public Observable<BaseResponse<UnclearLoanBean>> getUnclearLoan(String sessionId, RequestBody requestBody) {
        // sessionId comes first, then the body, as in rollbackProcess.
        return service.fillBgtVouHeadAndItem(sessionId, requestBody);
    }

    /**
     * getHomeMenuByBody returns the same HomeMenuBean list type from a body.
     */
    public Observable<BaseResponse<List<HomeMenuBean>>> getHomeMenus(String userId, String type) {
        return service.getYgzj2Menu(userId, type);
    }

    /**
     * Arguments go in the order userId, menids, type. menids is a single string, formatted by the
     * caller.
     */
    public Observable<BaseResponse<Object>> submitMenu(String userId, String menids, String type) {
        return service.ygzjBinding(userId, menids, type);
    }

    /**
     * Same sessionId-then-body order as rollbackProcess.
     */
    public Observable<BaseResponse<Map<String, Object>>> markTalksRead(String sessionId, RequestBody requestBody) {
        return service.updateReadStatusByInstidAndUserid(sessionId, requestBody);
    }

    /**
     * Body only; the payload is Object-typed.
     */
    public Observable<BaseResponse<Object>> markCommunicatesRead(RequestBody body) {
        return service.readCommunicate(body);
    }

    /**
     * getSignFace takes the same kind of body but returns SignFaceInfoBean.
     */
    public Observable<BaseResponse<SignUserInfoBean>> getSignUser(RequestBody body) {
        return service.getUserInfo(body);
    }

    public Observable<BaseResponse<SignFaceInfoBean>> getSignFace(RequestBody body) {
        return service.getFaceUrl(body);
    }

    /**
     * Returns one ProcessApplierBean inside BaseResponse.
     */
    public Observable<BaseResponse<ProcessApplierBean>> getApplier(RequestBody requestBody) {
        return service.getApplyData(requestBody);
    }

    /**
     * Returns one ProcessPathBean inside BaseResponse.
     */
    public Observable<BaseResponse<ProcessPathBean>> getProcessPath(RequestBody requestBody) {
        return service.getActivityPath(requestBody);
    }

    /**
     * Body-based counterpart of getDetailNewItems, with the same element type.
     */
    public Observable<BaseResponse<List<ProcessDetailNewItemBean>>> getDetailNewItemsByBody(RequestBody requestBody) {
        return service.getBusDataValue(requestBody);
    }

    /**
     * The payload is a list of lists, each inner list holding ComponentBean entries, whereas
     * getComponents returns a single flat list.
     */
    public Observable<BaseResponse<List<List<ComponentBean>>>> getComponentLists(RequestBody requestBody) {
        return service.getSubTableList(requestBody);
    }

    /**
     * Body in, Object-typed payload out.
     */
    public Observable<BaseResponse<Object>> submitPublicData(RequestBody requestBody) {
        return service.publicData(requestBody);
    }

    /**
     * Same shape as submitPublicData.
     */
    public Observable<BaseResponse<Object>> postCompleteWorkItem(RequestBody requestBody) {
        return service.devOperation(requestBody);
    }

    /**
     * Marked deprecated, so calls to it draw a compiler warning. It otherwise forwards like the
     * rest.
     */
    @Deprecated
    public Observable<BaseResponse<Object>> submitDeprecated(RequestBody requestBody) {
        return service.bindingSign(requestBody);
    }

    /**
     * Body in, Object-typed payload out.
     */
    public Observable<BaseResponse<Object>> postHandOver(RequestBody requestBody) {
        return service.yunAddApproval(requestBody);
    }

    /**
     * getAllOaProcesses takes the same body type and yields the same OAProcessBean list from a
     * different endpoint.
     */
    public Observable<BaseResponse<List<OAProcessBean>>> getOaProcesses(RequestBody requestBody) {
        return service.getMyFlowTypes(requestBody);
    }

    public Observable<BaseResponse<List<OAProcessBean>>> getAllOaProcesses(RequestBody requestBody) {
        return service.getAllMyFlowTypes(requestBody);
    }

    /**
     * Returns a flat ComponentBean list, unlike getComponentLists.
     */
    public Observable<BaseResponse<List<ComponentBean>>> getComponents(RequestBody requestBody) {
        return service.getFormFieldByActivity(requestBody);
    }

    /**
     * Body in, Object-typed payload out.
     */
    public Observable<BaseResponse<Object>> submitContent(RequestBody requestBody) {
        return service.helpData(requestBody);
    }

    // 上传文件
    public Observable<BaseResponse<Map<String, String>>> uploadFileMsg(MultipartBody file) {
        // Takes a MultipartBody and returns a map of String to String, which callers read by key.
        return service.addProcess(file);
    }

    // 流程讨论获取参与人
    public Observable<BaseResponse<List<ProcessTalkNodeBean.ParticipantBean>>> getTalkParticipants(RequestBody requestBody) {
        // Wrapped list of the ParticipantBean nested in ProcessTalkNodeBean.
        return service.getCommunicateNodeList(requestBody);
    }

    /**
     * Body in, Object-typed payload out.
     */
    public Observable<BaseResponse<Object>> backToActivity(RequestBody requestBody) {
        return service.backData(requestBody);
    }

    /**
     * The payload is a String-to-String map, so any numeric values reach the caller as strings.
     */
    public Observable<BaseResponse<Map<String, String>>> getMenuNums(RequestBody requestBody) {
        return service.getButtonNum(requestBody);
    }

    public Observable<BaseResponse<TripCostBean>> getTripCost(String apiCode, RequestBody requestBody) {
        // apiCode is forwarded as the first argument, ahead of the body. getMatter,
        // getApplyAuthority, submitTrip, queryRole and callApi follow the same order.
        return service.getTripCostInfo(apiCode, requestBody);
    }

    public Observable<BaseResponse<MatterResultBean>> getMatter(String apiCode, RequestBody requestBody) {
        return service.getMatterInfo(apiCode, requestBody);
    }

    public Observable<BaseResponse<Map<String, String>>> getApplyAuthority(String apiCode, RequestBody requestBody) {
        return service.getApplyAuthority(apiCode, requestBody);
    }

    public Observable<BaseResponse<Map<String, String>>> submitTrip(String apiCode, RequestBody requestBody) {
        return service.applyTrip(apiCode, requestBody);
    }

    /**
     * Takes empId alone and returns a String-to-String map.
     */
    public Observable<BaseResponse<Map<String, String>>> getThirdPartyToken(String empId) {
        return service.getThreeConfigureToken(empId);
    }

    /**
     * Takes only a body; the result is an Object-typed BaseResponse.
     */
    public Observable<BaseResponse<Object>> hideDingTravelProcesses(@Body RequestBody requestBody) {
        return service.batchRec(requestBody);
    }

    /**
     * Returns a SearchProcessTypeBean list from a caller-built body.
     */
    public Observable<BaseResponse<List<SearchProcessTypeBean>>> getSearchProcessTypes(RequestBody requestBody) {
        return service.searchAllProcessInfo(requestBody);
    }

    public Observable<BaseResponse<Map<String, Object>>> queryRole(String apiCode, RequestBody requestBody) {
        return service.queryRole(apiCode, requestBody);
    }

    /**
     * Returns a Map<String, Object> payload, the same shape as getLongTimeDescription.
     */
    public Observable<BaseResponse<Map<String, Object>>> getConfigByCode(RequestBody requestBody) {
        return service.loadProcessDictData(requestBody);
    }

    /**
     * This and the next two methods all return AddressItemBean lists, so one adapter can render
     * any of them.
     */
    public Observable<BaseResponse<List<AddressItemBean>>> getCountries(RequestBody requestBody) {
        return service.getCntry(requestBody);
    }

    public Observable<BaseResponse<List<AddressItemBean>>> getCitiesByParent(RequestBody requestBody) {
        return service.getCityByParent(requestBody);
    }

    public Observable<BaseResponse<List<AddressItemBean>>> getTownsByCounty(RequestBody requestBody) {
        return service.getTownByCountyId(requestBody);
    }

    /**
     * Takes three strings in the order reqType, param, reqUrl. getNotice takes the same three but
     * returns a NoticeBean.
     */
    public Observable<BaseResponse<Object>> sendRequestParam(String reqType, String param, String reqUrl) {
        return service.intTracers(reqType, param, reqUrl);
    }

    public Observable<BaseResponse<NoticeBean>> getNotice(String reqType, String param, String reqUrl) {
        return service.intTracersNotice(reqType, param, reqUrl);
    }

    /**
     * Returns PostInfoBean directly, with no BaseResponse wrapper.
     */
    public Observable<PostInfoBean> getPostInfo(RequestBody body) {
        return service.getEmpDetailByUserid(body);
    }

    /**
     * Body in, Object-typed payload out.
     */
    public Observable<BaseResponse<Object>> submitInfo(RequestBody body) {
        return service.returnData(body);
    }

    /**
     * Pairs with getHomeMenuByBody, which returns a HomeMenuBean list.
     */
    public Observable<BaseResponse<Object>> recordRecentlyUsed(RequestBody requestBody) {
        return service.bindingRecentlyUsed(requestBody);
    }

    public Observable<BaseResponse<List<HomeMenuBean>>> getHomeMenuByBody(RequestBody requestBody) {
        return service.getRecentlyUsed(requestBody);
    }

    /**
     * Returns one SignStatusBean inside BaseResponse.
     */
    public Observable<BaseResponse<SignStatusBean>> getSignStatus(RequestBody requestBody) {
        return service.getBusDataValueSignStatus(requestBody);
    }

    /**
     * batchAgreeProcesses and approveProcess share this body-in, Object-out shape.
     */
    public Observable<BaseResponse<Object>> agreeProcess(RequestBody requestBody) {
        return service.agreeData(requestBody);
    }

    public Observable<BaseResponse<Map<String, Object>>> callApi(String apiCode, RequestBody requestBody) {
        return service.api(apiCode, requestBody);
    }

    /**
     * Returns one NewSearchProcessResultBean rather than a list.
     */
    public Observable<BaseResponse<NewSearchProcessResultBean>> getNewSearch(RequestBody requestBody) {
        return service.searchSoaData(requestBody);
    }

    // 根据流程编码获取流程详情
    public Observable<BaseResponse<ProcessBean>> getProcessByCondition(String condition, String processId,
                                                             String empId, String phone) {
        // Arguments go in the order condition, processId, empId, phone, and a single ProcessBean
        // comes back.
        return service.searchProcessInfo(condition, processId, empId, phone);
    }

    /**
     * Returns a String-to-String map, as getThirdPartyToken does.
     */
    public Observable<BaseResponse<Map<String, String>>> getOapiToken(RequestBody requestBody) {
        return service.getToken(requestBody);
    }

    /**
     * Body in, String-to-String map out.
     */
    public Observable<BaseResponse<Map<String, String>>> queryPositionLimit(RequestBody requestBody) {
        return service.commApiGetWay(requestBody);
    }

    // 最新消息搜索
    public Observable<BaseResponse<List<SearchNewsItemBean>>> searchNews(String empId, String title, String page,
                                                               String limit) {
        // page and limit are strings here, unlike the int paging parameters elsewhere, so callers
        // must convert the numbers themselves.
        return service.getAnnounceListSearchByPage(empId, title, page, limit);
    }

    // 查询通知
    public Observable<BaseResponse<List<NotificationBean>>> getNotifications(String userId, int pageSize, int page,
                                                                    String paramStr) {
        // pageSize comes before page, the reverse of getPostPage's page-then-limit order.
        return service.getEmpPushRecord(userId, pageSize, page, paramStr);
    }

    /**
     * Same Map<String, Object> payload shape as getConfigByCode.
     */
    public Observable<BaseResponse<Map<String, Object>>> getLongTimeDescription(RequestBody requestBody) {
        return service.loadProcessDictDataSecond(requestBody);
    }

    /**
     * Body in, Object-typed payload out.
     */
    public Observable<BaseResponse<Object>> saveBusInfo(RequestBody body) {
        return service.saveBusInfo(body);
    }

    /**
     * Returns a Map<String, Object> payload that callers read by key.
     */
    public Observable<BaseResponse<Map<String, Object>>> fetchResultMap(RequestBody body) {
        return service.transferToAll(body);
    }

    /**
     * Same body-in, Object-out shape as agreeProcess.
     */
    public Observable<BaseResponse<Object>> batchAgreeProcesses(RequestBody body) {
        return service.batchAgreeData(body);
    }

    /**
     * The last forwarder, with the same shape as agreeProcess.
     */
    public Observable<BaseResponse<Object>> approveProcess(RequestBody body) {
        return service.approveProcess(body);
    }
}
