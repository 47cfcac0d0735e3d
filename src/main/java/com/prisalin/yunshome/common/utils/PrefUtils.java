/*
 * Wraps each stored app setting and each piece of signed-in user data in a typed getter and setter
 * over PreferenceStore, always with the context from CommonModuleInit, so callers never handle
 * keys or a Context. Getters cast the stored Object to the type its setter writes and supply a
 * default for an absent key. Some keys are scoped to the current employee by appending getEmpId(),
 * so setEmpId must run before those values are read or written for a newly signed-in user.
 * saveUser and setEmpInfo fill the session fields at login, and clearLoginData removes them at
 * logout.
 */
package com.prisalin.yunshome.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prisalin.yunshome.base.util.PreferenceStore;
import com.prisalin.yunshome.common.CommonModuleInit;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.UserBean;
import com.prisalin.yunshome.common.rx.ServerConfig;

public class PrefUtils {

    /**
     * Each constant is the name a value is stored under. Changing a string leaves values saved
     * under the old name unread.
     */
    private static final String PREF_IS_FIRST_USE = "pref_is_first_use";
    private static final String PREF_MANAGER = "PREF_MANAGER";
    private static final String PREF_IS_LOGIN = "pref_is_login";
    private static final String PREF_ENTER_FIRST = "pref_enter_first";
    private static final String PREF_LOCK_STRING = "pref_lock_string";
    private static final String PREF_EMP_ID = "pref_emp_id";
    private static final String PREF_PROXY_EMP_ID = "pref_proxy_emp_id";
    private static final String PREF_EMP_NAME = "pref_emp_name";
    private static final String PREF_ORG_ID = "pref_org_id";
    private static final String PREF_ORG_NAME = "pref_org_name";
    private static final String PREF_PHONE = "pref_phone";
    private static final String PREF_TOKEN = "pref_token";
    private static final String PREF_SESSION_ID = "pref_sessionId";
    private static final String PREF_CLIENT_ID = "pref_client_id";
    private static final String PREF_SPLASH_PATH = "pref_splash_path";
    private static final String PREF_SPLASH_H5_URL = "pref_splash_h5_url";
    private static final String PREF_SPLASH_NEED_OPEN = "pref_splash_need_open";
    private static final String PREF_SPLASH_SHOW_TIME = "pref_splash_show_time";
    private static final String PREF_YD_SPACE_SWITCH = "pref_yd_space_switch";
    private static final String PREF_EMP_INFO = "pref_emp_info";
    private static final String PREF_IGNORE_VERSION = "pref_ignore_version";
    private static final String PREF_UPDATE_VERSION = "pref_update_version";
    private static final String PREF_APPEAL_TIPS = "pref_appeal_tips";
    private static final String PREF_FINGERPRINT = "pref_fingerprint";
    private static final String PREF_MANAGE_ORG_ID = "pref_manage_org_id";
    private static final String PREF_REQUEST_LOCATION_PERMISSION = "pref_request_location_permission297";
    private static final String PREF_PROCESS_NEW = "pref_process_new_h5_url";
    private static final String PREF_RESUME_INFO = "pref_resume_info_url";
    private static final String PREF_SHOWED_PRIVACY = "pref_showed_privacy";
    private static final String PREF_NEED_ALBUM = "pref_need_album";
    private static final String PREF_YUN_ADD_URL = "pref_yun_add_url";

    /**
     * Defaults to true, so a fresh install reports first use until setFirstUse(false) is stored.
     */
    public static boolean isFirstUse() {
        return (boolean) PreferenceStore.get(CommonModuleInit.getContext(), PREF_IS_FIRST_USE, true);
    }

    public static void setFirstUse(boolean isFirstUse) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_IS_FIRST_USE, isFirstUse);
    }

    /**
     * Stores a boolean rather than the string. Only the exact text "1" gives true; any other text,
     * or null, gives false.
     */
    public static void setManager(String isManager) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_MANAGER, "1".equals(isManager));
    }

    public static boolean isLogin() {
        return (boolean) PreferenceStore.get(CommonModuleInit.getContext(), PREF_IS_LOGIN, false);
    }

    public static void setLogin(boolean isLogin) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_IS_LOGIN, isLogin);
    }

    /**
     * The key is the prefix followed by the current employee id, so id 1001 reads
     * pref_enter_first1001 and each employee signed in on the device keeps a separate flag. With
     * no id stored, the bare prefix is used.
     */
    public static boolean isEnterFirst() {
        return (boolean) PreferenceStore.get(CommonModuleInit.getContext(), PREF_ENTER_FIRST + getEmpId(), true);
    }

    public static void setEnterFirst(boolean isEnterFirst) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_ENTER_FIRST + getEmpId(), isEnterFirst);
    }


    /**
     * Empty string when nothing is stored. saveUser fills it from the user's gesture code.
     */
    public static String getLockString() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_LOCK_STRING, "");
    }

    public static void setLockString(String password) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_LOCK_STRING, password);
    }

    /**
     * Returns an empty string instead of null before login and after clearLoginData, and that
     * value also forms the per-employee keys further down.
     */
    public static String getEmpId() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_EMP_ID, "");
    }

    public static void setEmpId(String empId) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_EMP_ID, empId);
    }

    public static String getProxyEmpId() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_PROXY_EMP_ID, "");
    }

    public static void setProxyEmpId(String proxyEmpId) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_PROXY_EMP_ID, proxyEmpId);
    }

    public static String getEmpName() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_EMP_NAME, "");
    }

    public static void setEmpName(String empName) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_EMP_NAME, empName);
    }

    public static String getOrgId() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_ORG_ID, "");
    }

    public static void setOrgId(String orgId) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_ORG_ID, orgId);
    }


    public static String getOrgName() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_ORG_NAME, "");
    }

    public static void setOrgName(String orgName) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_ORG_NAME, orgName);
    }


    public static String getPhone() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_PHONE, "");
    }

    public static void setPhone(String phone) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_PHONE, phone);
    }


    public static String getToken() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_TOKEN, "");
    }

    public static void setToken(String token) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_TOKEN, token);
    }


    public static String getSessionId() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_SESSION_ID, "");
    }

    public static void setSessionId(String sessionId) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_SESSION_ID, sessionId);
    }


    public static void setClientId(String clientId) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_CLIENT_ID, clientId);
    }

    public static String getClientId() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_CLIENT_ID, "");
    }

    public static void setSplashPath(String splashUrl) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_SPLASH_PATH, splashUrl);
    }

    public static String getSplashPath() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_SPLASH_PATH, "");
    }

    public static void setSplashH5Url(String h5Url) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_SPLASH_H5_URL, h5Url);
    }

    public static String getSplashH5Url() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_SPLASH_H5_URL, "");
    }

    public static void setSplashNeedOpen(boolean open) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_SPLASH_NEED_OPEN, open);
    }

    /**
     * Returns the boxed Boolean, which is false when the key is missing.
     */
    public static Boolean getSplashNeedOpen() {
        return (Boolean) PreferenceStore.get(CommonModuleInit.getContext(), PREF_SPLASH_NEED_OPEN, false);
    }

    public static void setSplashShowTime(long time) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_SPLASH_SHOW_TIME, time);
    }

    /**
     * The default is written as 0L so that it boxes to a Long, the type this cast expects.
     */
    public static Long getSplashShowTime() {
        return (Long) PreferenceStore.get(CommonModuleInit.getContext(), PREF_SPLASH_SHOW_TIME, 0L);
    }

    public static void setYdSpaceSwitch(boolean switchOn) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_YD_SPACE_SWITCH, switchOn);
    }

    public static boolean isYdSpaceSwitch() {
        return (boolean) PreferenceStore.get(CommonModuleInit.getContext(), PREF_YD_SPACE_SWITCH, false);
    }

    /**
     * Gson writes a null bean as the text null, which getEmpInfo parses back to null. A non-null
     * bean also overwrites the stored phone with its mobile number, so whichever of this method
     * and saveUser runs last decides what getPhone returns.
     */
    public static void setEmpInfo(EmpInfoBean empInfoBean) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_EMP_INFO, new Gson().toJson(empInfoBean));
        if (empInfoBean != null) {
            PrefUtils.setPhone(empInfoBean.getMobileno());
        }
    }

    /**
     * An absent or empty entry yields null without calling Gson.
     */
    public static EmpInfoBean getEmpInfo() {
        String empInfoStr = (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_EMP_INFO, "");
        if (TextUtils.isEmpty(empInfoStr)) {
            return null;
        }
        return new Gson().fromJson(empInfoStr, EmpInfoBean.class);
    }

    public static void setIgnoreVersion(int ignoreVersionCode) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_IGNORE_VERSION, ignoreVersionCode);
    }

    public static void setUpdateVersion(int updateVersionCode) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_UPDATE_VERSION, updateVersionCode);
    }

    /**
     * Returns 0 when no update version has been stored.
     */
    public static int getUpdateVersion() {
        return (int) PreferenceStore.get(CommonModuleInit.getContext(), PREF_UPDATE_VERSION, 0);
    }

    public static void setAppealTips(boolean showAppealTip) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_APPEAL_TIPS + getEmpId(), showAppealTip);
    }

    /**
     * Scoped to the current employee and true until that employee stores otherwise.
     */
    public static boolean isAppealTips() {
        return (boolean) PreferenceStore.get(CommonModuleInit.getContext(), PREF_APPEAL_TIPS + getEmpId(), true);
    }

    public static void setFingerprint(boolean isOpenFingerPrint) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_FINGERPRINT + getEmpId(), isOpenFingerPrint);
    }

    /**
     * Scoped to the current employee and false by default, so each employee starts with it off
     * until they store true.
     */
    public static boolean isFingerprint() {
        return (boolean) PreferenceStore.get(CommonModuleInit.getContext(), PREF_FINGERPRINT + getEmpId(), false);
    }


    public static void setManageOrgId(String orgId) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_MANAGE_ORG_ID + getEmpId(), orgId);
    }

    /**
     * Scoped to the current employee, and an empty string when that employee has stored none.
     */
    public static String getManageOrgId() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_MANAGE_ORG_ID + getEmpId(), "");
    }

    /**
     * Only true is ever written here, and clearLoginData does not remove this key, so once set the
     * flag stays set.
     */
    public static void setRequestLocationPermission() {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_REQUEST_LOCATION_PERMISSION, true);
    }

    public static boolean isRequestLocationPermission() {
        return (boolean) PreferenceStore.get(CommonModuleInit.getContext(), PREF_REQUEST_LOCATION_PERMISSION, false);
    }

    public static void setProcessNewH5Url(String url) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_PROCESS_NEW, url);
    }

    public static String getProcessNewH5Url() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_PROCESS_NEW, "");
    }

    public static void setResumeInfoUrl(String url) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_RESUME_INFO, url);
    }

    public static String getResumeInfoUrl() {
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_RESUME_INFO, "");
    }

    /**
     * A one-way flag like the location one: it is written only as true and survives
     * clearLoginData.
     */
    public static void setShowedPrivacy() {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_SHOWED_PRIVACY, true);
    }

    public static boolean isShowedPrivacy() {
        return (boolean) PreferenceStore.get(CommonModuleInit.getContext(), PREF_SHOWED_PRIVACY, false);
    }


    public static void setNeedAlbum(boolean needAlbum) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_NEED_ALBUM, needAlbum);
    }

    /**
     * Defaults to true when nothing has been stored.
     */
    public static boolean isNeedAlbum() {
        return (boolean) PreferenceStore.get(CommonModuleInit.getContext(), PREF_NEED_ALBUM, true);
    }

    public static void setYunAddUrl(String url) {
        PreferenceStore.put(CommonModuleInit.getContext(), PREF_YUN_ADD_URL, url);
    }

    /**
     * The fallback is rebuilt from ServerConfig.getAppUrl() on every call. Until setYunAddUrl
     * stores a value, and again after clearLoginData removes it, a base of X gives
     * X/newsConfiguration/add.
     */
    public static String getYunAddUrl() {
        String url = ServerConfig.getAppUrl() + "/newsConfiguration/add";
        return (String) PreferenceStore.get(CommonModuleInit.getContext(), PREF_YUN_ADD_URL, url);
    }


    /**
     * Removes the thirteen session keys below and then drops the cached manager organisation list.
     * Keys left in place include first use, client id, the splash settings, update version,
     * PREF_MANAGER and every key scoped by employee id, so those per-employee values survive
     * logout and apply again when the same id signs in.
     */
    public static void clearLoginData() {
        Context cxt = CommonModuleInit.getContext();
        PreferenceStore.remove(cxt, PREF_IS_LOGIN);
        PreferenceStore.remove(cxt, PREF_LOCK_STRING);
        PreferenceStore.remove(cxt, PREF_EMP_ID);
        PreferenceStore.remove(cxt, PREF_EMP_NAME);
        PreferenceStore.remove(cxt, PREF_ORG_ID);
        PreferenceStore.remove(cxt, PREF_ORG_NAME);
        PreferenceStore.remove(cxt, PREF_PHONE);
        PreferenceStore.remove(cxt, PREF_TOKEN);
        PreferenceStore.remove(cxt, PREF_SESSION_ID);
        PreferenceStore.remove(cxt, PREF_IGNORE_VERSION);
        PreferenceStore.remove(cxt, PREF_EMP_INFO);
        PreferenceStore.remove(cxt, PREF_PROXY_EMP_ID);
        PreferenceStore.remove(cxt, PREF_YUN_ADD_URL);
        // Resets the in-memory cache in ManagerOrgDialogUtils so that a later login starts without
        // the previous cached value.
        ManagerOrgDialogUtils.setCachedManagerOrgBeans(null);
    }

    /**
     * Copies the login response into the individual keys. It writes neither the login flag nor the
     * session id; setLogin and setSessionId handle those. A null userBean throws
     * NullPointerException at the first getter call.
     */
    public static void saveUser(UserBean userBean) {
        PrefUtils.setEmpId(userBean.getEmpId());
        PrefUtils.setEmpName(userBean.getEmpName());
        PrefUtils.setOrgId(userBean.getOrgId());
        PrefUtils.setOrgName(userBean.getOrgName());
        PrefUtils.setPhone(userBean.getPhone());
        PrefUtils.setToken(userBean.getToken());
        PrefUtils.setManager(userBean.getTwoHead());
        // The gesture code becomes the value that getLockString returns.
        PrefUtils.setLockString(userBean.getGestureCode());
        PrefUtils.setProxyEmpId(userBean.getProxyId());
    }

}
