/*
 * Lets the user write a new reusable reason text, or edit an existing one, and submit it through
 * EditOpinionPresenter. A caller builds the launch Intent with getIntent. A non-null OpinionBean
 * is packed into the extras under OPINION_BEAN, and initView reads it back to prefill the text and
 * switch the title to edit mode. The submit button sends the bean's serId, the employee id and
 * name from PrefUtils, and the trimmed text to the presenter, which initData assigns. The
 * presenter answers through setEditOpinionSuccess, which returns RESULT_OK and closes the screen,
 * or through setEditOpinionFailed, which only shows a message.
 */
package com.prisalin.yunshome.todo.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.hjq.toast.ToastUtils
import com.prisalin.yunshome.base.util.ViewFinder
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper
import com.prisalin.yunshome.common.mvp.BaseMvpActivity
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar
import com.prisalin.yunshome.common.utils.PrefUtils
import com.prisalin.yunshome.todo.R
import com.prisalin.yunshome.todo.bean.OpinionBean
import com.prisalin.yunshome.todo.presenter.EditOpinionPresenter
import com.prisalin.yunshome.todo.util.LengthLimitWatcher
import com.prisalin.yunshome.todo.view.EditOpinionView2

/**
 * @description 流程处理界面添加意见
 */
class ProcessAddOpinionActivity : BaseMvpActivity<EditOpinionPresenter>(), EditOpinionView2 {
    override fun getContentView(): Int {
        return R.layout.todo_act_process_add_opinion
    }

    lateinit var mEtOpinion: EditText
    lateinit var mTvOpinionNum: TextView
    lateinit var mCtb: CommonTitleBar
    var mOpinionBean: OpinionBean? = null
    override fun initView() {
        mEtOpinion = ViewFinder.findById(this, R.id.et_opinion)
        mTvOpinionNum = ViewFinder.findById(this, R.id.tv_opinion_num)
        mCtb = ViewFinder.findById(this, R.id.ctb)
        // The watcher is given the counter view and a limit of 500, so the counter is tied to this
        // field's edits.
        mEtOpinion.addTextChangedListener(LengthLimitWatcher(mTvOpinionNum, 500))
        val intent = intent
        if (intent != null) {
            val returnBundle = intent.extras
            if (returnBundle != null) {
                // Extras exist only when getIntent received a bean, so in add mode mOpinionBean
                // stays null.
                mOpinionBean = returnBundle.getSerializable(OPINION_BEAN) as OpinionBean
            }
        }
        // In edit mode the saved text is prefilled and the title changes; in add mode the layout's
        // own title is kept.
        if (mOpinionBean != null) {
            mEtOpinion.setText(mOpinionBean!!.approvalTemp)
            mCtb.setTitle("编辑常用原因")
        }
        mCtb.setOnBackClickListener { view: View ->
            finish()
        }
        ViewFinder.findById<TextView>(this, R.id.tv_add_opinion).setOnClickListener { view: View? ->
            if (TextUtils.isEmpty(mEtOpinion.text.toString().trim())) {
                ToastUtils.show("请输入内容")
            } else {
                // serId is null when there is no bean, so the same call serves both adding and
                // editing.
                presenter.editOpinion(
                    mOpinionBean?.serId,
                    PrefUtils.getEmpId(),
                    PrefUtils.getEmpName(),
                    mEtOpinion.text.toString().trim())
            }
        }
    }

    override fun initData() {
        presenter = EditOpinionPresenter(this)
    }

    /**
     * 显示加载框
     */
    override fun showLoading() {
        PermissionDialogHelper.showLoading(this)
    }

    /**
     * 隐藏加载框
     */
    override fun hideLoading() {
        PermissionDialogHelper.dismissLoading()
    }

    /**
     * 编辑或添加常用原因成功
     */
    override fun setEditOpinionSuccess(id: String?) {
        // A null id is reported as an add and any other id as an edit, matching the serId that was
        // sent.
        if (id == null) {
            ToastUtils.show("添加常用原因成功")
        } else {
            ToastUtils.show("编辑常用原因成功")
        }
        // Setting RESULT_OK before finish lets a caller that started this screen for a result see
        // that the save succeeded.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * On failure the screen stays open with the typed text intact, so the user can submit again.
     */
    fun setEditOpinionFailed(id: String?) {
        if (id == null) {
            ToastUtils.show("添加常用原因失败")
        } else {
            ToastUtils.show("编辑常用原因失败")
        }
    }

    companion object {
        /**
         * 编辑的原因bean
         */
        const val OPINION_BEAN = "opinion_bean"
        /**
         * 获得进入本界面的意图
         *
         * @param opinionBean 常用原因bean，如果为null,说明是添加，否则说明是编辑
         * @param context     上下文
         * @return 进入界面的意图
         */
        @JvmStatic
        fun getIntent(opinionBean: OpinionBean?, context: Context): Intent {
            val intent = Intent(context, ProcessAddOpinionActivity::class.java)
            // With no bean, no extras are attached at all, which initView reads as add mode.
            if (opinionBean != null) {
                val bundle = Bundle()
                bundle.putSerializable(OPINION_BEAN, opinionBean)
                intent.putExtras(bundle)
            }
            return intent
        }
    }
}
