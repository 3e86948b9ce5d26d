/*
 * Maps selected projects into an inbox-share delete request. It adds projectId, systemId and
 * folderId per index to the base query, with no isMultiExport key.
 */
package com.utils.mapers.delete;

import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.Project;

import java.util.HashMap;
import java.util.List;

public class InboxShareDeleteMapper extends BaseProjectDeleteMapper {
    @Override
    public HashMap<String, Object> apply(List<IMultiSelectItem> items) throws Exception {
        HashMap<String, Object> query = super.apply(items);

        for (int i = 0; i < items.size(); i++) {
            Project project = (Project) items.get(i);
            query.put("projects[" + i + "][projectId]", project.project_id);
            query.put("projects[" + i + "][systemId]", project.system_id);
            query.put("projects[" + i + "][folderId]", project.folder_id);
        }

        // folders[] is always added as an empty string after the project keys, even when the items
        // list is empty.
        query.put("folders[]", "");

        return query;
    }

    @Override
    protected String getDeleteType() {
        return DeleteMapperFactory.DeleteTypes.DELETE_TYPE_SHARE_INBOX.name();
    }
}
