/*
 * Presents a java.io.File as a DriveItem2 entry of the device source. Every getter reads the file
 * at the moment it is called, so name, size and type follow the disk.
 */
package com.dratavo.mydocs.data.cloud;

import com.dratavo.ga.GAManager;

import java.io.File;

import app.drive.DriveItem2;

/**
 * A file on the device; its absolute path is the id.
 */
public class LocalFileItem extends DriveItem2 {

    private final File file;

    public LocalFileItem(File file) {
        this.file = file;
    }

    @Override
    public String getId() {
        return file.getAbsolutePath();
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public long getSize() {
        // File.length gives 0 for a file that does not exist.
        return file.length();
    }

    @Override
    public boolean isDir() {
        return file.isDirectory();
    }

    @Override
    public String getAnalyticItemName() {
        return GAManager.KEY_DEVICE;
    }

    @Override
    public Object getItem() {
        return file;
    }
}
