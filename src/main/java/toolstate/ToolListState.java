/*
 * Holds a tool list, a map of flags keyed by string, and two counts. It exposes the list, the map
 * and the sum of the counts.
 */
package toolstate;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import java.util.List;
import java.util.Map;

public class ToolListState {


    private List<BaseTool> tools;
    private Map<String, Boolean> flags;
    private int firstCount;
    private int secondCount;

    public ToolListState(List<BaseTool> tools, Map<String, Boolean> flags, int firstCount, int secondCount) {
        this.tools = tools;
        this.flags = flags;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }

    public Integer getTotal() {
        // The counts are added and boxed as an Integer: for example, 2 and 3 give 5. Neither count
        // can be read alone.
        return firstCount + secondCount;
    }


    public Map<String, Boolean> getFlags() {
        return flags;
    }

    public List<BaseTool> getTools() {
        return tools;
    }
}
