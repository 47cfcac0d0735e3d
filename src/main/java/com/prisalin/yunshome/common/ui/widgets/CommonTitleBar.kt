/*
 * Inflates a fixed layout into a RelativeLayout, keeps handles to six of its views, then styles
 * them once from XML attributes during construction. After that, each public setter changes
 * exactly one of those views, so changes made in code overwrite what the attributes set. The
 * constructor needs a non-null AttributeSet, so the bar is built through XML inflation or with
 * attributes passed in. The view lookups must finish before applyAttributes runs, because that
 * method writes to every looked-up view.
 */
package com.prisalin.yunshome.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.prisalin.yunshome.base.util.ViewFinder
import com.prisalin.yunshome.common.R

/**
 * A non-null AttributeSet is needed here because applyAttributes reads the styleable values from
 * it.
 */
class CommonTitleBar(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private var titleBar: ConstraintLayout
    private var backIcon: ImageView
    private var backLayout: FrameLayout
    private var rightIcon: ImageView
    private var rightText: TextView
    private var titleText: TextView

    init {
        // Passing this as the root attaches the inflated views as children of this bar and returns
        // the bar itself, so the lookups below search its own subtree.
        val titleBarView = LayoutInflater.from(context).inflate(R.layout.common_title_bar, this)
        titleText = ViewFinder.findById(titleBarView, R.id.tv_common_title_name)
        rightText = ViewFinder.findById(titleBarView, R.id.tv_common_title_right)
        backIcon = ViewFinder.findById(titleBarView, R.id.iv_common_title_back)
        backLayout = ViewFinder.findById(titleBarView, R.id.fl_common_title_back)
        titleBar = ViewFinder.findById(titleBarView, R.id.cl_common_title_bar)
        rightIcon = ViewFinder.findById(titleBarView, R.id.img_search)
        // Runs last in init because it writes to all six view fields assigned above.
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet) {
        // The TypedArray is only read until recycle below; every value is copied into a local
        // first.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar)
        val title = ta.getString(R.styleable.CommonTitleBar_title_name)
        val leftIcon = ta.getResourceId(
            R.styleable.CommonTitleBar_title_left_icon,
            R.drawable.common_ic_title_back_black
        )
        // Defaults to 0 when the attribute is absent, and setImageResource(0) then leaves the
        // right image empty.
        val rightIcon = ta.getResourceId(R.styleable.CommonTitleBar_title_right_icon, 0)
        val rightText = ta.getString(R.styleable.CommonTitleBar_title_right_text)
        // Both visibility flags default to true; false gives INVISIBLE, not GONE, so the hidden
        // view still takes up its space.
        val showBackLeft = ta.getBoolean(R.styleable.CommonTitleBar_title_show_back_left, true)
        val showRightText = ta.getBoolean(R.styleable.CommonTitleBar_title_show_right_text, true)
        val backgroundColor = ta.getColor(
            R.styleable.CommonTitleBar_title_background_color,
            context.resources.getColor(R.color.c_FFFFFF)
        )
        // Recycled only after the last read, since reading a recycled TypedArray throws.
        ta.recycle()
        backLayout.visibility = if (showBackLeft) View.VISIBLE else View.INVISIBLE
        this.rightText.visibility = if (showRightText) View.VISIBLE else View.INVISIBLE
        // An empty string from XML is stored as null, so empty and missing text look the same.
        this.rightText.text = if (rightText.isNullOrEmpty()) null else rightText
        titleText.text = title
        backIcon.setImageResource(leftIcon)
        this.rightIcon.setImageResource(rightIcon)
        titleBar.setBackgroundColor(backgroundColor)
    }

    fun setBackVisibility(visibility: Int) {
        backLayout.visibility = visibility
    }

    fun setRightImageResource(resId: Int) {
        rightIcon.setImageResource(resId)
    }

    fun setOnBackClickListener(onClickListener: OnClickListener) {
        backLayout.setOnClickListener(onClickListener)
    }

    fun setRightTextOnClickListener(onClickListener: View.OnClickListener) {
        rightText.setOnClickListener(onClickListener)
    }

    fun setRightIconOnClickListener(onClickListener: View.OnClickListener) {
        rightIcon.setOnClickListener(onClickListener)
    }

    /**
     * Changes only the text; if the right text was hidden by attribute or setRightTextVisibility,
     * it stays hidden.
     */
    fun setTitleRight(rightText: String) {
        this.rightText.text = rightText
    }

    fun getTitle(): String = titleText.text.toString()

    fun setTitle(title: String?) {
        titleText.text = title
    }

    /**
     * Takes a color resource id and resolves it here, unlike applyAttributes, which receives an
     * already resolved color.
     */
    fun setTitleBackground(@ColorRes resId: Int) {
        titleBar.setBackgroundColor(resources.getColor(resId))
    }

    /**
     * Expects a resolved ARGB color value, not a resource id, because it is passed straight to
     * setTextColor.
     */
    fun setRightTextColor(@ColorInt colorResId: Int) {
        rightText.setTextColor(colorResId)
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    fun setRightTextVisibility(visibility: Int) {
        rightText.visibility = visibility
    }
}
