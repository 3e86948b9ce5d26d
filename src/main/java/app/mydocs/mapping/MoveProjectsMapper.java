/*
 * Turns a list of project ids into a map of indexed keys, plus the target folder id and the
 * move-all flag passed to the constructor.
 */
package app.mydocs.mapping;

import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Function;

public class MoveProjectsMapper implements Function<List<String>, HashMap<String, Object>> {

    private long folderId;
    private boolean moveAllProjects;

    public MoveProjectsMapper(long folderId, boolean moveAllProjects) {
        this.folderId = folderId;
        this.moveAllProjects = moveAllProjects;
    }

    @Override
    public HashMap<String, Object> apply(List<String> projectsId) {
        HashMap<String, Object> retVal = new HashMap<>();
        for (int i = 0; i < projectsId.size(); i++) {
            // Example: ["7", "9"] with folderId 3 gives ids[0]=7, ids[1]=9, folderId=3,
            // moveAllProjects=false; an empty list leaves only the last two keys.
            retVal.put("ids[" + i + "]", projectsId.get(i));
        }
        retVal.put("folderId", folderId);
        retVal.put("moveAllProjects", moveAllProjects);
        return retVal;
    }
}
