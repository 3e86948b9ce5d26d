/*
 * Builds an outbox-share delete request. For each project it adds projectId, then places system_id
 * under one of two keys chosen by the project's share type, and finally adds an empty folders[]
 * entry.
 */
package com.utils.mapers.delete;

import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.Project;

import java.util.HashMap;
import java.util.List;

public class OutboxShareDeleteMapper extends BaseProjectDeleteMapper {
    @Override
    public HashMap<String, Object> apply(List<IMultiSelectItem> items) throws Exception {
        HashMap<String, Object> query = super.apply(items);

        for (int i = 0; i < items.size(); i++) {
            Project project = (Project) items.get(i);
            query.put("projects[" + i + "][projectId]", project.project_id);

            // project.status must be non-null here, or this read throws NullPointerException. A
            // null shareType is allowed.
            Integer shareType = project.status.shareType;
            //shareType 2 - project shared via link

            if (shareType != null && shareType == 2) {
                query.put("projects[" + i + "][projectViaLinkListIds]", project.system_id);
            } else {
                query.put("projects[" + i + "][projectListIds]", project.system_id);
            }
        }

        // folders[] is always sent as an empty string.
        query.put("folders[]", "");

        return query;
    }

    @Override
    protected String getDeleteType() {
        return DeleteMapperFactory.DeleteTypes.DELETE_TYPE_SHARE_OUTBOX.name();
    }
}
