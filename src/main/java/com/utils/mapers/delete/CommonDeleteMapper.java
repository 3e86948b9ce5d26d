/*
 * Adds one indexed group of keys per selected project to the base query and tags the request with
 * the common delete type.
 */
package com.utils.mapers.delete;

import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.Project;

import java.util.HashMap;
import java.util.List;

public class CommonDeleteMapper extends BaseProjectDeleteMapper {
    @Override
    public HashMap<String, Object> apply(List<IMultiSelectItem> items) throws Exception {
        HashMap<String, Object> query = super.apply(items);

        for (int i = 0; i < items.size(); i++) {
            // Each item must be a Project, or the cast throws ClassCastException. Index i keeps
            // one project's keys together; the second item yields projects[1][projectId],
            // projects[1][systemId], projects[1][folderId] and projects[1][isMultiExport].
            Project project = (Project) items.get(i);
            query.put("projects[" + i + "][projectId]", project.project_id);
            query.put("projects[" + i + "][systemId]", project.system_id);
            query.put("projects[" + i + "][folderId]", project.folder_id);
            query.put("projects[" + i + "][isMultiExport]", false);
        }

        return query;
    }

    @Override
    protected String getDeleteType() {
        return DeleteMapperFactory.DeleteTypes.DELETE_TYPE_COMMON.name();
    }
}
