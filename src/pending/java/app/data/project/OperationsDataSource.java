package app.data.project;

import app.project.entity.ProjectEntity;
import app.project.entity.StringHolder;

import fo.b_2;
import fo.s_2;

import java.util.List;

/**
 * Storage contract for pending editor operations, per user token and project.
 */
public interface OperationsDataSource {

    s_2<List<ProjectEntity>> loadAllOperations(String userToken);
    s_2<StringHolder> loadDocumentState(String userToken);
    b_2 saveOperation(ProjectEntity operation);
    /**
     * Takes the user token wrapped in a holder rather than a plain string.
     */
    b_2 deleteOperations(StringHolder userToken);
    b_2 updateOperation(ProjectEntity operation);
    s_2<Integer> countPending(String userId);
    s_2<Integer> countPendingFor(String userToken, String projectId);
    s_2<ProjectEntity> loadOperationsFor(String userToken, String projectId);
}
