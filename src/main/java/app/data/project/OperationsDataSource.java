/*
 * Declares the storage contract for pending operation records kept per user and per project: reads
 * return a Single and writes return a Completable. OperationsSyncManager reaches it through
 * OperationsRepository, backed by the user database's DAO.
 */
package app.data.project;

import app.project.entity.ProjectEntity;
import app.project.entity.StringHolder;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface OperationsDataSource {

    Single<List<ProjectEntity>> loadAllOperations(String userToken);
    Single<StringHolder> loadDocumentState(String userToken);
    Completable saveOperation(ProjectEntity operation);
    Completable deleteOperations(StringHolder userToken);
    Completable updateOperation(ProjectEntity operation);
    Single<Integer> countPending(String userId);
    Single<Integer> countPendingFor(String userToken, String projectId);
    Single<ProjectEntity> loadOperationsFor(String userToken, String projectId);
}
