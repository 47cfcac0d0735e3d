/*
 * Declares what the main screen receives: loading state, location, popup data, version info,
 * unread and process counts, employee info, industry-info lists and read results, payment results,
 * manager checks, unbind, tokens and several untyped configs. The interface does not set any order
 * for these calls.
 */
package com.prisalin.yunshome.main.view;

import com.prisalin.yunshome.common.bean.CheckSmsCodeTableValueBean;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.bean.UnReadNumBean;
import com.prisalin.yunshome.common.bean.VersionBean;
import com.prisalin.yunshome.main.bean.CheckManagerLimitBean;
import com.prisalin.yunshome.main.bean.IndustryInfoListBean;
import com.prisalin.yunshome.main.bean.IndustryPupBean;
import com.prisalin.yunshome.main.bean.NoticePupBean;
import com.prisalin.yunshome.main.bean.PaymentInfoBean;

import java.util.List;
import java.util.Map;

/**
 * 主页面
 */

public interface MainView {
    void showLoading();

    void hideLoading();


    void setLocationInfo(Map<String, Object> map);

    void setIndustryPupInfo(IndustryPupBean industryPupBean);

    void setNoticePupInfo(List<NoticePupBean> noticeBeanList);

    void setVersionInfo(VersionBean body, boolean isHandle);

    void setMessageUnReadNum(UnReadNumBean unReadNumBean);


    /**
     * This method and the H5 config, resume and UI config methods take a plain Object, so the
     * shape of the data is agreed between caller and implementer, not by this interface.
     */
    void setFloatViewStatus(Object data);

    void checkMessageSucc(CheckSmsCodeTableValueBean.CheckSMSResultBean body, HomeMenuBean homeMenuBean);

    void saveEmpInfo(EmpInfoBean data);

    void setIndustryInfoList(IndustryInfoListBean data);

    void setIndustryInfoReadSuccess();

    void setProcessTodoNum(UnReadNumBean data);

    void setProcessTypeNum(UnReadNumBean data);

    /**
     * The boolean comes with the config, so one call can carry the value and whether the screen
     * should act on it.
     */
    void setApplyProcessNewH5Config(Object newH5Url, boolean isJump);

    void getPaymentInfoSucc(PaymentInfoBean paymentInfoBean, HomeMenuBean menuBean);

    /**
     * This is overloaded with the next method; the argument's static type, a single limit result
     * or a list of manager org entries, picks which one runs.
     */
    void checkManagerLimitSucc(CheckManagerLimitBean bean);

    void checkManagerLimitSucc(List<ManagerOrgBean> bodyList);

    void getPaymentInfoFailed();

    void unbindSuccess();

    void setUrlToken(String token);

    void setManagerOrgList(List<ManagerOrgBean> bodyList);

    void setResumeInfoUrl(Object info);

    void setUIConfig(Object info);

    void setAIRobotToken(String token);
}
