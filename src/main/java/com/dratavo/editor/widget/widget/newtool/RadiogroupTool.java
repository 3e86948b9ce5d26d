/*
 * A radio button that can share a group with other tools, given from outside through
 * `setRadioGroupItems` as a map keyed by string. `clearTool` unchecks every item of the group and
 * then this tool. `isFilled` holds when this tool or any item of its group is checked.
 * `getCondition` answers for one named item, or for the whole group when the name matches nothing.
 * `copyContent` does nothing, so a copied radio starts empty.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.FormElement;

public class RadiogroupTool extends CheckmarkTool {
    public static final String TYPE = "radio";
    private Map<String, BaseTool> radioGroupItems;

    public RadiogroupTool(CheckboxProperties checkboxProperties) {
        super(checkboxProperties);
        checkboxProperties.type = TYPE;
    }

    @Override
    public void clearTool() {
        if (radioGroupItems != null) {
            for (Map.Entry<String, BaseTool> entry : radioGroupItems.entrySet()) {
                BaseTool iteratedTool = entry.getValue();
                // Each item is marked filled, and given default content when it has none, before
                // its checked state is read and cleared.
                iteratedTool.isFilled = true;
                if (!iteratedTool.hasContent()) {
                    ((CheckmarkTool) iteratedTool).createDefaultContent();
                }
                if (((CheckmarkTool) iteratedTool).isChecked()) {
                    ((CheckmarkTool) iteratedTool).setChecked(false);
                }

            }
        }
        if (isChecked()) {
            setChecked(false);
        }
    }

    @Override
    public void copyContent(FormElement otherProps) {
        // Ignore; radio groups are not copied.
    }

    @Override
    public List<BaseTool> getCompanions() {
        // Returns a new list each time; it is empty when no group has been set.
        List<BaseTool> companions = new ArrayList<>();
        if (radioGroupItems == null) {
            return companions;
        }
        for (Map.Entry<String, BaseTool> entry : radioGroupItems.entrySet()) {
            companions.add(entry.getValue());
        }
        return companions;
    }

    @Override
    public boolean getCondition(String refName) {
        // If refName is neither a group item nor this tool's radio value, the condition holds
        // when this tool or any item of its radio group is checked.
        BaseTool currentTool = radioGroupItems.get(refName);
        boolean anyItemChecked = false;
        if (currentTool == null && getRadioValue().equals(refName) == false) {
            for (Map.Entry<String, BaseTool> entry : radioGroupItems.entrySet()) {
                if (((RadiogroupTool) entry.getValue()).isChecked()) {
                    anyItemChecked = true;
                    break;
                }
            }
            return isChecked() | anyItemChecked;
        } else {
            if (currentTool == null) {
                // We didn't find any value in the tools, return current tool condition.
                return isChecked();
            } else {
                return ((RadiogroupTool) currentTool).isChecked();
            }
        }
    }

    public Map<String, BaseTool> getRadioGroupItems() {
        return radioGroupItems;
    }

    public String getRadioValue() {
        return getProperties().template.radioValue;
    }

    @Override
    public boolean isFilled() {
        boolean isFilled = isChecked();
        if (isFilled) {
            return isFilled;
        }
        // A tool with an empty group name answers from its own checked state alone and never reads
        // the group map.
        if (TextUtils.isEmpty(getRadiogroup())) {
            return isFilled;
        }

        for (Map.Entry<String, BaseTool> item : getRadioGroupItems().entrySet()) {
            if (((CheckmarkTool) item.getValue()).isChecked()) {
                isFilled = true;
                break;
            }
        }
        return isFilled;
    }

    public void setRadioGroupItems(Map<String, BaseTool> radioGroupItems) {
        this.radioGroupItems = radioGroupItems;
    }

}
