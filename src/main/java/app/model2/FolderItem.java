/*
 * Maps a folder entry with a Gson-exposed id, modified date and name, built from the first folder
 * of a multi-folder response.
 */
package app.model2;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.dalreza.share.model.response.FolderMultiInfoResponse;
import com.utils.FolderMultiInfo;

public class FolderItem extends ModelBase {
    @Expose
    public long id;
    @Expose
    public String modified;
    @Expose
    public String name;

    public long position;

    public static FolderItem fromResponse(@NonNull FolderMultiInfoResponse resp) {
        // Only the first folder is read, so the response must hold at least one; position is left
        // at zero.
        FolderMultiInfo folder = resp.folders.get(0);
        FolderItem item = new FolderItem();
        item.id = folder.id;
        item.modified = folder.modified;
        item.name = folder.name;

        return item;
    }
}
