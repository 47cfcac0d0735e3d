/*
 * Inflates a fixed layout into a ConstraintLayout and exposes click hooks on three of its
 * containers: back, text and close. The three lateinit fields are assigned in init through
 * initViews, so the setters work right after construction. Each setter replaces any listener set
 * earlier on that container.
 */
package com.prisalin.yunshome.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.prisalin.yunshome.base.util.ViewFinder
import com.prisalin.yunshome.common.R

/**
 * A non-null AttributeSet is needed by this constructor, though initViews does not read any
 * attributes from it.
 */
class LarkTitleBar(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private lateinit var backLayout: LinearLayout
    private lateinit var textLayout: LinearLayout
    private lateinit var closeLayout: LinearLayout

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet) {
        LayoutInflater.from(context).apply {
            // Inside apply, a plain this would be the LayoutInflater, so the qualified
            // this@LarkTitleBar is the root the views attach to.
            val titleBar = inflate(R.layout.common_lark_title_bar, this@LarkTitleBar)
            backLayout = ViewFinder.findById(titleBar,R.id.ll_back)
            textLayout = ViewFinder.findById(titleBar,R.id.ll_text)
            closeLayout = ViewFinder.findById(titleBar,R.id.ll_close)
        }
    }

    fun setOnBackClickListener(onClickListener: OnClickListener) {
        backLayout.setOnClickListener(onClickListener)
    }

    fun setOnTextClickListener(onClickListener: OnClickListener) {
        textLayout.setOnClickListener(onClickListener)
    }

    fun setOnCloseClickListener(onClickListener: OnClickListener) {
        closeLayout.setOnClickListener(onClickListener)
    }
}
