/*
 * A vertical LinearLayout whose measured height is blended between a collapsed height and its full
 * content height by a scale factor. toggle flips the direction and starts a 400 ms ObjectAnimator
 * that drives scale from 0 to 1 through setScale. Each step asks for a new layout, and onMeasure
 * then recomputes both heights. The collapsed height counts the first child, plus the first
 * visible row when the second child is a vertical RecyclerView with a LinearLayoutManager.
 */
package com.prisalin.yunshome.common.ui.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExpandGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attributeSet,
    defStyleAttr
) {
    /**
     * Animation progress: 0 is the start height and 1 the end height of the current direction;
     * setScale does not clamp it.
     */
    private var scale = 0f
    private var totalHeight = 0
    private var collapsedHeight = 0

    /**
     * Together with scale 1 from init, the group starts fully expanded.
     */
    private var expanded = true

    // Invoked by the "scale" ObjectAnimator through reflection, so it has to be public
    fun setScale(value: Float) {
        scale = value
        // Forces onMeasure to run again, which is where the new scale turns into a height.
        requestLayout()
    }

    private fun init() {
        orientation = VERTICAL
        setScale(1f)
        expanded = true
    }

    /**
     * Sets the direction without animating or requesting layout, so the height changes on the next
     * measure pass.
     */
    fun setToggle(status: Boolean) {
        expanded = status
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs first so children have measured heights and measuredWidth is set before the height
        // is overridden.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        totalHeight = 0
        collapsedHeight = 0
        // With no children, the height from super.onMeasure stays as it is.
        if (childCount > 0) {
            var i = 0
            val childCount = childCount
            if (childCount > 0) {
                do {
                    val index = i++
                    if (index == 0) {
                        // Collapsed height starts as the first child's height plus its vertical
                        // margins plus this group's padding.
                        collapsedHeight = getChildAt(index).measuredHeight
                        collapsedHeight += ((getChildAt(index).layoutParams as? MarginLayoutParams)
                            ?.let { it.topMargin } ?: 0)
                        collapsedHeight += ((getChildAt(index).layoutParams as? MarginLayoutParams)
                            ?.let { it.bottomMargin } ?: 0)
                        collapsedHeight += paddingTop
                        collapsedHeight += paddingBottom
                    } else if (index == 1 && getChildAt(index) is RecyclerView) {
                        val recyclerView = getChildAt(index) as RecyclerView
                        // Layout managers other than LinearLayoutManager add nothing to the
                        // collapsed height.
                        when (recyclerView.layoutManager) {
                            is LinearLayoutManager -> {
                                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                                // A horizontal list adds nothing to the collapsed height.
                                if (layoutManager.orientation != LinearLayoutManager.VERTICAL) {
                                    collapsedHeight += 0
                                } else if (recyclerView.childCount > 0) {
                                    val firstItem = recyclerView.getChildAt(0)
                                    this.collapsedHeight += firstItem.measuredHeight +
                                        ((firstItem.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) +
                                        ((firstItem.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                                        paddingTop + paddingBottom
                                }
                            }
                        }
                    }
                    // Every child, the first two included, adds its height and vertical margins to
                    // the full height; padding is added once, at the last child.
                    totalHeight += getChildAt(index).measuredHeight +
                        ((getChildAt(index).layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                        ((getChildAt(index).layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
                    if (index == childCount - 1) {
                        totalHeight += paddingTop + paddingBottom
                    }
                } while (i < childCount)
            }

            // Example: collapsed 100, total 300. Expanding at scale 0.5 gives 100 + 100 = 200, and
            // collapsing at 0.5 gives 300 - 100 = 200. At scale 1 they end at 300 and 100.
            if (expanded) {
                setMeasuredDimension(
                    measuredWidth,
                    collapsedHeight + ((totalHeight - collapsedHeight) * scale).toInt()
                )
            } else {
                setMeasuredDimension(
                    measuredWidth,
                    totalHeight - ((totalHeight - collapsedHeight) * scale).toInt()
                )
            }
        }
    }

    /**
     * Returns the new state, where true means the group is now expanding or expanded.
     */
    fun toggle(): Boolean {
        expanded = !expanded
        animateScale()
        return expanded
    }

    private fun animateScale() {
        // The animator finds setScale by the property name "scale". It starts at 0, so each
        // animation begins at the old height: collapsed for expanding, full for collapsing.
        val animator = ObjectAnimator.ofFloat(this, "scale", *floatArrayOf(0.0f, 1.0f))
        animator.duration = 400
        animator.start()
    }

    /**
     * Kept after the property declarations, because Kotlin runs initializers in order and a later
     * scale = 0f would undo setScale(1f).
     */
    init {
        init()
    }
}
