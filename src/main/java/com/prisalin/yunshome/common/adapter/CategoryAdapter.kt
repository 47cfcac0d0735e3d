/*
 * RecyclerView adapter that shows category strings as a single-selection list. selectedPosition,
 * which starts at 0, picks the one row drawn as selected: a highlighted background, a visible
 * select icon and c_222222 bold text. Every other row gets a c_FFFFFF background, a hidden icon
 * and c_8d8d8d regular text. setSelected moves the mark and rebinds only the affected rows. Clicks
 * go to onItemClickListener and to SensorsDataAutoTrackHelper, but the adapter never changes the
 * selection on its own.
 */
package com.prisalin.yunshome.common.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.prisalin.yunshome.common.R

/**
 *
 * 选择分类的adapter
 *
 */
class CategoryAdapter(
    private val context: Context,
    private val data: ArrayList<String>
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Index into data; it is not checked against data.size.
     */
    private var selectedPosition = 0

    var onItemClickListener: OnItemClickListener? = null

    fun setSelected(selectItem: Int) {
        // Notifying the old index and then the new one makes both rows rebind and swap their look.
        // If selectItem equals the current index, the same row is simply notified twice.
        notifyItemChanged(selectedPosition)
        selectedPosition = selectItem
        notifyItemChanged(selectedPosition)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.commom_menu_category_item,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.categoryText.text = formatCategory(data[position])
        // The first row uses its own selected background drawable; any other selected row uses the
        // shared one.
        if (position == selectedPosition) {
            //不同背景
            if (position == 0) holder.rootLayout.setBackgroundResource(R.drawable.common_ic_entrance_first)
            else holder.rootLayout.setBackgroundResource(R.drawable.common_ic_entrance)
            holder.selectIcon.visibility = View.VISIBLE
            holder.categoryText.setTextColor(
                ContextCompat.getColor(
                    context,
                    //选中字体颜色
                    R.color.c_222222
                )
            )
            holder.categoryText.typeface = Typeface.DEFAULT_BOLD
        } else {
            holder.rootLayout.setBackgroundResource(R.color.c_FFFFFF)
            holder.selectIcon.visibility = View.GONE
            holder.categoryText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.c_8d8d8d
                )
            )
            holder.categoryText.typeface = Typeface.DEFAULT
        }
        // onItemClickListener must be set before a row is clicked, since the !! throws otherwise.
        // The position passed on is the one captured at bind time.
        holder.itemView.setOnClickListener {
            onItemClickListener!!.onItemClick(position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(
            view
        ) {
        /**
         * All three ids must exist in commom_menu_category_item, or the holder fails as soon as it
         * is built.
         */
        val categoryText: TextView = view.findViewById(R.id.tv_category)!!
        val rootLayout: ConstraintLayout = view.findViewById(R.id.cl_root)!!
        val selectIcon: ImageView = view.findViewById(R.id.img_select)!!
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Breaks a label after its first two characters. "ABCD" becomes "AB\nCD". " AB " is not of
     * length 2, so it is trimmed to "AB" and becomes "AB\n". "A" stays "A" because the insert is
     * skipped. Empty strings and strings of exactly two characters are returned untouched.
     */
    private fun formatCategory(category: String): CharSequence {
        return if (category.isNotEmpty() && category.length != 2) {
            val sb = StringBuilder(category.trim())
            // 前两个字后换行
            if (sb.length >= 2) sb.insert(2, "\n")
            sb.toString()
        } else {
            category
        }
    }
}
