/*
 * Holds one lazily created, shared zoom state: a zoom factor read as at least 1, a pivot point and
 * a viewport rectangle.
 */
package com.dratavo.editor.widget.pagelayout

import android.graphics.RectF

internal class ZoomHolder {

    // Zoom never reported below 1.0
    var currentZoom: Float = 1.0f
        get() = if (field < 1.0f) 1.0f else field

    var currentPivotX: Float = 0.0f
    var currentPivotY: Float = 0.0f

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewPortRect: RectF

    companion object {

        private var ZOOM_HOLDER : ZoomHolder? = null

        fun getInstance() : ZoomHolder {
            if (ZOOM_HOLDER == null) {
                ZOOM_HOLDER = ZoomHolder()
            }
            return ZOOM_HOLDER!!
        }

        /**
         * Resets zoom and pivot but keeps the viewport; before getInstance, does nothing.
         */
        fun clear() {
            ZOOM_HOLDER?.let {
                it.currentZoom = 1f
                it.currentPivotX = 0.0f
                it.currentPivotY = 0.0f
            }
        }
    }
}
