/*
 * Adapts a Microsoft Graph DriveItem to the app's DriveItem2 listing. The constructor copies id,
 * name, type and size into plain fields, so they outlive the transient source object.
 */
package com.dratavo.mydocs.data.cloud;

import com.dratavo.ga.GAManager;
import com.microsoft.graph.models.DriveItem;

import app.drive.DriveItem2;

/**
 * A OneDrive entry. The DriveItem is transient, so after deserialization getItem returns null
 * while id, name, size and type are kept.
 */
public class OneDriveItem extends DriveItem2 {

    private String id;
    private String name;
    private boolean dir;
    private long size;
    private transient DriveItem driveItem;

    public OneDriveItem(DriveItem driveItem) {
        this.driveItem = driveItem;
        this.id = driveItem.id;
        this.name = driveItem.name;
        // Graph sets the folder facet only on folders, so a non-null facet marks a directory.
        this.dir = driveItem.folder != null;
        // The size is a boxed Long that may be null, and unboxing null would throw. A missing size
        // therefore counts as 0.
        this.size = driveItem.size == null ? 0 : driveItem.size;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public boolean isDir() {
        return dir;
    }

    @Override
    public String getAnalyticItemName() {
        return GAManager.KEY_ONE_DRIVE;
    }

    @Override
    public Object getItem() {
        return driveItem;
    }
}
