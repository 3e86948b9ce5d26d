/*
 * Passes every call straight through to the OperationsDataSource given at construction, adding no
 * caching, threading or error handling. OperationsSyncManager builds one over the user database's
 * DAO and applies its own schedulers and error recovery to the streams returned here.
 */
package app.data.project;

import app.project.entity.ProjectEntity;
import app.project.entity.StringHolder;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class OperationsRepository {

    private final OperationsDataSource dataSource;

    public OperationsRepository(OperationsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public Single<Integer> countPending(String userId) {
        return dataSource.countPending(userId);
    }

    public Single<Integer> countPendingFor(String userToken, String projectId) {
        return dataSource.countPendingFor(userToken, projectId);
    }

    public Single<ProjectEntity> loadOperationsFor(String userToken, String projectId) {
        return dataSource.loadOperationsFor(userToken, projectId);
    }

    public Single<List<ProjectEntity>> loadAllOperations(String userToken) {
        return dataSource.loadAllOperations(userToken);
    }

    public Single<StringHolder> loadDocumentState(String userToken) {
        return dataSource.loadDocumentState(userToken);
    }

    public Completable saveOperation(ProjectEntity operation) {
        return dataSource.saveOperation(operation);
    }

    /**
     * Takes the user token wrapped in a StringHolder; OperationsSyncManager calls it after the
     * document-state lookup fails with EmptyResultSetException.
     */
    public Completable deleteOperations(StringHolder userToken) {
        return dataSource.deleteOperations(userToken);
    }

    public Completable updateOperation(ProjectEntity operation) {
        return dataSource.updateOperation(operation);
    }
}
