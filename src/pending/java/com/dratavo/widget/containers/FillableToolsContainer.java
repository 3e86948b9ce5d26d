/*
 * Holds a list of tools with a not-filled count and a map from string keys to booleans, all set
 * once by the constructor and only read back through getters afterwards.
 */
package com.dratavo.widget.containers;

import com.dratavo.widget.newtool.Tool;

import java.util.List;
import java.util.Map;

/**
 * Special container class for tools and couple useful values.
 */
public class FillableToolsContainer {

    private List<Tool> tools;
    /**
     * Boxed Integer, so it can be null if the caller passes null.
     */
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
