package app.data.project;

import app.project.entity.ProjectEntity;
import app.project.entity.StringHolder;

import fo.b_2;
import fo.s_2;

import java.util.List;

/**
 * Thin pass-through over the data source; adds no caching or scheduling.
 */
public class OperationsRepository {

    private final OperationsDataSource dataSource;

    public OperationsRepository(OperationsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Counts by user id, while the other queries take a user token.
     */
    public s_2<Integer> countPending(String userId) {
        return dataSource.countPending(userId);
    }

    public s_2<Integer> countPendingFor(String userToken, String projectId) {
        return dataSource.countPendingFor(userToken, projectId);
    }

    public s_2<ProjectEntity> loadOperationsFor(String userToken, String projectId) {
        return dataSource.loadOperationsFor(userToken, projectId);
    }

    public s_2<List<ProjectEntity>> loadAllOperations(String userToken) {
        return dataSource.loadAllOperations(userToken);
    }

    public s_2<StringHolder> loadDocumentState(String userToken) {
        return dataSource.loadDocumentState(userToken);
    }

    public b_2 saveOperation(ProjectEntity operation) {
        return dataSource.saveOperation(operation);
    }

    /**
     * Deletes by the user token wrapped in a StringHolder.
     */
    public b_2 deleteOperations(StringHolder userToken) {
        return dataSource.deleteOperations(userToken);
    }

    public b_2 updateOperation(ProjectEntity operation) {
        return dataSource.updateOperation(operation);
    }
}
