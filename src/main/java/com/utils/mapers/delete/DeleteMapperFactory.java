/*
 * Chooses the request mapper for deleting projects or folders. Project mappers come from a private
 * enum that maps fixed negative folder ids to one mapper instance each. Folder mappers are created
 * on each call, chosen either from the session or from the folder's own flags.
 */
package com.utils.mapers.delete;

import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.MyDocsSession;

import java.util.Arrays;
import java.util.List;

public class DeleteMapperFactory {

    /**
     * The enum keeps a single instance per mapper, so setFolderId changes an object shared by
     * every caller that gets the same mapper; set the id just before apply. A null folderId throws
     * NullPointerException when it is unboxed to long for the lookup.
     */
    public static BaseProjectDeleteMapper getProjectMapper(Long folderId) {
        BaseProjectDeleteMapper mapper = ProjectDeleteMappers.getProjectMapperByFolderId(folderId);
        mapper.setFolderId(folderId);
        return mapper;
    }

    public static FolderDeleteMapper getFolderMapper() {
        FolderDeleteMapper folderDeleteMapper = new FolderDeleteMapper();

        // The checks run in order and the later one wins: if the session reports both -2 and -38,
        // the smart-folder mapper is returned.
        if (MyDocsSession.getInstance().isInSeparateFolder(-2L)) {
            folderDeleteMapper = new ShareFolderDeleteMapper();
        }
        if (MyDocsSession.getInstance().isInSeparateFolder(-38L)) {
            folderDeleteMapper = new SmartFolderDeleteMapper();
        }

        return folderDeleteMapper;
    }

    public static FolderDeleteMapper getFolderMapper(Folder folder) {
        FolderDeleteMapper folderDeleteMapper = new FolderDeleteMapper();

        // As above, a folder that is both shared-with-me and smart gets the smart-folder mapper.
        if (folder.isSharedWithMe()) {
            folderDeleteMapper = new ShareFolderDeleteMapper();
        }
        if (folder.isSmart()) {
            folderDeleteMapper = new SmartFolderDeleteMapper();
        }

        return folderDeleteMapper;
    }

    /**
     * Enum contains mappers for project deletion in folders.
     * Folders has own id of service where projects should be deleted.
     */
    private enum ProjectDeleteMappers {
        /**
         * Lookup returns the first constant whose list contains the id, so an id placed in two
         * lists would only reach the earlier one. As written, no id is listed twice.
         */
        TRASH_BIN(new TrashbinProjectsDeleteMapper(), -20L, -1L, -17L, -15L, -33L, -34L, -37L, -36L),
        COMMON(new CommonDeleteMapper(), -4L, -9L, -10L),
        INBOX_SHARE(new InboxShareDeleteMapper(), -2L),
        OUTBOX_SHARE(new OutboxShareDeleteMapper(), -7L),
        OUTBOX_SENDTOSIGN(new OutboxSendToSignDeleteMapper(), -3L);

        private List<Long> folderIds;
        private BaseProjectDeleteMapper mapper;

        ProjectDeleteMappers(BaseProjectDeleteMapper mapper, Long... folderIds) {
            this.folderIds = Arrays.asList(folderIds);
            this.mapper = mapper;
        }

        public static BaseProjectDeleteMapper getProjectMapperByFolderId(long folderId) {
            for (ProjectDeleteMappers value : ProjectDeleteMappers.values()) {
                // The long argument is boxed to Long, so contains compares by equals against the
                // boxed ids.
                if (value.folderIds.contains(folderId)) {
                    return value.mapper;
                }
            }

            // Any id not listed, for example 5, falls back to the shared COMMON mapper.
            return COMMON.mapper;
        }
    }

    /**
     * Mappers send these constants as strings via name(), so renaming a constant changes the value
     * sent in the request.
     */
    public enum DeleteTypes {
        DELETE_TYPE_TRASH_BIN,
        DELETE_TYPE_SHARE_INBOX,
        DELETE_TYPE_SHARE_OUTBOX,
        DELETE_TYPE_COMMON,
        DELETE_TYPE_SMART_FOLDER
    }
}
