/*
 * Wraps MainApiService, the Retrofit interface declared beside it, behind one cached client per
 * backend server type. forServer maps a server-type string to a static field and creates the
 * client the first time that type is asked for. The constructor asks RetrofitManager for the
 * Retrofit bound to that type and builds the service from it. Every instance method except
 * addLoginLog passes its arguments unchanged to the same-named service method and returns that
 * RxJava Observable. The HTTP verb, path, form fields or JSON body all come from the service
 * annotations.
 */
package com.prisalin.yunshome.main.api;

import com.prisalin.yunshome.base.util.DeviceInfo;
import com.prisalin.yunshome.common.bean.CarouselBean;
import com.prisalin.yunshome.common.bean.CheckSmsCodeTableValueBean;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.bean.MenuBean;
import com.prisalin.yunshome.common.bean.SoaUserInfoBean;
import com.prisalin.yunshome.common.bean.UnReadNumBean;
import com.prisalin.yunshome.common.bean.VersionBean;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.common.rx.RetrofitManager;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.main.bean.CheckManagerLimitBean;
import com.prisalin.yunshome.main.bean.DictBean;
import com.prisalin.yunshome.main.bean.IndustryInfoListBean;
import com.prisalin.yunshome.main.bean.IndustryPupBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.main.bean.NoticeBean;
import com.prisalin.yunshome.main.bean.NoticePupBean;
import com.prisalin.yunshome.main.bean.PaymentInfoBean;
import com.prisalin.yunshome.main.bean.SuggestionNumBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class MainApiClient {
    /**
     * One lazily created client per recognised server type. defaultServer is shared by every type
     * string that forServer does not recognise.
     */
    private static MainApiClient appServer;
    private static MainApiClient soaServer;
    private static MainApiClient defaultServer;
    private static MainApiClient selfHelpResumeServer;
    private static MainApiClient selfHelpServer;
    private static MainApiClient teamAnalysisServer;
    private static MainApiClient pxServer;
    private static MainApiClient btpServer;

    /**
     * Assigned once in the constructor and never replaced, so each instance stays bound to the
     * Retrofit of the server type it was created with.
     */
    private MainApiService service;

    /**
     * Private, so instances only come from forServer.
     */
    private MainApiClient(String serverType) {
        service = RetrofitManager.getRetrofitByServer(serverType).create(MainApiService.class);
    }

    /**
     * 按服务器类型获取对应的单例，未知类型使用默认实例
     */
    public static MainApiClient forServer(String serverType) {

        // Matching is exact and case-sensitive. Because equals is called on serverType, a null
        // argument throws NullPointerException here before any branch is taken.
        if (serverType.equals("SERVER_APP")) {
            if (appServer == null) {
                appServer = new MainApiClient(serverType);
            }
            return appServer;
        }

        if (serverType.equals("SERVER_SOA")) {
            if (soaServer == null) {
                soaServer = new MainApiClient(serverType);
            }
            return soaServer;
        }

        if (serverType.equals("SERVER_SELF_HELP_RESUME")) {
            if (selfHelpResumeServer == null) {
                selfHelpResumeServer = new MainApiClient(serverType);
            }
            return selfHelpResumeServer;
        }

        if (serverType.equals("SERVER_SELF_HELP")) {
            if (selfHelpServer == null) {
                selfHelpServer = new MainApiClient(serverType);
            }
            return selfHelpServer;
        }

        if (serverType.equals("SERVER_TEAM_ANALYSIS")) {
            if (teamAnalysisServer == null) {
                teamAnalysisServer = new MainApiClient(serverType);
            }
            return teamAnalysisServer;
        }

        if (serverType.equals("SERVER_PX")) {
            if (pxServer == null) {
                pxServer = new MainApiClient(serverType);
            }
            return pxServer;
        }

        if (serverType.equals("SERVER_BTP")) {
            if (btpServer == null) {
                btpServer = new MainApiClient(serverType);
            }
            return btpServer;
        }

        // Fallback branch. The field is filled only on the first unrecognised call. For example,
        // forServer("SERVER_X") followed by forServer("SERVER_Y") returns the same client, built
        // on the Retrofit for SERVER_X.
        if (defaultServer == null) {
            defaultServer = new MainApiClient(serverType);
        }

        return defaultServer;
    }

    /**
     * 获取广告轮播图列表
     */
    public Observable<BaseResponse<List<CarouselBean>>> getCarouselList(String type) {
        return service.getCarouselList(type);
    }

    /**
     * 通过code获取用户信息
     * @param code 用户企业CODE
     * @param mdlstate mdlstate
     * @return 用户信息bean
     */

    public Observable<SoaUserInfoBean> loginByCode(String code, String mdlstate) {
        // The result is a bare SoaUserInfoBean rather than a BaseResponse, because the service
        // declares the ydmobile .biz.ext endpoint as returning that bean directly.
        return service.loginByCode(code,mdlstate);
    }

    /**
     * 获取主页菜单列表
     * @param userId 员工工号
     * @param type 版本
     * @return 返回列表
     */

    public Observable<BaseResponse<List<HomeMenuBean>>> getHomeMenus(String userId, String type) {
        // The service path index/getYgzj2Menu has no leading slash, so Retrofit resolves it under
        // the base URL's path. Leading-slash paths such as /yunhomeThreeConfigure/getToken resolve
        // from the host root instead.
        return service.getHomeMenus(userId,type);
    }

    /**
     * 获取工作台人员菜单
     * @param empId 工号
     * @param orgId orgId
     * @return 菜单bean
     */
    public Observable<BaseResponse<List<MenuBean>>> getMenus(String empId, String orgId) {
        return service.getMenus(empId,orgId);
    }

    /**
     * 绑定菜单
     * @param userId 员工工号
     * @param menids 菜单ids
     * @param type 版本
     * @return 返回绑定结果
     */
    public Observable<BaseResponse> bindYgzj(String userId, String menids, String type) {
        return service.bindYgzj(userId,menids,type);
    }

    /**
     * 获取合并流程数量（DB库）
     * @param participant 当前员工工号
     * @param phone 手机号
     * @return 返回未读数等数据
     */

    public Observable<BaseResponse<UnReadNumBean>> getMergeInDbUnReadNum(String participant, String phone) {
        // The employee id is sent under the form field name "partiCipant". This DB variant and the
        // Other variant below differ only in endpoint path.
        return service.getMergeInDbUnReadNum(participant, phone);
    }

    /**
     * 获取合并流程数量（Other库）
     * @param participant 当前员工工号
     * @param phone 手机号
     * @return 返回未读数等数据
     */

    public Observable<BaseResponse<UnReadNumBean>> getMergeInOtherUnReadNum(String participant, String phone) {
        return service.getMergeInOtherUnReadNum(participant, phone);
    }

    /**
     * 获取未读数
     * @param empId 当前员工工号
     * @return 返回未读数等数据
     */

    public Observable<BaseResponse<UnReadNumBean>> getUnReadNum(String empId) {
        return service.getUnReadNum(empId);
    }

    /**
     * 绑定PushClientId
     * @param empId 工号
     * @param clientId PushClientId
     * @param deviceType 设备类型
     * @return 返回结果
     */

    public Observable<BaseResponse<Object>> bindPushClient(String empId, String clientId, String deviceType) {
        return service.bindPushClient(empId, clientId, deviceType);
    }

    /**
     * addLoginLog ：上报登录日志
     *
     * @return 返回结果
     */
    public Observable<BaseResponse<Object>> addLoginLog(String equipmentNumber) {

        // Only equipmentNumber comes from the caller. The employee id, name, phone and proxy
        // employee id (sent as agentId) are read from PrefUtils when this runs, so they reflect
        // whatever is stored at that moment. loginEdition is fixed at "V2.9.7" and deviceType at
        // "Android". phoneType joins model and OS version with an underscore, so model "M1" and OS
        // "10" give "M1_10".
        return service.addLoginLog(
                PrefUtils.getEmpId(),
                PrefUtils.getEmpName(),
                PrefUtils.getPhone(),
                "V2.9.7",
                "Android",
                DeviceInfo.deviceUtils.getModel() + "_" + DeviceInfo.deviceUtils.getOsVersion(),
                DeviceInfo.deviceUtils.getMobileVersion(),
                PrefUtils.getProxyEmpId(),
                equipmentNumber);

    }

    /**
     * getEditionVersion ：获取版本信息
     *
     * @return 返回结果
     */
    public Observable<BaseResponse<VersionBean>> getEditionVersion(String editionType, String editionSerid, String empId, String orgId) {
        return service.getEditionVersion(editionType, editionSerid, empId, orgId);
    }

    /**
     * 获取新闻列表
     *
     * @param empId 工号
     * @param catId 分类id
     * @param limit 每页个数
     * @param page 当前页码
     * @param title 搜索内容
     * @return 返回结果
     */
    public Observable<BaseResponse<List<NewsItemBean>>> getNewsList(String empId, String catId, String limit, String page, String title) {
        // limit and page are passed as strings and paging is left to the server. title is sent as
        // a search filter even when empty.
        return service.getNewsList(empId, catId, limit, page, title);
    }

    /**
     * getDictTypeList ：查询字典返回
     *
     * @param requestBody 查询字典参数集合
     * @return 返回结果
     */
    public Observable<BaseResponse<List<DictBean>>> getDictTypeList(RequestBody requestBody) {
        // The caller builds the JSON body, including its content type, and it is posted as-is
        // through @Body.
        return service.getDictTypeList(requestBody);
    }
    public Observable<BaseResponse<List<DictBean>>> getDictTypeListAlt(RequestBody requestBody) {
        // Posts to the same /appProcessParam/dictTypeData path as getDictTypeList, with the same
        // body and result types.
        return service.getDictTypeListAlt(requestBody);
    }

    /**
     * 扫码登录
     *
     * @param token 登录码
     * @param qrState 状态
     * @return 返回结果
     */
    public Observable<BaseResponse> bindQrLogin(String token, String qrState,String bindingEmp) {
        // bindingEmp is sent as a third form field alongside token and qrState.
        return service.bindQrLogin(token, qrState,bindingEmp);
    }

    /**
     * getEmpInfo ：获取员工信息
     *
     * @param userid 员工工号
     * @return 返回结果
     */
    public Observable<BaseResponse<EmpInfoBean>> getEmpInfo(String userid) {
        return service.getEmpInfo(userid);
    }

    /**
     * getManagerOrgTeam ：获取员工管理组织单位
     *
     * @param empId 员工工号
     * @return 返回结果
     */
    public Observable<BaseResponse<List<ManagerOrgBean>>> getManagerOrgTeam(String empId) {
        return service.getManagerOrgTeam(empId);
    }
    /**
     * 获取Token
     *
     * @param empId 员工工号
     * @return 返回结果
     */
    public Observable<BaseResponse<Map<String, String>>> getToken(String empId){
        // The token comes back as a string-to-string map in the response data.
        return service.getToken(empId);
    }

    /**
     * getValueTables ：查询值表
     *
     * @param requestBody 请求参数
     * @return 返回结果
     */
    public Observable<BaseResponse<List<CheckSmsCodeTableValueBean>>> getValueTables(RequestBody requestBody) {
        return service.getValueTables(requestBody);
    }

    /**
     * isShowSalaryMenu ：获取是否展示薪酬福利
     *
     * @return 返回结果
     */
    public Observable<PaymentInfoBean> isShowSalaryMenu(){
        // Takes no arguments and sends a POST with no fields or body. The result is a bare
        // PaymentInfoBean, not a BaseResponse.
        return service.isShowSalaryMenu();
    }

    /**
     * getDataTree ：获取组织数据树
     *
     * @param requestBody 请求参数
     * @return 返回结果
     */
    public Observable<BaseResponse<List<ManagerOrgBean>>> getDataTree(RequestBody requestBody) {
        return service.getDataTree(requestBody);
    }

    /**
     * checkManagerLimit ：验证管理范围
     *
     * @param requestBody 验证管理范围参数集合
     * @return 返回结果
     */
    public Observable<BaseResponse<CheckManagerLimitBean>> checkManagerLimit(RequestBody requestBody) {
        return service.checkManagerLimit(requestBody);
    }

    /**
     * getButtonNum ：获取首页flowList待办
     *
     * @return 返回结果
     */
    public Observable<BaseResponse<Map<String, String>>> getButtonNum(RequestBody requestBody) {
        // The to-do counts come back as a string-to-string map, so callers must parse any numbers
        // themselves.
        return service.getButtonNum(requestBody);
    }

    /**
     * getDictData ：获取首页字典数据
     *
     * @return 返回结果
     */
    public Observable<BaseResponse<Map<String, Object>>> getDictData(RequestBody requestBody) {
        // Values are typed Object, so callers must check each entry's type before use.
        return service.getDictData(requestBody);
    }

    /**
     * getNoticeList ：获取公告列表
     *
     * @return 返回结果
     */
    public Observable<BaseResponse<List<NoticeBean>>> getNoticeList(RequestBody requestBody) {
        return service.getNoticeList(requestBody);
    }

    /**
     * getYunhomePopupList ：获取弹窗列表
     *
     * @return 返回结果
     */
    public Observable<BaseResponse<List<NoticePupBean>>> getYunhomePopupList(RequestBody requestBody) {
        // Fetches the popup list. bindYunhomePopup posts to the bindingYunhomePopup2 path.
        return service.getYunhomePopupList(requestBody);
    }

    public Observable<BaseResponse<Object>> bindYunhomePopup(RequestBody requestBody) {
        return service.bindYunhomePopup(requestBody);
    }

    public Observable<BaseResponse> bindRecentlyUsed(RequestBody requestBody) {
        // The return type is a raw BaseResponse, so its data carries no declared type.
        return service.bindRecentlyUsed(requestBody);
    }

    public Observable<BaseResponse<List<HomeMenuBean>>> getRecentlyUsed(RequestBody requestBody) {
        return service.getRecentlyUsed(requestBody);
    }

    public Observable<BaseResponse<Object>> signOut(String empId, String token) {
        // empId is sent under the form field name "userId", together with the token.
        return service.signOut(empId, token);
    }

    /***
     * 获取投诉建议未办理数量
     *
     * @param requestBody 请求参数
     */
    public Observable<SuggestionNumBean> getSuggestionNum(RequestBody requestBody) {
        // Posts to the generic /gateway/interface path. As with isShowSalaryMenu, the body is
        // parsed straight into SuggestionNumBean without a BaseResponse wrapper.
        return service.getSuggestionNum(requestBody);
    }

    /**
     * getIndustryPopup ：获取弹窗提示信息
     * @param empId 工号
     * @return 返回结果
     */
    public Observable<BaseResponse<IndustryPupBean>> getIndustryPopup(String empId) {
        // Unlike most calls here, this is a GET request, with empId sent as a query parameter.
        return service.getIndustryPopup(empId);
    }

    /***
     * 获取行业信息列表
     *
     * @param requestBody 请求参数
     */
    public Observable<BaseResponse<IndustryInfoListBean>> getIndustryInfoList(RequestBody requestBody) {
        // The caller-built JSON body is posted to /api/issueTaskStaff/weiList, and the list comes
        // back wrapped in IndustryInfoListBean.
        return service.getIndustryInfoList(requestBody);
    }

    public Observable<BaseResponse<Object>> updateTask(RequestBody requestBody) {
        // Posts the caller's JSON body to /api/gxt/task/update. Any result data is typed Object.
        return service.updateTask(requestBody);
    }

    public Observable<BaseResponse<Object>> addJyglData(@Body RequestBody requestBody) {
        return service.addJyglData(requestBody);
    }

    public Observable<BaseResponse<Object>> getAiToken(RequestBody requestBody) {
        // The token arrives as untyped Object data, so the caller has to inspect or convert it.
        return service.getAiToken(requestBody);
    }
}
