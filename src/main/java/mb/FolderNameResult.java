package mb;

import com.google.gson.annotations.Expose;

/**
 * Reply of getUniqFolderName: a folder name not yet used in the requested folder.
 */
public class FolderNameResult {

    @Expose
    public String folderName;

    public String getFolderName() {
        return folderName;
    }
}
