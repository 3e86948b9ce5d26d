/*
 * Handles arrow-direction spinner picks. It skips the first selection callback; after that it
 * stores the chosen direction as the arrow default and applies it to the given tool.
 */
package com.dratavo.editor.toolbar

import android.view.View
import android.widget.AdapterView
import com.dratavo.editor.adapters.ArrowDirectionSpinnerAdapter
import com.dratavo.editor.widget.widget.newtool.ArrowTool
import com.dratavo.editor.widget.widget.newtool.Tool

class DirectionSpinnerListener(private val isSpinnerFirstCall:BooleanArray, private val tool: Tool?) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The caller shares and owns this one-element flag array. The first callback only clears
        // the flag.
        if (!isSpinnerFirstCall[0]) {
            ArrowTool.defaultContent.direction = ArrowDirectionSpinnerAdapter.directions[position]
            if (tool != null) {
                (tool as ArrowTool).updateDirection(ArrowTool.defaultContent.direction)
            }
        }
        isSpinnerFirstCall[0] = false
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {  }
}
