/*
 * Derives the editor's feature flags from a protocol Operation. The constructor keeps the toolbar
 * items, copies the done-button items without separators, and marks versions available when the
 * extras bar has a visible "versions" item. isOnlyFallibleToolAvailable reports whether no toolbar
 * item is visible. toString and parse round-trip the whole object through Gson JSON.
 */
package com.dratavo.editor.session;

import com.google.gson.Gson;
import com.dratavo.protocol.Operation;
import com.dratavo.protocol.Properties;

import java.util.ArrayList;
import java.util.List;

public class Features {
    public Properties.FeatureItem[] toolbar;
    public List<Properties.FeatureItem> doneList;
    public boolean onVersionAvailable;
    public boolean onThumbnailsAvailable;

    public Features(Operation operation) {
        this.toolbar = operation.properties.toolbar;
        this.doneList = new ArrayList<>();
        // The for-each loops here and in onVersionAvailable need doneButton.list and extrasbar to
        // be non-null, or they throw NullPointerException.
        for (Properties.FeatureItem item : operation.properties.doneButton.list) {
            if (!"separator".equals(item.id)) {
                doneList.add(item);
            }
        }
        this.onVersionAvailable = onVersionAvailable(operation.properties.extrasbar);

        // Thumbnails are reported as available for every Operation, whatever its properties say.
        this.onThumbnailsAvailable = true;
    }

    public boolean onVersionAvailable(Properties.FeatureItem[] extrasbar) {
        for (Properties.FeatureItem item : extrasbar) {
            if ("versions".equals(item.id) && item.visible) {
                return true;
            }
        }
        return false;
    }


    public boolean onThumbnailsAvailable(Properties.FeatureItem[] misc) {
        for (Properties.FeatureItem item : misc) {
            if ("thumbnails".equals(item.id) && item.visible) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the toolbar is null, empty, or has only hidden items. For example, two items both
     * with visible false give true.
     */
    public boolean isOnlyFallibleToolAvailable() {
        return !hasVisibleTools();
    }

    private boolean hasVisibleTools() {
        if (toolbar == null)
            return false;
        for (Properties.FeatureItem item : toolbar) {
            if (item.visible)
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Rebuilds a Features object from toString output without running the constructor.
     */
    public static Features parse(String s) {
        return new Gson().fromJson(s, Features.class);
    }
}
