package com.prisalin.yunshome.todo.presenter

import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.prisalin.yunshome.common.mvp.MvpPresenter
import com.prisalin.yunshome.common.network.response.BaseResponse
import com.prisalin.yunshome.common.network.util.JsonUtil
import com.prisalin.yunshome.common.rx.ResponseObserver
import com.prisalin.yunshome.common.utils.PrefUtils
import com.prisalin.yunshome.common.utils.SchedulerUtil
import com.prisalin.yunshome.todo.api.TodoProcessApi
import com.prisalin.yunshome.todo.bean.ProcessTalkNodeBean
import com.prisalin.yunshome.todo.bean.RequestSendMsgBean
import com.prisalin.yunshome.todo.bean.SendFileMsgResultBean
import com.prisalin.yunshome.todo.bean.SendMsgResultBean
import com.prisalin.yunshome.todo.bean.UploadFileResultBean
import com.prisalin.yunshome.todo.view.SendMsgView
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SendMsgPresenter(view: SendMsgView) : MvpPresenter {

    /**
     * Nullable so detach can release the view; callbacks reach it only through null checks or safe
     * calls, so late responses are dropped.
     */
    private var view: SendMsgView? = view
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The SOA client serves loadTalkNodes, sendFileMsg and sendMsg; the app client serves the
     * other requests.
     */
    private val appServer: TodoProcessApi = TodoProcessApi.getInstance("SERVER_APP")
    private val soaServer: TodoProcessApi = TodoProcessApi.getInstance("SERVER_SOA")

    fun getView(): SendMsgView? {
        return view
    }

    /**
     * Loads the participants of a process instance from the SOA server by posting the JSON object
     * {"processInstID": id}, then passes the bean's participantList and the unchanged isSendFile
     * flag to the view.
     */
    fun loadTalkNodes(processInstID: String, isSendFile: Boolean) {
        view?.showLoading()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("processInstID", processInstID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        soaServer.getTalkNode(body)
            .compose(SchedulerUtil.ioToMainTransformer())
            .subscribe(object : Observer<ProcessTalkNodeBean> {
                override fun onSubscribe(d: Disposable) {
                    // Registered before any item arrives, so detach can cancel the call while it
                    // is still running.
                    disposables.add(d)
                }

                override fun onNext(processTalkNodeBean: ProcessTalkNodeBean) {
                    if (view != null) {
                        val participantList = processTalkNodeBean.participantList
                        view?.setTalkNodeList(participantList,  isSendFile)
                    }
                }

                override fun onError(e: Throwable) {
                    // On error the loading indicator is always hidden. On completion only the
                    // false case hides it.
                    view?.hideLoading()
                }

                override fun onComplete() {
                    if (!isSendFile) {
                        view?.hideLoading()
                    }
                }

            })

    }

    /**
     * Same lookup as loadTalkNodes but against the app server, whose response is the participant
     * list itself; here hideLoading sits in onFinish regardless of isSendFile.
     */
    fun loadTalkNodeList(processInstID: String, isSendFile: Boolean) {
        view?.showLoading()
        val hashMap = HashMap<String, Any>()
        hashMap["processInstID"] = processInstID
        val body = JsonUtil.mapToRequestBody(hashMap, true)
        val subscriber = object : ResponseObserver<List<ProcessTalkNodeBean.ParticipantBean>>() {
            override fun onSuccess(participantBeanList: List<ProcessTalkNodeBean.ParticipantBean>) {
                view?.setTalkNodeList(participantBeanList, isSendFile)
            }

            override fun onFinish() {
                view?.hideLoading()
            }

        }

        appServer.getTalkParticipants(body)
            .compose(SchedulerUtil.ioToMainTransformer())
            .subscribe(subscriber)
        disposables.add(subscriber)
    }

    /**
     * Uploads one file as a multipart form with the session cookie in a text field and the file
     * under "fileupload". It never shows the loading indicator but hides it on each failure path;
     * on success the view gets the result carrying the local file name. path must not be null,
     * since File rejects a null path.
     */
    fun uploadFile(path: String?) {
        val file = File(path)
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // The session id travels as an ordinary form field with the "JSESSIONID=" prefix, not as
        // an HTTP header.
        builder.addFormDataPart("cookie", "JSESSIONID=" + PrefUtils.getSessionId())
        builder.addFormDataPart(
            "fileupload",
            file.name,
            RequestBody.create(MediaType.parse("multipart/form-data"), file)
        )
        //构建body
        val requestBody = builder.build()

        appServer.uploadFile(requestBody)
            .compose(SchedulerUtil.ioToMainTransformer())
            .subscribe(object : Observer<BaseResponse<UploadFileResultBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(response: BaseResponse<UploadFileResultBean>) {
                    if (view != null) {
                        val result = response.data
                        // Success needs both levels present and an inner errcode of 0. For
                        // example, errcode 0 calls uploadImgSuccess, errcode 3 toasts the server's
                        // errmsg, and a missing inner data toasts the generic failure text.
                        if (result != null && result.data != null) {
                            if (result.data!!.errcode == 0) {
                                result.setFileName(file.name)
                                view?.uploadImgSuccess(result)
                            } else {
                                ToastUtils.show(result.data?.errmsg)
                                view?.hideLoading()
                            }
                        } else {
                            ToastUtils.show("上传文件失败")
                            view?.hideLoading()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (view != null) {
                        ToastUtils.show("上传文件失败")
                        view?.hideLoading()
                    }
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Posts the uploaded file's name, path and type with the operator to the SOA server as JSON.
     * bean is not sent; it and filePath are only handed back to the view on success. Like
     * uploadFile, it hides the loading indicator only when sending fails.
     */
    fun sendFileMsg(
        bean: RequestSendMsgBean?,
        cid: String?,
        processinstid: String?,
        fileName: String?,
        filePath: String?,
        fileType: String?,
        operatorid: String?,
        operatorname: String?
    ) {

        val jsonObject = JSONObject()
        try {
            jsonObject.put("cid", cid)
            jsonObject.put("processinstid", processinstid)
            jsonObject.put("fileName", fileName)
            jsonObject.put("filePath", filePath)
            jsonObject.put("fileType", fileType)
            jsonObject.put("operatorid", operatorid)
            jsonObject.put("operatorname", operatorname)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        soaServer.sendFileMessage(body)
            .compose(SchedulerUtil.ioToMainTransformer())
            .subscribe(object : Observer<SendFileMsgResultBean> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(sendFileMsgResultBean: SendFileMsgResultBean) {
                    if (view != null) {
                        // Success here is retCode "1", whereas sendMsg treats "0" as success; a
                        // null retCode falls into the failure branch.
                        if ("1" == sendFileMsgResultBean.retCode) {
                            view?.sendFileMsgSuccess(bean, filePath)
                        } else {
                            ToastUtils.show("发送文件失败")
                            view?.hideLoading()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (view != null) {
                        ToastUtils.show("发送文件失败")
                        view?.hideLoading()
                    }
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Uploads a file together with the discussion data in one multipart form to the app server,
     * adding a fileType part only when the name has an extension. The indicator shown here is
     * hidden only on error; on success this method leaves it showing.
     */
    fun sendFileWithData(
        processInstId: String?,
        userId: String?,
        conActivityIds: String?,
        workItemId: String?,
        conDesc: String?,
        fileupload: String?,
        activitydefid: String?
    ) {
        view?.showLoading()
        val file = File(fileupload)
        // The type is taken from the file name only. For example, "a.pdf" gives index 1 and
        // fileType "pdf", while ".pdf" gives index 0 and no type.
        val index = file.name.lastIndexOf(".")
        var fileType: String? = null
        if (index > 0) {
            fileType = file.name.substring(index + 1)
        }

        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        builder.addFormDataPart("processInstId", processInstId)
        builder.addFormDataPart("userId", userId)
        builder.addFormDataPart("conActivityIds", conActivityIds)
        builder.addFormDataPart("workItemId", workItemId)
        builder.addFormDataPart("conDesc", conDesc)
        builder.addFormDataPart("activitydefid", activitydefid)
        builder.addFormDataPart("fileupload", file.name, requestFile)
        if (fileType != null) {
            builder.addFormDataPart("fileType", fileType)
        }
        //构建body
        val body = builder.build()


        val subscriber = object : ResponseObserver<Any>() {
            override fun onSuccess(`object`: Any) {
                view?.sendFileMsgSuccess()
            }

            // Calling super keeps the base observer's error handling, which this override would
            // otherwise replace.
            override fun onError(e: Throwable) {
                super.onError(e)
                view?.hideLoading()
            }

            override fun onFinish() {

            }


        }
        appServer.uploadFileBody(body)
            .compose(SchedulerUtil.ioToMainTransformer())
            .subscribe(subscriber)
        disposables.add(subscriber)
    }

    /**
     * Serializes the whole request bean with Gson and posts it to the SOA server. retCode "0"
     * passes the server result, the original bean and isFile to sendMsgSuccess; any other code or
     * a network error calls sendMsgFailed. No loading indicator is shown or hidden here.
     */
    fun sendMsg(requestSendMsgBean: RequestSendMsgBean?, isFile: Boolean) {
        val jsonObject = Gson().toJson(requestSendMsgBean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject)
        soaServer.sendMessage(body)
            .compose(SchedulerUtil.ioToMainTransformer())
            .subscribe(object : Observer<SendMsgResultBean> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(sendMsgResultBean: SendMsgResultBean) {
                    if (view != null) {
                        if ("0" == sendMsgResultBean.retCode) {
                            // The view takes a non-null bean, so requestSendMsgBean must not be
                            // null whenever the server reports success.
                            view?.sendMsgSuccess(sendMsgResultBean, requestSendMsgBean!!, isFile)
                        } else {
                            view?.sendMsgFailed()
                        }
                    }
                }

                // No explicit view check is needed here, since the safe call already skips a
                // detached view.
                override fun onError(e: Throwable) {
                    view?.sendMsgFailed()
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Posts a notice message as JSON to the app server, with conActivityIds as a JSON array, for
     * example ["a","b"] for a two-item list. The userId and token fields are filled from
     * PrefUtils. isFileMsg is not sent; it is only passed back to sendMsgSuccess on success.
     */
    fun sendNoticeMsg(
        processInstId: String?,
        userId: String?,
        conActivityIds: List<String>?,
        conDesc: String?,
        workItemId: String?,
        applyno: String?,
        activitydefid: String?,
        isFileMsg: Boolean?
    ) {
        view?.showLoading()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("processInstId", processInstId)
            jsonObject.put("userId", PrefUtils.getEmpId())
            jsonObject.put("conDesc", conDesc)
            jsonObject.put("workItemId", workItemId)
            jsonObject.put("applyno", applyno)

            // 参与方列表
            val conActivityIdsList = JSONArray(conActivityIds)
            jsonObject.put("conActivityIds", conActivityIdsList)

            jsonObject.put("activitydefid", activitydefid)
            jsonObject.put("token", PrefUtils.getToken())

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val body = JsonUtil.jsonToRequestBody(jsonObject.toString())
        val subscriber = object : ResponseObserver<Any>() {
            override fun onSuccess(`object`: Any) {
                view?.sendMsgSuccess(isFileMsg)
            }

            override fun onFinish() {
                view?.hideLoading()
            }

        }

        appServer.sendNoticeMessage(body)
            .compose(SchedulerUtil.ioToMainTransformer())
            .subscribe(subscriber)
        disposables.add(subscriber)
    }


    override fun attach() {
    }

    /**
     * dispose cancels every running request and leaves the composite unusable, since anything
     * added later is disposed at once; this presenter cannot issue requests after detach. Clearing
     * the view turns late callbacks into no-ops.
     */
    override fun detach() {
        disposables.dispose()
        disposables.clear()
        view = null
    }
}
