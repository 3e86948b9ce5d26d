/*
 * Wraps a Google Drive API File as a DriveItem2 by copying its id, name, size and MIME type into
 * fields when constructed, so later reads do not touch the File.
 */
package app.drive;

import com.google.api.services.drive.model.File;

public class GoogleDriveItem extends DriveItem2 {

    public static String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";

    private String id;
    private String name;
    private boolean dir;
    private long size;
    /**
     * Transient, so after Java deserialization getItem returns null while the copied fields
     * remain.
     */
    private transient File file;
    private String mimeType;

    public GoogleDriveItem(File file) {
        this.file = file;
        this.id = file.getId();
        this.name = file.getName();
        // A folder is recognised only by an exact match with the Drive folder MIME type; the
        // File's MIME type must be non-null here.
        this.dir = file.getMimeType().equals(FOLDER_MIME_TYPE);
        // A missing size is stored as 0.
        this.size = file.getSize() == null ? 0 : file.getSize();
        this.mimeType = file.getMimeType();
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
        return "Google Drive";
    }

    @Override
    public Object getItem() {
        return file;
    }

    /**
     * Returns the stored Drive MIME type instead of deriving one from the name's extension.
     */
    @Override
    public String getType() {
        return mimeType;
    }
}
