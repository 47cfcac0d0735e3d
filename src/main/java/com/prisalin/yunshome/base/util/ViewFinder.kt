/*
 * Finds views by id in an activity, a view or a dialog and casts each result to the type the
 * caller expects. It also sets margins, reads the screen width and greys out a view. All members
 * are @JvmStatic in the companion, so Java calls them on the class. The many find-named variants
 * all forward to one of the three find overloads.
 */
package com.prisalin.yunshome.base.util

import android.app.Activity
import android.app.Dialog
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

/**
 * Finds views by id in an activity, a dialog or a view, typed as the caller's variable.
 */
open class ViewFinder {

    /** The same finder under the name some callers import (base.util.ViewFinder.ViewFinder). */
    class ViewFinder : com.prisalin.yunshome.base.util.ViewFinder()

    companion object {
        /**
         * T is erased, so the cast does not check the class here and a wrong type fails only where
         * the caller uses the result. A missing id gives null.
         */
        @JvmStatic
        fun <T : View?> find(activity: Activity, id: Int): T = activity.findViewById<View>(id) as T

        @JvmStatic
        fun <T : View?> find(view: View, id: Int): T = view.findViewById<View>(id) as T

        @JvmStatic
        fun <T : View?> find(dialog: Dialog, id: Int): T = dialog.findViewById<View>(id) as T

        /**
         * findView, findById, findIn, findChild and the others below add nothing of their own and
         * only forward to find.
         */
        @JvmStatic
        fun <T : View?> findView(activity: Activity, id: Int): T = find(activity, id)

        @JvmStatic
        fun <T : View?> findView(view: View, id: Int): T = find(view, id)

        @JvmStatic
        fun <T : View?> findView(dialog: Dialog, id: Int): T = find(dialog, id)

        @JvmStatic
        fun <T : View?> findById(activity: Activity, id: Int): T = find(activity, id)

        @JvmStatic
        fun <T : View?> findById(view: View, id: Int): T = find(view, id)

        @JvmStatic
        fun <T : View?> findIn(view: View, id: Int): T = find(view, id)

        @JvmStatic
        fun <T : View?> findChild(view: View, id: Int): T = find(view, id)

        @JvmStatic
        fun <T : View?> findChildView(view: View, id: Int): T = find(view, id)

        @JvmStatic
        fun <T : View?> findInView(view: View, id: Int): T = find(view, id)

        @JvmStatic
        fun <T : View?> findViewIn(view: View, id: Int): T = find(view, id)

        @JvmStatic
        fun <T : View?> findByIdInView(view: View, id: Int): T = find(view, id)

        /**
         * Only MarginLayoutParams can hold margins; with other params nothing changes and no
         * layout is requested.
         */
        @JvmStatic
        fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
            val params = view.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.setMargins(left, top, right, bottom)
                // The new margins take effect only when the parent measures and lays out the view
                // again.
                view.requestLayout()
            }
        }

        /**
         * This is the display's width in pixels, taken from the activity's resources.
         */
        @JvmStatic
        fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

        /** Draws the view and its children in grey. */
        @JvmStatic
        fun applyGray(view: View) {
            // Saturation 0 maps each colour to its grey level.
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val paint = Paint()
            paint.colorFilter = ColorMatrixColorFilter(matrix)
            // A hardware layer drawn with this paint passes everything the view draws through the
            // filter, its children included.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }

        /**
         * setGray forwards to applyGray.
         */
        @JvmStatic
        fun setGray(view: View) = applyGray(view)
    }
}
