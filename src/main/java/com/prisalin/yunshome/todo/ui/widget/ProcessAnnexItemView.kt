package com.prisalin.yunshome.todo.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prisalin.yunshome.base.util.ViewFinder
import com.prisalin.yunshome.common.bean.FileBean
import com.prisalin.yunshome.todo.R

/**
 * 文件：ProcessAnnexItemView
 * 描述：流程附件item布局
 */
class ProcessAnnexItemView : LinearLayout {
    lateinit var ivFile: ImageView
    lateinit var tvFileName: TextView
    lateinit var tvFileDesc: TextView
    lateinit var mContext: Context

    /**
     * Delegates with null attrs, so creating the view in code and inflating it from XML both run
     * inflateViews.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateViews(context, attrs)
    }

    private fun inflateViews(context: Context, attrs: AttributeSet?) {
        val root = LayoutInflater.from(context).inflate(R.layout.todo_view_process_annex, this)
        ivFile = ViewFinder.findById(root, R.id.iv_file)
        tvFileName = ViewFinder.findById(root, R.id.tv_file_name)
        tvFileDesc = ViewFinder.findById(root, R.id.tv_file_desc)
        mContext = context
    }

    fun setData(fileBean: FileBean) {
        val fileName = fileBean.fileName
        // The name is split at the last dot, so "report.v2.pdf" shows "report.v2" with "pdf". A
        // name with no dot is shown whole, with an empty description text.
        val lastPoint = fileName.lastIndexOf(".")
        if (lastPoint == -1) {
            tvFileName.text = fileName
            tvFileDesc.text = ""
        } else {
            tvFileName.text = fileName.substring(0, lastPoint)
            tvFileDesc.text = fileName.substring(lastPoint + 1, fileName.length)
        }
        // This writes into the caller's bean. For "photo.JPG" with an empty fileType, the bean
        // gets "JPG", the lowercased "jpg" selects the picture icon, and the label becomes "JPG".
        if (TextUtils.isEmpty(fileBean.fileType)) {
            fileBean.fileType = tvFileDesc.text.toString()
        }
        // The unknown icon is kept for any type not listed below, including an empty extension.
        var iconRes = R.drawable.todo_ic_annex_unknow
        when (fileBean.fileType?.lowercase()) {
            "ppt", "pptx" -> iconRes = R.drawable.todo_ic_annex_ppt
            "doc", "docx" -> iconRes = R.drawable.todo_ic_annex_word
            "xls", "xlsx" -> iconRes = R.drawable.todo_ic_annex_excel
            "txt" -> iconRes = R.drawable.todo_ic_annex_txt
            "pdf" -> iconRes = R.drawable.todo_ic_annex_pdf
            "jpg", "jpeg", "png" -> iconRes = R.drawable.todo_ic_annex_pic
            "avi", "mkv", "mov", "mp4" -> iconRes = R.drawable.todo_ic_annex_video
            "zip" -> iconRes = R.drawable.todo_ic_annex_zip
            "mp3", "wma", "wav", "audio" -> iconRes = R.drawable.todo_ic_annex_voice
            else -> {}
        }
        ivFile.setImageResource(iconRes)
        if (fileBean.fileType != null) {
            // The bean's type replaces the extension text. For "a.txt" with fileType "pdf", the
            // label shows "PDF" and the icon is the pdf one.
            tvFileDesc.text = fileBean.fileType!!.uppercase()
        }
    }
}
