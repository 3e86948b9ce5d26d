package com.dratavo.editor.widget.widget

/**
 * Holds the ratios that convert between page, view and screen sizes. Both start at 0, so
 * conversions give 0 until the count methods run.
 */
class ToolDimensionUtils {

    var dpiDependency: Float = 0f
        private set

    var viewDependency: Float = 0f
        private set

    /**
     * Stays 0 until both countDpiDependency and countViewDependency have been called.
     */
    val viewToScreenDependency: Float
        get() = dpiDependency * viewDependency

    /**
     * A contentDpi of 0 gives Infinity or NaN, not an exception.
     */
    fun countDpiDependency(pdfDpi: Float, contentDpi: Float) {
        dpiDependency = pdfDpi / contentDpi
    }

    /**
     * Method used to count dependency between the page and the view.
     * @param pageSize width or height of the page
     * @param viewSize width or height of the view displaying pdf
     */
    fun countViewDependency(pageSize: Int, viewSize: Int) {
        // pageSize / VIEW_INCREASE is Float division, so no integer truncation occurs. For
        // example, pageSize 1000 and viewSize 1000 give 1000 / 500 = 2.0. A pageSize of 0 gives
        // Infinity.
        viewDependency = viewSize / (pageSize / VIEW_INCREASE)
    }

    companion object {

        private var toolDimensionUtils: ToolDimensionUtils? = null

        @JvmStatic
        fun getInstance(): ToolDimensionUtils {
            // Created lazily on first call, then reused for every later call.
            if (toolDimensionUtils == null) {
                toolDimensionUtils = ToolDimensionUtils()
            }
            return toolDimensionUtils!!
        }
    }
}
