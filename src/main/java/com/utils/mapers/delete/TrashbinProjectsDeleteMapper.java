/*
 * Maps selected projects into a trash-bin delete request. It keeps the base trash-bin type, adds
 * projectId, systemId and folderId per index, and always adds an empty folders[].
 */
package com.utils.mapers.delete;

import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.Project;

import java.util.HashMap;
import java.util.List;

public class TrashbinProjectsDeleteMapper extends BaseProjectDeleteMapper {
    @Override
    public HashMap<String, Object> apply(List<IMultiSelectItem> items) throws Exception {
        HashMap<String, Object> query = super.apply(items);

        for (int i = 0; i < items.size(); i++) {
            // Items that are not Project instances throw ClassCastException.
            Project project = (Project) items.get(i);
            query.put("projects[" + i + "][projectId]", project.project_id);
            query.put("projects[" + i + "][systemId]", project.system_id);
            query.put("projects[" + i + "][folderId]", project.folder_id);
        }

        query.put("folders[]", "");

        return query;
    }
}
