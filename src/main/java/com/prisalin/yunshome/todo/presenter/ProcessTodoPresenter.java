package com.prisalin.yunshome.todo.presenter;

import android.text.TextUtils;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.ProcessName;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.view.TodoProcessView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.RequestBody;

/**
 * 描述:获取待办事项相关信息
 *
 */

public class ProcessTodoPresenter implements MvpPresenter {
    private TodoProcessView view;
    private CompositeDisposable disposable;

    /**
     * The "SERVER_APP" instance; every request except bulkReadTalkByProcess goes through it.
     */
    private TodoProcessApi api;
    /**
     * The "SERVER_SOA_PC" instance; only bulkReadTalkByProcess uses it.
     */
    private TodoProcessApi pcApi;

    public ProcessTodoPresenter(TodoProcessView view) {
        this.view = view;
        this.disposable = new CompositeDisposable();
        TodoProcessApi.getInstance("SERVER_SOA");
        this.api = TodoProcessApi.getInstance("SERVER_APP");
        this.pcApi = TodoProcessApi.getInstance("SERVER_SOA_PC");
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (disposable != null) {
            disposable.dispose();
            disposable.clear();
        }
        view = null;
    }


    /**
     * 获取各类型的待办数量 一级TODO
     */
    public void getProcessNumList(String empId, String type) {
        // onError is not overridden here, so a failure is left to ResponseObserver's own handling,
        // and the view gets no list callback.
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<List<ProcessTypeBean>> rxSubscriber = new ResponseObserver<List<ProcessTypeBean>>() {
            @Override
            public void onSuccess(List<ProcessTypeBean> listBeanList) {
                if (view != null) {
                    view.showProcessNumList(listBeanList);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        api.getProcessTypesByParticipant(empId, type)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposable.add(rxSubscriber);
    }

    /**
     * 获取待处理待办列表
     */
    public void getProcessList(boolean isSearch, final int pageSize, final int pageNumber, String partiCipant,
                               String processDefName, String processInstID, String appler) {
        // The loading indicator is shown only for the first page of a non-search load. Searches
        // and later pages load without it, though onFinish hides it in every case.
        if (view != null) {
            if (pageNumber == 1) {
                if (!isSearch) {
                    view.showLoading();
                }
            }
        }
        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> listBeanList) {
                if (view != null) {
                    // isSearch picks the target list and pageNumber picks replace or append. For
                    // example, isSearch true with page 1 calls setSearchProcessList, and isSearch
                    // false with page 3 calls setProcessListMore.
                    if(isSearch){
                        if (1 == pageNumber) {
                            view.setSearchProcessList(listBeanList);
                        } else {
                            view.setSearchProcessListMore(listBeanList);
                        }
                    }else{
                        if (1 == pageNumber) {
                            view.setProcessList(listBeanList);
                        } else {
                            view.setProcessListMore(listBeanList);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        // The three nulls fill the remaining filter slots of getProcessList. The last argument is
        // the phone number read from PrefUtils at call time.
        api.getProcessList(pageSize, pageNumber, partiCipant,
                processDefName, processInstID, appler, null, null, null,PrefUtils.getPhone())
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposable.add(rxSubscriber);
    }

    /**
     * 根据流程定义名称获取待办列表 二级TODO
     */
    public void getProcessListByDef(String empId, String processDefName, final int pageSize, final int pageNumber, String type) {
        // Loading is shown only for page 1, so scrolling to later pages does not block the screen.
        if (view != null) {
            if (pageNumber == 1) {
                view.showLoading();
            }
        }
        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> listBeans) {
                if (view != null) {
                    // This request always feeds the normal list, never the search list. Page 1
                    // replaces it and any other page appends to it.
                    if (1 == pageNumber) {
                        view.setProcessList(listBeans);
                    } else {
                        view.setProcessListMore(listBeans);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        api.getTodoProcesses(empId, processDefName, pageSize, pageNumber, type)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposable.add(rxSubscriber);
    }

    public void getUserProcessList(final String userId, String processdefname, final String userName,
                                   String processInstID, String type) {
        // Loading is shown only when both userName and processInstID are empty. onSuccess applies
        // the same test to pick the normal list over the search list.
        if (view != null && TextUtils.isEmpty(userName) && TextUtils.isEmpty(processInstID)) {
            view.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("processdefname", processdefname);
        map.put("userName", userName);
        map.put("processInstID", processInstID);
        map.put("type", type);
        // The request carries no page size or page number, so the whole result arrives in one
        // response.
        RequestBody body = JsonUtil.toRequestBody(map, true);

        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> listBeans) {
                if (view != null) {
                    // For example, userName "" and processInstID null are both empty, so the
                    // result replaces the normal list. A non-empty userName sends it to the search
                    // list instead. In both cases an empty append follows the replacement.
                    if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(processInstID)) {
                        view.setProcessList(listBeans);
                        view.setProcessListMore(new ArrayList<ProcessBean>());
                    } else {
                        view.setSearchProcessList(listBeans);
                        view.setSearchProcessListMore(new ArrayList<ProcessBean>());
                    }
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        api.getProcessesByBody(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposable.add(rxSubscriber);
    }

    public void getSearchProcessList(String empId, String processDefName, String appler, String processInstId,
                                     final int pageSize, final int pageNumber, String type) {
        // Loading is never shown here, yet onFinish still hides it.
        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> listBeans) {
                if (view != null) {
                    // Page 1 replaces the search list and later pages append to it.
                    if (1 == pageNumber) {
                        view.setSearchProcessList(listBeans);
                    } else {
                        view.setSearchProcessListMore(listBeans);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        api.getProcessesByApplier(empId, processDefName, appler, processInstId, pageSize, pageNumber, type)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposable.add(rxSubscriber);
    }

    public void getProcessNames() {
        ResponseObserver<List<ProcessName>> rxSubscriber = new ResponseObserver<List<ProcessName>>() {
            @Override
            public void onSuccess(List<ProcessName> processNameList) {
                if (view != null) {
                    // onFinish does nothing, so this request leaves the loading state as it is.
                    view.getProcessNameSuccess(processNameList);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        api.getProcessNames()
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposable.add(rxSubscriber);
    }

    public void bulkReadTalkByProcess(String sessionId, String processinstid, String userid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("processinstid", processinstid);
        map.put("userid", userid);
        // The body is built with toJsonRequestBody rather than the toRequestBody(map, true) used
        // elsewhere. The session id goes to markTalksRead as a separate argument.
        RequestBody body = JsonUtil.toJsonRequestBody(map);

        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> resultMap) {
                if (view != null) {
                    // Success requires retCode to be the string "1". A missing key, "0", or a
                    // non-String value such as the Integer 1 all fail String.equals, so they
                    // report bulkReadTalkFailed.
                    if ("1".equals(resultMap.get("retCode"))) {
                        view.bulkReadTalkSuccess();
                    } else {
                        view.bulkReadTalkFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.bulkReadTalkFailed();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        pcApi.markTalksRead(sessionId, body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposable.add(rxSubscriber);
    }

    public void bulkReadCommunicates(String communicateIds) {
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        // communicateIds is sent as one string exactly as passed in. The employee id is read from
        // PrefUtils at call time.
        map.put("communicateIds", communicateIds);
        map.put("empId", PrefUtils.getEmpId());
        RequestBody body = JsonUtil.toRequestBody(map, true);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                // Any response that reaches onSuccess counts as success, whatever its content. The
                // result uses the same bulkReadTalkSuccess and bulkReadTalkFailed callbacks as
                // bulkReadTalkByProcess.
                if (view != null) {
                    view.bulkReadTalkSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.bulkReadTalkFailed();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.markCommunicatesRead(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposable.add(rxSubscriber);

    }

}
