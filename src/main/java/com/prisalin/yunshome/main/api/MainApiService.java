package com.prisalin.yunshome.main.api;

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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc: 接口定义
 */
public interface MainApiService {
    /**
     * 查询广告轮播图列表
     */
    @GET("index/getIndexRotation")
    Observable<BaseResponse<List<CarouselBean>>> getCarouselList(@Query("type") String type);

    /**
     * 登录传code获取用户信息
     * @param code 用户企业code
     * @param mdlstate mdlstate
     * @return 用户信息bean
     */
    @FormUrlEncoded
    @POST("ydmobile/com.yd.soa.mobile.frame.LoginManager.new_Loginmdl_dtalk.biz.ext?")
    Observable<SoaUserInfoBean> loginByCode(
            @Field("code") String code,
            @Field("mdlstate") String mdlstate
    );

    /**
     * 查询主页菜单列表
     */

    @FormUrlEncoded
    @POST("index/getYgzj2Menu")
    Observable<BaseResponse<List<HomeMenuBean>>> getHomeMenus(@Field("userId") String userId, @Field("type") String type);


    /**
     * 查询工作台菜单列表
     * @param empId 工号
     * @param orgId orgId
     * @return 返回列表
     */
    @FormUrlEncoded
    @POST("index/getIndex2Menu")
    Observable<BaseResponse<List<MenuBean>>> getMenus(@Field("empId") String empId,
                                             @Field("orgId") String orgId);

    /**
     * 查询Token
     * @param empId 工号
     * @return 返回Token
     */
    @FormUrlEncoded
    @POST("/yunhomeThreeConfigure/getToken")
    Observable<BaseResponse<Map<String, String>>> getToken(@Field("empId") String empId);

    /**
     * 绑定菜单
     *
     * @param userId 员工工号
     * @param menids 菜单ids
     * @param type   版本
     * @return 返回绑定结果
     */
    @FormUrlEncoded
    @POST("index/ygzjBinding")
    Observable<BaseResponse> bindYgzj(@Field("userId") String userId,
                             @Field("menids") String menids,
                             @Field("type") String type);

    /**
     * 获取合并流程数量（DB库）
     * @param participant 当前员工工号
     * @param phone 手机号
     * @return 返回未读数等数据
     */
    @FormUrlEncoded
    @POST("/soaProcess/searchMergeInDbNumber")
    Observable<BaseResponse<UnReadNumBean>> getMergeInDbUnReadNum(@Field("partiCipant") String participant,
                                                       @Field("phone") String phone);

    /**
     * 获取合并流程数量（Other库）
     * @param participant 当前员工工号
     * @param phone 手机号
     * @return 返回未读数等数据
     */
    @FormUrlEncoded
    @POST("/soaProcess/searchMergeInOtherNumber")
    Observable<BaseResponse<UnReadNumBean>> getMergeInOtherUnReadNum(@Field("partiCipant") String participant,
                                                     @Field("phone") String phone);

    /**
     * 获取未读数
     *
     * @param empId 当前员工工号
     * @return 返回未读数等数据
     */
    @FormUrlEncoded
    @POST("yunhomeNewsPush/searchNum")
    Observable<BaseResponse<UnReadNumBean>> getUnReadNum(@Field("empId") String empId);

    /**
     * 绑定推送id
     *
     * @param empId      工号
     * @param clientId   推送id
     * @param deviceType 设备类型
     * @return 返回绑定结果
     */
    @FormUrlEncoded
    @POST("/yunhomeNewsPush/bindCid")
    Observable<BaseResponse<Object>> bindPushClient(@Field("empId") String empId,
                                           @Field("clientId") String clientId,
                                           @Field("deviceType") String deviceType);

    /**
     * addLoginLog ：上报登录日志
     *
     * @return 返回结果
     */
    @FormUrlEncoded
    @POST("/index/addLoginLog")
    Observable<BaseResponse<Object>> addLoginLog(@Field("empId") String empId,
                                @Field("empName") String empName,
                                @Field("phone") String phone,
                                @Field("loginEdition") String loginEdition,
                                @Field("deviceType") String deviceType,
                                @Field("phoneType") String phoneType,
                                @Field("mobileVersion") String mobileVersion,
                                @Field("agentId") String agentId,
                                @Field("equipmentNumber") String equipmentNumber);

    /**
     * getEditionVersion ：获取版本信息
     *
     * @return 返回结果
     */
    @FormUrlEncoded
    @POST("/index/getNewPhoneType2Edition")
    Observable<BaseResponse<VersionBean>> getEditionVersion(@Field("editionType") String editionType,
                                                   @Field("editionSerid") String editionSerid,
                                                  @Field("empId") String empId,
                                                   @Field("orgId") String orgId
                                              );

    /**
     * 获取新闻列表
     *
     * @param empId 工号
     * @param catId 分类id
     * @param limit 每页个数
     * @param page  当前页码
     * @param title 搜索内容
     * @return 返回结果
     */
    @FormUrlEncoded
    @POST("/index/getIndex3News")
    Observable<BaseResponse<List<NewsItemBean>>> getNewsList(@Field("empId") String empId,
                                                    @Field("catId") String catId,
                                                    @Field("limit") String limit,
                                                    @Field("page") String page,
                                                    @Field("title") String title);

    /**
     * getDictTypeList ：查询字典返回
     *
     * @param requestBody 查询字典参数集合
     * @return 返回结果
     */

    @POST("/appProcessParam/dictTypeData")
    Observable<BaseResponse<List<DictBean>>> getDictTypeList(
            @Body RequestBody requestBody
    );
    /**
     * Posts to the same path with the same body type and result type as getDictTypeList, so the
     * server receives identical requests from both. Changing the path or result type of one method
     * leaves the other unchanged.
     */
    @POST("/appProcessParam/dictTypeData")
    Observable<BaseResponse<List<DictBean>>> getDictTypeListAlt(
            @Body RequestBody requestBody
    );

    /**
     * 扫码登录
     *
     * @param token 登录码
     * @param qrState 状态
     * @return 返回结果
     */
    @FormUrlEncoded
    @POST("/yunhomeQrCode/qR2Authentication")
    Observable<BaseResponse> bindQrLogin(@Field("token") String token,
                                @Field("qrState") String qrState,
                                @Field("bindingEmp") String bindingEmp);

    /**
     * getEmpInfo ：获取员工信息
     *
     * @param userId 员工工号
     * @return 返回结果
     */
    @FormUrlEncoded
    @POST("/my/getEmpInfo")
    Observable<BaseResponse<EmpInfoBean>> getEmpInfo(@Field("userId") String userId);

    /**
     * getManagerOrgTeam ：获取员工管理组织单位
     *
     * @param empId 员工工号
     * @return 返回结果
     */
    @FormUrlEncoded
    @POST("/yunhomeThreeConfigure/getEmpTeam")
    Observable<BaseResponse<List<ManagerOrgBean>>> getManagerOrgTeam(@Field("empId") String empId);


    /**
     * isShowSalaryMenu ：查询是否显示薪酬福利
     *
     * @return 返回结果
     */
    @POST("/ydmobile/com.yd.soa.report.sapsalary.ydintfhrsapsalarybiz.isShowGongzi.biz.ext")
    Observable<PaymentInfoBean> isShowSalaryMenu();

    /**
     * getDataTree ：获取组织数据树
     *
     * @param requestBody 参数集合
     * @return 返回结果
     */

    @POST("/hrbi/access/getDataTreeByUserId.do")
    Observable<BaseResponse<List<ManagerOrgBean>>> getDataTree(
            @Body RequestBody requestBody
    );

    /**
     * getValueTables ：查询值表
     *
     * @param requestBody 参数集合
     * @return 返回结果
     */
    @POST("/voucher/jco/get-value-tables")
    Observable<BaseResponse<List<CheckSmsCodeTableValueBean>>> getValueTables(@Body RequestBody requestBody);

    /**
     * checkManagerLimit ：验证管理范围
     *
     * @param requestBody 验证管理范围参数集合
     * @return 返回结果
     */

    @POST("/PSIGW/RESTListeningConnector/PSFT_HR/C_SELF_OUT_MGR.v1/")
    Observable<BaseResponse<CheckManagerLimitBean>> checkManagerLimit(@Body RequestBody requestBody);

    /**
     * getButtonNum ：获取首页flowList待办
     *
     * @return 返回结果
     */
    @POST("/index/getButtonNum")
    Observable<BaseResponse<Map<String, String>>> getButtonNum(@Body RequestBody requestBody);

    /**
     * getRecentlyUsed ：获取最近使用菜单
     *
     * @return 返回结果
     */
    @POST("index/getRecentlyUsed")
    Observable<BaseResponse<List<HomeMenuBean>>> getRecentlyUsed(@Body RequestBody requestBody);

    /**
     * bindRecentlyUsed ：绑定最近使用菜单
     *
     * @return 返回结果
     */
    @POST("index/bindingRecentlyUsed")
    Observable<BaseResponse> bindRecentlyUsed(@Body RequestBody requestBody);

    /**
     * getDictData ：获取首页字典数据
     *
     * @return 返回结果
     */
    @POST("/appProcessParam/dictData")
    Observable<BaseResponse<Map<String, Object>>> getDictData(@Body RequestBody requestBody);

    /**
     * getNoticeList ：获取公告列表
     *
     * @return 返回结果
     */
    @POST("index/getYunhomeNotice")
    Observable<BaseResponse<List<NoticeBean>>> getNoticeList(@Body RequestBody requestBody);

    /**
     * getYunhomePopupList ：获取弹窗列表
     *
     * @return 返回结果
     */
    @POST("index/getYunhomePopup")
    Observable<BaseResponse<List<NoticePupBean>>> getYunhomePopupList(@Body RequestBody requestBody);

    /**
     * bindYunhomePopup : 绑定弹窗
     *
     * @return 返回结果
     */
    @POST("index/bindingYunhomePopup2")
    Observable<BaseResponse<Object>> bindYunhomePopup(@Body RequestBody requestBody);

    /**
     * signOut ：用户登出
     * @param empId 工号
     * @param token token
     */
    @FormUrlEncoded
    @POST("/yunhomeLogin/out2Sign")
    Observable<BaseResponse<Object>> signOut(@Field("userId") String empId,
                                   @Field("token") String token);

    /***
     * 获取投诉建议未办理数量
     *
     * @param requestBody 请求参数
     */
    @POST("/gateway/interface")
    Observable<SuggestionNumBean> getSuggestionNum(@Body RequestBody requestBody);

    /**
     * getIndustryPopup ：获取弹窗提示信息
     *
     * @param empId 工号
     * @return 返回结果
     */
    @GET("index/getIndexPopupInfo")
    Observable<BaseResponse<IndustryPupBean>> getIndustryPopup(@Query("empId") String empId);

    /***
     * 获取行业信息列表
     *
     * @param requestBody 请求参数
     */
    @POST("/api/issueTaskStaff/weiList")
    Observable<BaseResponse<IndustryInfoListBean>> getIndustryInfoList(@Body RequestBody requestBody);

    /***
     * 更新任务
     *
     * @param requestBody 请求参数
     */
    @POST("/api/gxt/task/update")
    Observable<BaseResponse<Object>> updateTask(@Body RequestBody requestBody);

    /**
     * 新增jygl数据
     *
     * @param requestBody 请求参数
     */
    @POST("/ydkq/jygl/addData.do")
    Observable<BaseResponse<Object>> addJyglData(@Body RequestBody requestBody);

    /**
     * 获取AI Token
     */
    @POST("/yunhomeAi/getToken")
    Observable<BaseResponse<Object>> getAiToken(@Body RequestBody requestBody);
}
