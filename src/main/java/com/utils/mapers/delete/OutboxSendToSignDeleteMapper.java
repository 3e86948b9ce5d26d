/*
 * Reuses the outbox-share mapping, then adds systemId and folderId under each project's index.
 * Because getDeleteType is overridden to the common type, the base apply already stores that type,
 * and the outbox-share type never appears in this request.
 */
package com.utils.mapers.delete;

import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.Project;

import java.util.HashMap;
import java.util.List;

public class OutboxSendToSignDeleteMapper extends OutboxShareDeleteMapper {
    @Override
    public HashMap<String, Object> apply(List<IMultiSelectItem> items) throws Exception {
        HashMap<String, Object> query = super.apply(items);

        for (int i = 0; i < items.size(); i++) {
            Project project = (Project) items.get(i);
            // Same index i as in the parent loop, so these keys join the group that already holds
            // projectId and a list-id key. The empty folders[] from the parent remains.
            query.put("projects[" + i + "][systemId]", project.system_id);
            query.put("projects[" + i + "][folderId]", project.folder_id);
        }

        return query;
    }

    @Override
    protected String getDeleteType() {
        return DeleteMapperFactory.DeleteTypes.DELETE_TYPE_COMMON.name();
    }
}
