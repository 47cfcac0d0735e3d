/*
 * Callbacks SendMsgPresenter uses to report results. The overload pairs separate file messages,
 * from sendFileMsg or sendFileWithData, and text messages from sendMsg or notices from
 * sendNoticeMsg.
 */
package com.prisalin.yunshome.todo.view

import com.prisalin.yunshome.todo.bean.ProcessTalkNodeBean
import com.prisalin.yunshome.todo.bean.RequestSendMsgBean
import com.prisalin.yunshome.todo.bean.SendMsgResultBean
import com.prisalin.yunshome.todo.bean.UploadFileResultBean

interface SendMsgView {
    fun showLoading()
    fun hideLoading()

    fun setTalkNodeList(talkNodeList: List<ProcessTalkNodeBean.ParticipantBean>, isSendFile: Boolean)

    fun uploadImgSuccess(result: UploadFileResultBean)

    fun sendFileMsgSuccess(bean: RequestSendMsgBean?, filePath: String?)

    fun sendFileMsgSuccess()

    fun sendMsgSuccess(result: SendMsgResultBean, bean: RequestSendMsgBean, isFile: Boolean)

    fun sendMsgSuccess(isFileMsg: Boolean?)

    fun sendMsgFailed()
}
