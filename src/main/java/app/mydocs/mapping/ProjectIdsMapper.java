/*
 * Builds a map with two indexed keys per project, holding its project_id and system_id.
 */
package app.mydocs.mapping;

import com.dratavo.mydocs.data.Project;

import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Function;

public class ProjectIdsMapper implements Function<List<Project>, HashMap<String, Object>> {

    @Override
    public HashMap<String, Object> apply(List<Project> projectsId) {
        HashMap<String, Object> retVal = new HashMap<>();
        for (int i = 0; i < projectsId.size(); i++) {
            // Example: a second project adds ids[1][projectId] and ids[1][serviceId].
            retVal.put("ids[" + i + "][projectId]", projectsId.get(i).project_id);
            retVal.put("ids[" + i + "][serviceId]", projectsId.get(i).system_id);
        }
        return retVal;
    }
}
