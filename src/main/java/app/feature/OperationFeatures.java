/*
 * Derives the feature lists an operation shows: toolbar items, minus any whose id contains
 * initials, and done-button items, minus separator entries. The object can be written to JSON and
 * rebuilt from it with Gson. It counts as empty when no toolbar item is visible.
 */
package app.feature;

import com.google.gson.Gson;
import com.dratavo.protocol.Operation;
import com.dratavo.protocol.Properties;

import java.util.ArrayList;
import java.util.List;

public class OperationFeatures {
    public Properties.FeatureItem[] toolbarItems;
    public List<Properties.FeatureItem> doneButtonItems;
    public boolean hidden;

    public OperationFeatures(Operation operation) {
        toolbarItems = filterToolbar(operation);
        doneButtonItems = new ArrayList<>();
        for (Properties.FeatureItem item : operation.properties.doneButton.list) {
            if (!"separator".equals(item.id)) {
                doneButtonItems.add(item);
            }
        }
        hasVersionsItem(operation.properties.extrasbar);
    }

    private Properties.FeatureItem[] filterToolbar(Operation operation) {
        List<Properties.FeatureItem> toolbarList = new ArrayList<>();
        for(Properties.FeatureItem item : operation.properties.toolbar) {
            // This is a substring match, so an id containing initials anywhere is removed, not
            // only an exact match.
            if(!item.id . contains("initials")) {
                toolbarList.add(item);
            }
        }
        Properties.FeatureItem[] result = new Properties.FeatureItem[toolbarList.size()];
        toolbarList.toArray(result);

        return result;
    }

    private boolean hasVisibleItem() {
        // A null toolbar, which Gson leaves when the JSON lacks that field, counts as having
        // nothing visible.
        if (toolbarItems==null) return false;
        for (Properties.FeatureItem item : toolbarItems) {
            if (item.visible) return true;
        }
        return false;
    }

    public static OperationFeatures fromJson(String json) {
        return new Gson().fromJson(json, OperationFeatures.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public boolean isEmpty() {
        return !hasVisibleItem();
    }

    /**
     * Returns true only for an item whose id is exactly versions and which is visible; an empty
     * array gives false.
     */
    public boolean hasVersionsItem(Properties.FeatureItem[] items) {
        for (Properties.FeatureItem item : items) {
            if ("versions".equals(item.id) && item.visible) return true;
        }

        return false;
    }
}
