/*
 * Folder delete request identical to the parent, but typed as smart-folder.
 */
package com.utils.mapers.delete;

public class SmartFolderDeleteMapper extends FolderDeleteMapper {
    @Override
    protected String getDeleteType() {
        return DeleteMapperFactory.DeleteTypes.DELETE_TYPE_SMART_FOLDER.name();
    }
}
