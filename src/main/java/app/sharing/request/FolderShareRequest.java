/*
 * Gson request body that targets one folder with a set of share ids.
 */
package app.sharing.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.Expose;

public class FolderShareRequest {
    @Expose
    public List<Long> folders;

    @Expose
    public List<Long> projects;

    @Expose
    public List<Long> shares;

    @Expose
    public Integer type;

    public static FolderShareRequest createForFolder(List<Long> shareId,
                                                     long folderId) {
        final FolderShareRequest request = new FolderShareRequest();
        // Arrays.asList gives a fixed-size one-element list; the share ids are copied into a new
        // list instead.
        request.folders = Arrays.asList(folderId);
        request.shares = new ArrayList<>(shareId);
        // projects is left null by this factory.
        request.type = 1;
        return request;
    }
}
