package com.dratavo.mydocs.data.cloud;

import com.dratavo.ga.GAManager;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;

import app.drive.DriveItem2;

/**
 * A Dropbox entry. The id is the lower-case path, which listFolder takes. The metadata is
 * transient, so after deserialization getItem returns null while id, name, size and type are kept.
 */
public class DropBoxItem extends DriveItem2 {

    private String id;
    private String name;
    private boolean dir;
    private long size;
    private transient Metadata metadata;

    public DropBoxItem(Metadata metadata) {
        this.metadata = metadata;
        this.id = metadata.getPathLower();
        this.name = metadata.getName();
        this.dir = metadata instanceof FolderMetadata;
        this.size = metadata instanceof FileMetadata ? ((FileMetadata) metadata).getSize() : 0;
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
        return GAManager.KEY_DROPBOX;
    }

    @Override
    public Object getItem() {
        return metadata;
    }
}
