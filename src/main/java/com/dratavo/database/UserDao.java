/*
 * Room DAO for the users and projects tables. Reads are exposed as Single, inserts and updates as
 * Completable, and deletes as Single row counts.
 */
package com.dratavo.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dratavo.database.entities.ProjectEntity;
import com.dratavo.database.entities.UserEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface UserDao {

    /**
     * When no row matches, Room's Single fails with EmptyResultSetException.
     * UnconfirmedOperationsManager relies on that error to create missing rows.
     */
    @Query("SELECT * FROM users WHERE userid LIKE :userId")
    Single<UserEntity> getUserById(String userId);

    /**
     * Fails with EmptyResultSetException when the project is absent. If several rows match, Room
     * returns the first one.
     */
    @Query("SELECT * FROM projects WHERE userId LIKE :userId AND projectId LIKE :projectId")
    Single<ProjectEntity> getProject(String userId, String projectId);

    @Query("SELECT * FROM projects WHERE userId LIKE :userId")
    Single<List<ProjectEntity>> getProjects(String userId);

    /**
     * With IGNORE, an insert that clashes with an existing key is skipped and the Completable
     * still completes.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertProject(ProjectEntity projectEntity);

    /**
     * Room matches rows by primary key, so the entity must carry the id it was read with.
     */
    @Update
    Completable updateProject(ProjectEntity projectEntity);

    @Query("DELETE FROM projects WHERE userId LIKE :userId AND projectId LIKE :projectId ")
    Single<Integer> deleteProject(String userId, String projectId);

    @Query("DELETE FROM projects WHERE userId LIKE :userId")
    Single<Integer> deleteProject(String userId);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertUser(UserEntity userEntity);

}
