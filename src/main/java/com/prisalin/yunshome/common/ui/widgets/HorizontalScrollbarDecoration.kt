/*
 * Draws a short rounded track at the bottom center of a RecyclerView, above its items, on every
 * draw pass. A highlight segment is then drawn on top, placed along the track according to the
 * horizontal scroll position. When the content cannot scroll, the whole track is highlighted. All
 * sizes are converted from dp on each call, and the Paint is created and recolored per draw.
 */
package com.prisalin.yunshome.common.ui.widgets

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.prisalin.yunshome.base.util.DensityUtils

class HorizontalScrollbarDecoration : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // 添加底部横向滚动条
        val scrollbarHeight = DensityUtils.dpToPx(parent.context, 4f) // 轨道灰色横线粗细
        val scrollBarWidth = DensityUtils.dpToPx(parent.context, 22f) // 轨道灰色横线宽
        val indicationWidth = DensityUtils.dpToPx(parent.context, 6f) // 滚动高亮块宽度
        val paddingBottom = DensityUtils.dpToPx(parent.context, 9f) // 底部间距
        // Uses integer halves of both widths to center the track, so an odd width can shift it by
        // one pixel.
        val scrollBarLeft = (parent.width / 2 - scrollBarWidth / 2).toFloat() // 轨道灰色横线左距离
        val scrollBarRight = scrollBarLeft + scrollBarWidth // 轨道灰色横线右距离
        // The stroke is centered on this y, so half the line's thickness lies above and half below
        // it.
        val scrollBarTop = parent.height.toFloat() - paddingBottom - scrollbarHeight // 轨道灰色横线纵坐标

        val paint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#EFEFEF")
            // Round caps extend each end by half the stroke width past the given endpoints.
            strokeCap = Paint.Cap.ROUND
            strokeWidth = scrollbarHeight.toFloat()
        }
        c.drawLine(scrollBarLeft, scrollBarTop, scrollBarRight, scrollBarTop, paint)

        val scrollExtent = parent.computeHorizontalScrollExtent()
        val scrollRange = parent.computeHorizontalScrollRange()
        val scrollOffset = parent.computeHorizontalScrollOffset()

        // 可以滑动的最大范围
        val maxScrollRange = (scrollRange - scrollExtent).toFloat()
        // Zero or less when all content fits in the visible extent.
        if (maxScrollRange > 0) {
            // 获取当前滚动的百分比
            val scrollPercentage = scrollOffset.toFloat() / maxScrollRange
            // 高亮块在轨道内的水平偏移
            val indicationTop = (scrollBarWidth - indicationWidth) * scrollPercentage
            paint.color = Color.parseColor("#1678FF")
            // 绘制高亮块的位置，随着滚动百分比更新
            c.drawLine(
                scrollBarLeft + indicationTop,
                scrollBarTop,
                scrollBarLeft + indicationTop + indicationWidth,
                scrollBarTop,
                paint
            )
        } else { // 内容不可滚动时高亮整条轨道
            paint.color = Color.parseColor("#1678FF")
            c.drawLine(
                scrollBarLeft,
                scrollBarTop,
                scrollBarLeft + scrollBarWidth,
                scrollBarTop,
                paint
            )
        }
    }
}
