package com.prisalin.yunshome.todo.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.prisalin.yunshome.base.util.DensityUtils
import com.prisalin.yunshome.base.util.ViewFinder
import com.prisalin.yunshome.todo.R

class ProcessStatusView : LinearLayout {
    private lateinit var tvStatus: TextView
    /**
     * Kept from the constructor for the resource and density lookups in setProcessStatus.
     */
    private lateinit var context: Context

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet) {
        val view = LayoutInflater.from(context).inflate(R.layout.todo_view_process_status, this)
        tvStatus = ViewFinder.findById(view, R.id.tv_status)
        this.context = context
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {}

    /**
     * 设置流程状态
     *
     * @param condition 状态  1未提交 2未审批 3审批中 4已同意 5已驳回 6已结束 7沟通中 8已核销
     */
    fun setProcessStatus(condition: String) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // The 4dp radius is converted by DensityUtils.dp2px and turned into a Float, because the
        // drawable takes a pixel value as Float.
        gradientDrawable.cornerRadius = DensityUtils.dp2px(context, 4f).toFloat()
        // Codes are matched as exact strings, so "03" or " 3" fall through to the empty else
        // branch.
        when (condition) {
            "1" -> {
                tvStatus.setText("未提交")
                tvStatus.setTextColor(context.resources.getColor(R.color.c_8F959E))
                gradientDrawable.setColor(context.resources.getColor(R.color.c_EDEEEE))
            }
            "2" -> {
                tvStatus.setText("未审批")
                tvStatus.setTextColor(context.resources.getColor(R.color.c_8F959E))
                gradientDrawable.setColor(context.resources.getColor(R.color.c_EDEEEE))
            }
            "3" -> {
                tvStatus.setText("审批中")
                tvStatus.setTextColor(context.resources.getColor(R.color.c_1678FF))
                gradientDrawable.setColor(context.resources.getColor(R.color.c_D7E6FF))
            }
            "4" -> {
                tvStatus.setText("已同意")
                tvStatus.setTextColor(context.resources.getColor(R.color.c_2DA01E))
                gradientDrawable.setColor(context.resources.getColor(R.color.c_DDF6DB))
            }
            "5" -> {
                tvStatus.setText("已驳回")
                tvStatus.setTextColor(context.resources.getColor(R.color.c_F54A45))
                gradientDrawable.setColor(context.resources.getColor(R.color.c_FDE2E2))
            }
            "6" -> {
                tvStatus.setText("已结束")
                tvStatus.setTextColor(context.resources.getColor(R.color.c_FF8800))
                gradientDrawable.setColor(context.resources.getColor(R.color.c_FFE6D2))
            }
            "7" -> {
                tvStatus.setText("沟通中")
                tvStatus.setTextColor(context.resources.getColor(R.color.c_1678FF))
                gradientDrawable.setColor(context.resources.getColor(R.color.c_D7E6FF))
            }
            "8" -> {
                tvStatus.setText("已核销")
                tvStatus.setTextColor(context.resources.getColor(R.color.c_FF8800))
                gradientDrawable.setColor(context.resources.getColor(R.color.c_FFE6D2))
            }
            else -> {}
        }
        // This runs after the when for every code, so an unknown code also gets a fresh background
        // with no fill color set.
        tvStatus.setBackgroundDrawable(gradientDrawable)
    }
}
