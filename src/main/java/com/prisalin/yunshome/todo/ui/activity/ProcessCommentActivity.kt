/*
 * Lets the user write a comment on a process item, tag participant nodes with "@" mentions,
 * optionally attach a photo or file, and send it through SendMsgPresenter, which reports back
 * through the SendMsgView callbacks. Typing "@" loads the node list through the presenter (or
 * reuses the cached participantList) and shows a bottom dialog; picking a node appends a
 * "（activity）name " tag, and matchSelectedNodes later finds these tags in the text to collect
 * activityDefIDs. isTalkProcess picks one of two server flows: talk processes use sendNoticeMsg or
 * sendFileWithData, while others build a RequestSendMsgBean and call sendMsg, and attachments go
 * uploadFile, then sendMsg, then sendFileMsg. photoPath, participantList and uploadFileResult
 * carry state between these steps, and initData must run before any of them because they
 * dereference processBean with !!.
 */
package com.prisalin.yunshome.todo.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.prisalin.yunshome.base.util.ClickFilter
import com.prisalin.yunshome.base.util.CollectionUtils
import com.prisalin.yunshome.base.util.ViewFinder
import com.prisalin.yunshome.common.bean.ProcessBean
import com.prisalin.yunshome.common.event.EventPoster
import com.prisalin.yunshome.common.mvp.BaseMvpActivity
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar
import com.prisalin.yunshome.common.utils.FileUtils2
import com.prisalin.yunshome.common.utils.ImagePickerUtils
import com.prisalin.yunshome.common.utils.log.LogDispatcher
import com.prisalin.yunshome.common.utils.PrefUtils
import com.prisalin.yunshome.common.dialog.BottomOptionDialog
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper
import com.prisalin.yunshome.todo.R
import com.prisalin.yunshome.todo.bean.ProcessTalkNodeBean
import com.prisalin.yunshome.todo.bean.RequestSendMsgBean
import com.prisalin.yunshome.todo.bean.SendMsgResultBean
import com.prisalin.yunshome.todo.bean.UploadFileResultBean
import com.prisalin.yunshome.todo.presenter.SendMsgPresenter
import com.prisalin.yunshome.todo.util.ProcessFormUtils
import com.prisalin.yunshome.todo.view.SendMsgView
import com.prisalin.yunshome.todo.adapter.ParticipantAdapter
import com.zhihu.matisse.Matisse
import java.util.regex.Matcher
import java.util.regex.Pattern

class ProcessCommentActivity : BaseMvpActivity<SendMsgPresenter>(), SendMsgView, View.OnClickListener {
    private val TAG = ProcessCommentActivity::class.java.simpleName
    /**
     * Request codes that let onActivityResult tell the camera, image picker and file picker
     * results apart.
     */
    private val REQUEST_TAKE_PHOTO = 0X1
    private val REQUEST_PICK_IMAGE = 0X2
    private val REQUEST_PICK_FILE = 0X3

    lateinit var mCtbComment: CommonTitleBar
    lateinit var mEtComment: EditText
    lateinit var mLlProcessAddPic: LinearLayout
    lateinit var mLlProcessAddExtra: LinearLayout
    lateinit var mTvCommentSend: TextView

    /**
     * Set by the camera launch, the image picker or the file picker, and read when an attachment
     * is uploaded or sent.
     */
    private var photoPath: String? = null
    /**
     * Stays null until the presenter delivers nodes via setTalkNodeList; while it is null or
     * empty, matchSelectedNodes returns null.
     */
    private var participantList: List<ProcessTalkNodeBean.ParticipantBean>? = null
    private var isTalkProcess = false
    private var processBean: ProcessBean? = null
    private var applyNumber: String? = null
    /**
     * Stored by uploadImgSuccess so the file branch of sendMsgSuccess can read the file name and
     * server path afterwards.
     */
    private var uploadFileResult: UploadFileResultBean? = null
    override fun getContentView(): Int {
        return R.layout.todo_layout_process_comment
    }

    override fun initView() {
        mCtbComment = ViewFinder.findById(this, R.id.ctb_comment)
        mEtComment = ViewFinder.findById(this, R.id.et_comment)
        mEtComment.addTextChangedListener(CommentTextWatcher())
        mLlProcessAddPic = ViewFinder.findById(this, R.id.ll_process_add_pic)
        mLlProcessAddExtra = ViewFinder.findById(this, R.id.ll_process_add_extra)
        mTvCommentSend = ViewFinder.findById(this, R.id.tv_comment_send)
        mLlProcessAddPic.setOnClickListener(this)
        mLlProcessAddExtra.setOnClickListener(this)
        mTvCommentSend.setOnClickListener(this)
    }

    override fun initData() {
        val extras = intent.extras
        // Both extras are put by start(); a missing process bean makes the !! in the next call
        // throw.
        processBean = extras?.getSerializable(PROCESS_BEAN) as ProcessBean?
        applyNumber = intent.extras?.getString(APPLY_NUMBER)
        // This flag fixes which presenter APIs every later send uses, for the whole life of the
        // screen.
        isTalkProcess = ProcessFormUtils.isType1Process(processBean!!)
        presenter = SendMsgPresenter(this)
    }

    override fun onClick(v: View) {
        // Repeated fast taps are dropped, so a double tap cannot send the same comment twice.
        if (ClickFilter.isFastClick(v)) return
        when (v.id) {
            R.id.ll_process_add_pic -> {
                showAddPicMenu()
            }
            R.id.ll_process_add_extra -> {
                requestFilePermissionAndPick()
            }
            R.id.tv_comment_send -> {
                sendComment()
            }
        }
    }

    /**
     * Sends a text-only comment after three checks: the text is not empty, it contains "@", and at
     * least one loaded node tag appears in it. For example, typing "@" before the list has loaded
     * gives a null match and the third toast.
     */
    private fun sendComment() {
        val content = mEtComment.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入发送内容")
            return
        }
        if (!content.contains("@")) {
            ToastUtils.show("请使用@输入沟通节点")
            return
        }
        val list = matchSelectedNodes(content)
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.show("请输入正确的沟通节点")
            return
        }
        // Talk processes send the recipient IDs as a list through sendNoticeMsg, with the final
        // false marking a text message.
        if (isTalkProcess) {
            val conActivityIds = ArrayList<String>()
            for (bean in list!!) {
                conActivityIds.add(bean.activityDefID)
            }
            presenter.sendNoticeMsg(
                processBean!!.getProcessInstId(),
                PrefUtils.getEmpId(),
                conActivityIds, content
                        + "app_yunhome_android_goutong",
                processBean!!.workItemId,
                processBean!!.applyNo,
                processBean!!.activityDefId,
                false
            )
        } else {
            val bean = RequestSendMsgBean()
            val node = ArrayList<String>()
            for (bean1 in list!!) {
                node.add(bean1.activityDefID)
            }
            bean.conactivities = node
            // The apply number from the intent is required only in this branch, because the talk
            // branch reads applyNo from processBean.
            if (applyNumber == null) {
                ToastUtils.show("获取流程详情applyNo失败")
                return
            }
            bean.applyno = applyNumber
            bean.workitemid = processBean!!.workItemId
            // The same fixed suffix is appended to every comment text sent from this screen.
            bean.condesc = content + "app_yunhome_android_goutong"
            bean.userid = PrefUtils.getEmpId()
            showLoading()
            // false routes the presenter's reply to the non-file branch of sendMsgSuccess, which
            // closes the screen.
            presenter.sendMsg(bean, false)
        }
    }

    override fun showLoading() {
        PermissionDialogHelper.showLoading(this)
    }

    override fun hideLoading() {
        PermissionDialogHelper.dismissLoading()
    }

    /**
     * Called by the presenter after loadTalkNodeList or loadTalkNodes. isSendFile echoes the flag
     * given to the load call: false when typing "@" asked for the list, so the picker dialog
     * opens, or true when an attachment was waiting for the list, so the attachment flow
     * continues.
     */
    override fun setTalkNodeList(
        participantList: List<ProcessTalkNodeBean.ParticipantBean>,
        isSendFile: Boolean
    ) {
        this.participantList = participantList
        if (!isSendFile) {
            showNodeListDialog()
        } else {
            if (isTalkProcess) {
                sendFileComment()
            } else {
                presenter.uploadFile(photoPath)
            }
        }
    }

    /**
     * Shows participantList in a RecyclerView inside an AlertDialog; tapping a row inserts that
     * node's tag into the comment and closes the dialog.
     */
    private fun showNodeListDialog() {
        val inflater = LayoutInflater.from(this)
        val view: View = inflater.inflate(R.layout.todo_dialog_node_list, null)
        val dialog = AlertDialog.Builder(this, R.style.BottomDialog)
            .setView(view).create()
        val rvNodeList = ViewFinder.findByIdInView(view, R.id.rv_node_list) as RecyclerView
        rvNodeList.layoutManager = LinearLayoutManager(this)
        rvNodeList.adapter =
            ParticipantAdapter(participantList) { participantBean ->
                insertNodeIntoComment(
                    this@ProcessCommentActivity,
                    dialog,
                    participantBean
                )
            }
        // The window is then turned into a full-width sheet anchored at the bottom, and zero decor
        // padding removes side insets.
        dialog.show()
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
    }

    /**
     * Asks for storage permissions, then opens the system content chooser; the chosen Uri comes
     * back in onActivityResult under REQUEST_PICK_FILE.
     */
    @SuppressLint("CheckResult")
    private fun requestFilePermissionAndPick() {
        RxPermissions(this)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe { grant: Boolean ->
                if (grant) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "*/*"
                    startActivityForResult(intent, REQUEST_PICK_FILE)
                } else {
                    PermissionDialogHelper.showPermissionDeniedDialog(this, "外部存储")
                }
            }
    }

    /**
     * Offers two choices, where position 0 is the camera and position 1 is the gallery; both
     * results end in onActivityResult.
     */
    private fun showAddPicMenu() {
        val options = arrayOf("拍照上传", "相册选择")
        val optionDialog = BottomOptionDialog.create(this, object : BottomOptionDialog.OnOptionClickListener {
            override fun onOptionSelected(dialog: BottomOptionDialog, position: Int) {
                when (position) {
                    0 -> takePhoto()
                    // Even if more paths come back, onActivityResult keeps only the first one.
                    1 -> ImagePickerUtils.pickImageFromActivity(
                        this@ProcessCommentActivity,
                        1,
                        REQUEST_PICK_IMAGE
                    )
                }
            }

            override fun onCancel() {}
        })
        optionDialog.setOptions(options)
        optionDialog.show()
    }

    //拍照上传
    @SuppressLint("CheckResult")
    fun takePhoto() {
        RxPermissions(this)
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe { grant: Boolean ->
                if (grant) {
                    // The path is recorded when the camera is launched, because the
                    // REQUEST_TAKE_PHOTO branch of onActivityResult only logs photoPath and relies
                    // on this value.
                    photoPath = ImagePickerUtils.takePhotoFromActivity(
                        this@ProcessCommentActivity,
                        REQUEST_TAKE_PHOTO
                    )
                } else {
                    PermissionDialogHelper.showPermissionDeniedDialog(
                        this,
                        "相机",
                        "外部存储"
                    )
                }
            }
    }

    override fun uploadImgSuccess(uploadFileResultBean: UploadFileResultBean) {
        uploadFileResult = uploadFileResultBean
        val bean = RequestSendMsgBean()
        val node = ArrayList<String>()
        if (applyNumber == null) {
            ToastUtils.show("获取流程详情applyNo失败")
            hideLoading()
            return
        }
        val content: String
        val curContent = mEtComment.text.toString()
        val list = matchSelectedNodes(curContent)
        if (CollectionUtils.isNotEmpty(list)) {
            for (participantBean in list!!) {
                node.add(participantBean.activityDefID)
            }
            content = curContent + "app_yunhome_android_goutong"
        } else {
            // participantList has been loaded before any upload starts, because onActivityResult
            // and setTalkNodeList upload only after the list exists.
            for (participantBean in participantList!!) {
                node.add(participantBean.activityDefID)
            }
            content = "@所有人" + "app_yunhome_android_goutong"
        }
        bean.conactivities = node
        bean.applyno = applyNumber
        bean.workitemid = processBean!!.workItemId
        bean.condesc = content
        bean.userid = PrefUtils.getEmpId()
        presenter.sendMsg(bean, true)
    }

    /**
     * In the non-file case this finishes the screen. In the file case it attaches the uploaded
     * file to the new message, using the cid returned for it, through sendFileMsg with the fixed
     * type "2".
     */
    override fun sendMsgSuccess(
        sendMsgResultBean: SendMsgResultBean,
        bean: RequestSendMsgBean,
        isFile: Boolean
    ) {
        LogDispatcher.debug(TAG, "send msg success...")
        if (!isFile) {
            hideLoading()
            ToastUtils.show("消息发送成功")
            EventPoster.post(R.id.refresh_comment, null)
            finish()
        } else {
            val path = uploadFileResult!!.data.respData
            presenter.sendFileMsg(
                bean,
                sendMsgResultBean.cid,
                processBean!!.processInstId,
                uploadFileResult!!.fileName,
                path,
                "2",
                PrefUtils.getEmpId(),
                PrefUtils.getEmpName()
            )
        }
        // This runs for both branches: when the current user is the process applicant, a
        // "refresh_sended" tag event is posted.
        val currentUserEmpId = PrefUtils.getEmpId()
        if (currentUserEmpId == processBean!!.applerid) {
            EventPoster.postTag("refresh_sended")
        }
    }

    /**
     * Posts a refresh event and closes the screen. The applicant's refresh tag is posted only on
     * the text-message path.
     */
    override fun sendMsgSuccess(isFileMsg: Boolean?) {
        EventPoster.post(R.id.refresh_comment, null)
        if (isFileMsg == true) {
            ToastUtils.show("图片附件发送成功")
        } else {
            ToastUtils.show("消息发送成功")
            val currentUserEmpId = PrefUtils.getEmpId()
            if (currentUserEmpId == processBean!!.applerid) {
                EventPoster.postTag("refresh_sended")
            }
        }
        finish()
    }

    /**
     * Confirms a non-talk attachment and refreshes the comment list, but leaves the screen open.
     */
    override fun sendFileMsgSuccess(bean: RequestSendMsgBean?, filePath: String?) {
        ToastUtils.show("图片附件发送成功")
        EventPoster.post(R.id.refresh_comment, null)
    }

    /**
     * Recipients are chosen the same way as in uploadImgSuccess, then a notice is sent with true
     * so the reply is treated as a file message.
     */
    override fun sendFileMsgSuccess() {
        val content: String
        val node = ArrayList<String>()
        val curContent = mEtComment.text.toString()
        val list = matchSelectedNodes(curContent)
        if (CollectionUtils.isNotEmpty(list)) {
            for (participantBean in list!!) {
                node.add(participantBean.activityDefID)
            }
            content = curContent + "app_yunhome_android_goutong"
        } else {
            for (participantBean in participantList!!) {
                node.add(participantBean.activityDefID)
            }
            content = "@所有人" + "app_yunhome_android_goutong"
        }
        presenter.sendNoticeMsg(
            processBean!!.processInstId,
            PrefUtils.getEmpId(),
            node, content,
            processBean!!.workItemId,
            processBean!!.applyNo,
            processBean!!.activityDefId,
            true
        )
    }

    /**
     * Talk-process attachment path: recipient IDs are joined with a trailing comma (for example
     * "A,B,"), then the text and photoPath go out together in one sendFileWithData call.
     */
    private fun sendFileComment() {
        val content: String
        val conActivityIds = StringBuffer()
        val curContent = mEtComment.text.toString()
        val list = matchSelectedNodes(curContent)
        if (CollectionUtils.isNotEmpty(list)) {
            for (bean in list!!) {
                conActivityIds.append(bean.activityDefID).append(",")
            }
            content = curContent + "app_yunhome_android_goutong"
        } else {
            for (bean in participantList!!) {
                conActivityIds.append(bean.activityDefID).append(",")
            }
            content = "@所有人" + "app_yunhome_android_goutong"
        }
        presenter.sendFileWithData(
            processBean!!.processInstId,
            PrefUtils.getEmpId(),
            conActivityIds.toString(),
            processBean!!.workItemId,
            content,
            photoPath,
            processBean!!.activityDefId
        )
    }

    /**
     * Builds each node's tag as "@（activityInstName）partiName " and keeps the nodes whose tag
     * occurs in content. With activityInstName "Review" and partiName "Ops", the text must contain
     * "@（Review）Ops " with its trailing space. It returns null when no list is loaded and an empty
     * list when nothing matches.
     */
    private fun matchSelectedNodes(content: String): List<ProcessTalkNodeBean.ParticipantBean>? {
        if (CollectionUtils.isEmpty(participantList)) {
            return null
        }
        val list: MutableList<ProcessTalkNodeBean.ParticipantBean> = ArrayList()
        for (bean in participantList!!) {
            val sb = StringBuilder("@")
                .append("（")
                .append(bean.activityInstName)
                .append("）")
                .append(bean.partiName)
                .append(" ")
            if (content.contains(sb.toString())) {
                list.add(bean)
            }
        }
        return list
    }

    override fun sendMsgFailed() {
        ToastUtils.show("发送消息失败")
        hideLoading()
    }

    /**
     * Any result other than RESULT_OK is ignored. For success, each branch sets or keeps photoPath
     * before the shared send logic below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                LogDispatcher.debug(TAG, "take photo path : $photoPath")
            } else if (requestCode == REQUEST_PICK_IMAGE) {
                val imagePaths = Matisse.obtainPathResult(data)
                // A picker result with no paths ends here and leaves photoPath unchanged.
                if (CollectionUtils.isEmpty(imagePaths)) return
                photoPath = imagePaths[0]
            } else if (requestCode == REQUEST_PICK_FILE) {
                val uri = data?.data ?: return
                photoPath = FileUtils2.getPathFromUri(this, uri)
            }
            // Without a node list, it is loaded with true so setTalkNodeList continues the
            // attachment send. Otherwise the talk path sends at once, and the other path uploads
            // first and continues in uploadImgSuccess.
            if (photoPath != null) {
                if (participantList == null) {
                    if (isTalkProcess) {
                        presenter.loadTalkNodeList(processBean!!.processInstId, true)
                    } else {
                        presenter.loadTalkNodes(processBean!!.processInstId, true)
                    }
                } else {
                    if (isTalkProcess) {
                        sendFileComment()
                    } else {
                        showLoading()
                        presenter.uploadFile(photoPath)
                    }
                }
            }
        }
    }

    /**
     * Appends the tag without an "@" because the user's typed "@" already ends the text, so the
     * result matches the pattern in matchSelectedNodes. setText fires the watcher again, but the
     * new last char is a space, so the dialog does not reopen.
     */
    private fun insertNodeIntoComment(
        activity: ProcessCommentActivity,
        dialog: AlertDialog,
        bean: ProcessTalkNodeBean.ParticipantBean
    ) {
        val et = activity.mEtComment
        //append选中的node节点
        et.setText(
            StringBuilder()
                .append(et.text.toString())
                .append("（")
                .append(bean.activityInstName)
                .append("）")
                .append(bean.partiName)
                .append(" ").toString()
        )
        // Moves the cursor to the end, because setText would otherwise leave it at the start.
        et.setSelection(et.text.toString().length)
        dialog.dismiss()
    }

    /**
     * Handles deleting a whole tag on backspace, enables the send button, and opens the node
     * picker whenever the text ends with "@".
     */
    inner class CommentTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            // after == 0 means characters at start are being removed; this applies only when the
            // first removed char is a space.
            if (after == 0 && start < s.length && s[start] == ' ') {
                //监听最终处理 ： 若删除当前 空格 ，且当前字符串包含有效internalID,删除字符串中包含该 空格 的有效部分，并将其替换
                val pattern = Pattern.compile("@[^@]*?\\s")
                val matcher: Matcher = pattern.matcher(s)
                while (matcher.find()) { // 不能在if(matcher.matches())下匹配前缀字符串..
                    LogDispatcher.debug(TAG, "start : " + matcher.start() + " end : " + matcher.end())
                    // The space being deleted closes this tag. For "hi @（Review）Ops " with the
                    // space at index 15, the match spans 3 to 16, so prefix "hi " and postfix " "
                    // become "hi  ".
                    if (matcher.end() - 1 == start) { // 捕捉到最终有效的后缀internalID
                        val eText = s.toString()
                        val prefix = eText.substring(0, matcher.start())
                        val postfix = eText.substring(matcher.end() - 1)
                        val target = prefix + postfix
                        mEtComment.setText(target)
                        mEtComment.setSelection(mEtComment.text.toString().length)
                    }
                }
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        /**
         * An empty text disables sending. A trailing "@" either loads nodes with false, which
         * opens the dialog through setTalkNodeList, or shows the cached list at once.
         */
        override fun afterTextChanged(s: Editable) {
            //有内容时激活发送按钮
            if (s.length - 1 < 0) mTvCommentSend.isEnabled = false else {
                mTvCommentSend.isEnabled = true
                val lastChar = s[s.length - 1]
                if (lastChar == '@') {
                    if (CollectionUtils.isEmpty(participantList)) {
                        if (isTalkProcess) {
                            presenter.loadTalkNodeList(processBean!!.processInstId, false)
                        } else {
                            presenter.loadTalkNodes(processBean!!.processInstId, false)
                        }
                    } else {
                        showNodeListDialog()
                    }
                }
            }
        }

    }

    companion object {
        const val PROCESS_BEAN = "process_bean"
        const val APPLY_NUMBER = "apply_number"

        /**
         * Callers pass the process bean and a nullable apply number as extras; a null apply number
         * blocks non-talk sends with a toast.
         */
        @JvmStatic
        fun start(
            processBean: ProcessBean,
            context: Context,
            applyNumber: String?
        ) {
            val intent = Intent(context, ProcessCommentActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(PROCESS_BEAN, processBean)
            bundle.putString(APPLY_NUMBER, applyNumber)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }
}
