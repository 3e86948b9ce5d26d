/*
 * Builds an OverlayViewTouchHelper from an OverlayView's context, with that view as host.
 */
package com.dratavo.editor.widget.overlaylayout

internal class OverlayViewTouchHelperClosure2(private val view: OverlayView) : () -> OverlayViewTouchHelper {
    override fun invoke(): OverlayViewTouchHelper {
        return OverlayViewTouchHelper(view.context, view)
    }
}
