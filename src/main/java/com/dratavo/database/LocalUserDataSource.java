/*
 * Thin wrapper over UserDao that passes each call straight through. It returns the same Rx types,
 * so callers choose the threads. It groups user lookup and insertion with per-user project reads,
 * writes and deletes.
 */
package com.dratavo.database;

import com.dratavo.database.entities.ProjectEntity;
import com.dratavo.database.entities.UserEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class LocalUserDataSource {

    private final UserDao userDao;

    public LocalUserDataSource(UserDao userDao) {
        this.userDao = userDao;
    }

    public Single<UserEntity> getUser(String userId) {
        return userDao.getUserById(userId);
    }

    public Single<ProjectEntity> getProject(String userId, String projectId) {
        return userDao.getProject(userId, projectId);
    }

    public Single<List<ProjectEntity>> getProjects(String userId) {
        return userDao.getProjects(userId);
    }

    public Completable insertProject(ProjectEntity projectEntity) {
        return userDao.insertProject(projectEntity);
    }

    public Completable updateProject(ProjectEntity projectEntity) {
        return userDao.updateProject(projectEntity);
    }

    /**
     * Emits the number of rows removed for this user and project, which is 0 if none matched.
     */
    public Single<Integer> deleteProject(String userId, String projectId) {
        return userDao.deleteProject(userId, projectId);
    }

    /**
     * Deletes every project row for the user. It emits the count, which is 0 when the user had
     * none.
     */
    public Single<Integer> deleteProject(String userId) {
        return userDao.deleteProject(userId);
    }

    public Completable insertUser(UserEntity userEntity) {
        return userDao.insertUser(userEntity);
    }

}
