/*
 * Turns spinner selections into arrow directions: the picked position indexes
 * ModeIconAdapter.modes, the result becomes the ArrowTool default and, when a tool is given, is
 * pushed to that tool.
 */
package toolbar2

import android.view.View
import android.widget.AdapterView

import app.viewtypes.ModeIconAdapter
import com.dratavo.editor.widget.widget.newtool.ArrowTool
import com.dratavo.editor.widget.widget.newtool.BaseTool

class DirectionSpinnerListener(private val initial: BooleanArray, private val tool: BaseTool?) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // The first callback comes from setting the initial selection and is skipped
        if (!initial.get(0)) {
            ArrowTool.defaultContent.direction = ModeIconAdapter.modes.get(pos)
            if (tool != null) (tool as ArrowTool).updateDirection(ArrowTool.defaultContent.direction)
        }
        // Cleared after every callback, so only the first call after construction is ignored.
        initial[0] = false
    }

    override fun onNothingSelected(v: AdapterView<*>?) {
    }
}
