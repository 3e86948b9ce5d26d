/*
 * Folder delete request identical to the parent, but typed as share-inbox.
 */
package com.utils.mapers.delete;

public class ShareFolderDeleteMapper extends FolderDeleteMapper {
    @Override
    protected String getDeleteType() {
        return DeleteMapperFactory.DeleteTypes.DELETE_TYPE_SHARE_INBOX.name();
    }
}
