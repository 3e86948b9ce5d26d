/*
 * Holds a list of tools, a count of items not yet filled and a map from string keys to booleans,
 * all fixed at construction. The getters return the same references that were passed in, not
 * copies.
 */
package com.dratavo.editor.widget.widget.containers;

import com.dratavo.editor.widget.widget.newtool.Tool;

import java.util.List;
import java.util.Map;

public class FillableToolsContainer {
    private List<Tool> tools;
    private Integer notFilledCounter;
    private Map<String, Boolean> radiogroup;

    public FillableToolsContainer(List<Tool> tools, Integer notFilledCounter, Map<String, Boolean> radiogroup) {
        this.tools = tools;
        this.notFilledCounter = notFilledCounter;
        this.radiogroup = radiogroup;
    }

    public List<Tool> getTools() {
        return tools;
    }

    public Integer getNotFilledCounter() {
        return notFilledCounter;
    }

    public Map<String, Boolean> getRadiogroup() {
        return radiogroup;
    }
}
