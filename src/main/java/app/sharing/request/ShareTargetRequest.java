/*
 * Gson request body that links share ids to either one project or one folder; the two factories
 * differ in which list they fill and in type.
 */
package app.sharing.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.Expose;

public class ShareTargetRequest {

    @Expose
    public List<Long> projects;

    @Expose
    public List<Long> shares;

    @Expose
    public List<Long> folders;

    @Expose
    public Integer type;

    /**
     * Fills projects and copies the share ids; folders and type stay null.
     */
    public static ShareTargetRequest createForProject(final List<Long> shareId,
                                                      final Long projectId) {
        final ShareTargetRequest request = new ShareTargetRequest();
        request.shares = new ArrayList<>(shareId);
        request.projects = Arrays.asList(projectId);
        return request;
    }

    /**
     * Despite the parameter name, the id goes into folders, and type is set to 1; projects stays
     * null.
     */
    public static ShareTargetRequest createForFolderTarget(final List<Long> shareId,
                                                           final Long projectId) {
        final ShareTargetRequest request = new ShareTargetRequest();
        request.shares = new ArrayList<>(shareId);
        request.folders = Arrays.asList(projectId);
        request.type = 1;
        return request;
    }
}
