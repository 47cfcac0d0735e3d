/*
 * Sends and checks SMS verification codes for a MessageCodeView. sendMessageCode posts a
 * Gson-serialised request to the team-analysis client. checkMessageCode wraps the employee number
 * and code in a BtpRequestBean naming ZHR_SMS_MSG_CHECK and posts it to the BTP client. The check
 * reply is a list of named tables, whose OUT_TABLE entry either toasts its message or hands the
 * result to the view. Both calls show loading first, leave hiding it to onFinish, and register
 * their subscription so detach can cancel them.
 */
package com.prisalin.yunshome.mine.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.bean.BtpRequestBean;
import com.prisalin.yunshome.common.bean.CheckSmsCodeBean;
import com.prisalin.yunshome.common.bean.CheckSmsCodeTableValueBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.requestDao.GetMessgaeBean;
import com.prisalin.yunshome.mine.view.MessageCodeView;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SmsCodePresenter implements MvpPresenter {
    private MessageCodeView view;
    private CompositeDisposable disposables;
    /**
     * Team-analysis client, used only by sendMessageCode.
     */
    private MineApiClient api;
    /**
     * BTP client, used only by checkMessageCode.
     */
    private MineApiClient btpApi;

    public SmsCodePresenter(MessageCodeView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        api = MineApiClient.getInstance("SERVER_TEAM_ANALYSIS");
        MineApiClient.getInstance("SERVER_SELF_HELP_RESUME");
        btpApi = MineApiClient.getInstance("SERVER_BTP");
    }

    /**
     * Asks the server to send a code. GetMessgaeBean takes getSenderId first and senderId second,
     * the reverse of this method's parameter order.
     */
    public void sendMessageCode(String senderId, String getSenderId) {
        if (view != null) {
            view.showLoading();
        }
        GetMessgaeBean getMessgaeBean = new GetMessgaeBean(getSenderId, senderId);
        // The body is built here with an explicit UTF-8 JSON media type instead of through
        // JsonUtil.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(getMessgaeBean));
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    // Any successful response counts as sent, and the payload is ignored.
                    view.getMessageCodeSucc();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }

            }
        };
        api.postTeamAction(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void checkMessageCode(String actualEmplNum, String authcode) {
        if (view != null) {
            view.showLoading();
        }
        // The body nests one InPutTables holding one CheckSmsCodeBean, so it carries a single
        // input row for the given employee.
        BtpRequestBean<BtpRequestBean.InPutTables<CheckSmsCodeBean>> requestBean = new BtpRequestBean<>();
        // The method name is sent as a literal inside the body.
        requestBean.setMethodName("ZHR_SMS_MSG_CHECK");
        CheckSmsCodeBean checkSmsCodeBean = new CheckSmsCodeBean();
        checkSmsCodeBean.setEMPLNUM(actualEmplNum);
        checkSmsCodeBean.setAUTHCODE(authcode);
        BtpRequestBean.InPutTables<CheckSmsCodeBean> table = new BtpRequestBean.InPutTables<>();
        table.addValue(checkSmsCodeBean);
        requestBean.addValue(table);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(requestBean));
        ResponseObserver<List<CheckSmsCodeTableValueBean>> rxSubscriber = new ResponseObserver<List<CheckSmsCodeTableValueBean>>() {
            @Override
            public void onSuccess(List<CheckSmsCodeTableValueBean> smsCodeTableValueBeans) {
                if (view != null){
                    // Only the first OUT_TABLE entry decides the result
                    for (CheckSmsCodeTableValueBean cs : smsCodeTableValueBeans) {
                        if ("OUT_TABLE".equals(cs.getTableName())) {
                            // get(0) expects the OUT_TABLE value to hold at least one
                            // CheckSMSResultBean.
                            CheckSmsCodeTableValueBean.CheckSMSResultBean checkSMSResultBean = cs.getTableValue().get(0);
                            // An empty ID marks a failed check: the server MESSAGE is toasted and
                            // the view gets no callback. Any non-empty ID counts as success.
                            if (TextUtils.isEmpty(checkSMSResultBean.getID())){
                                ToastUtils.show(checkSMSResultBean.getMESSAGE());
                            }else {
                                view.checkMessageCodeSucc(checkSMSResultBean);
                            }
                            // If no entry is named OUT_TABLE, the loop ends without any result
                            // callback to the view.
                            return;
                        }
                    }
                }

            }

            @Override
            public void onFinish() {
             if (view != null){
                 view.hideLoading();
             }
            }
        };
        btpApi.getSmsCodeTable(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposables.add(rxSubscriber);
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        // Disposing before clearing means any load started after detach is cancelled at once and
        // never reaches the dropped view.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
