/*
 * Stores editor operations for each user and project in the local database as serialized messages,
 * and later sends them to the server. saveMessage and convertInitialToolsToOperations create the
 * user and project rows on first use, detected by EmptyResultSetException, and then rewrite the
 * stored message. hasOperations reads a per-project changes flag. The send methods parse the
 * message back, post it through DataProvider with the initial operations and version code, retry,
 * and map every outcome to a ResultContainer. Work runs on the db scheduler and results are
 * delivered on the main thread.
 */
package com.dratavo.database;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.room.EmptyResultSetException;

import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.common_uses.utils.CustomSchedulers;
import com.dratavo.database.entities.ProjectEntity;
import com.dratavo.database.entities.UserEntity;
import com.dratavo.editor.exceptions.BaseProjectSyncException;
import com.dratavo.editor.exceptions.EmptyOperationsException;
import com.dratavo.editor.exceptions.TooManyAttemptsException;
import com.dratavo.editor.widget.overlaylayout.OverlayView;
import com.dratavo.editor.widget.widget.newtool.NewMessage3;
import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.ga.GAManager;
import com.dratavo.protocol.Auth3;
import com.dratavo.utils.UnconfirmedOperationsUtils;
import com.dratavo.utils.model.DataProvider;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UnconfirmedOperationsManager {

    private LocalUserDataSource userDataSource;
    private UnconfirmedOperationsUtils operationsUtils;
    private DataProvider dataProvider;
    private GAManager gaManager;
    /**
     * App version code sent with each sync. It stays 0 if the package lookup fails.
     */
    private int versionCode;

    /**
     * Number of retries allowed after the first failed send. With 3, one project gets at most 4
     * attempts.
     */
    private static final int OPERATIONS_MAX_RETRY_COUNT = 3;
    /**
     * Delay in milliseconds before each retry.
     */
    private static final int RETRY_DELAY = 50;

    /**
     * Needs a Context for the database, the data provider, the analytics singletons and this app's
     * package info.
     */
    public UnconfirmedOperationsManager(Context context) {
        UsersDatabase usersDatabase = UsersDatabase.getInstance(context);
        userDataSource = new LocalUserDataSource(usersDatabase.userDao());
        operationsUtils = new UnconfirmedOperationsUtils();
        dataProvider = DataProvider.getInstance(context);
        gaManager = GAManager.getInstance(context);
        versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Emits true as soon as any of the user's projects has its changes flag set. It emits false
     * for an empty or null list. saveMessage sets that flag and convertInitialToolsToOperations
     * clears it.
     */
    public Observable<Boolean> hasOperations(String userId) {
        return this.userDataSource.getProjects(userId)
                .toObservable()
                .flatMap(projectsList -> {
                    if (projectsList != null && !projectsList.isEmpty()) {
                        for (ProjectEntity projectEntity : projectsList) {
                            if (projectEntity.hasChanges())
                                return Observable.just(true);
                        }
                    }
                    return Observable.just(false);
                })
                .subscribeOn(CustomSchedulers.db)
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * Sends one project's stored operations. An analytics event is logged for each result, failed
     * or not, because failures arrive as ResultContainer items rather than errors.
     */
    public Observable<ResultContainer> sendUnconfirmedOperationsEditor(String userId, final String projectId) {
        return getSendUnconfirmedOperationsObservable(userId, projectId)
                .doOnNext(resultContainer -> gaManager.eventAction(
                        "offline_editor", "sync_from_editor"))
                .subscribeOn(CustomSchedulers.db)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends every stored project of the user and deletes the row of each project that succeeded.
     * Failed projects stay stored for a later attempt. The final true only means that all the
     * streams finished, not that they all succeeded.
     */
    public Observable<Boolean> sendUnconfirmedOperationsMyDocs(String userId) {
        return userDataSource.getProjects(userId)
                .doOnSuccess(resultContainer -> gaManager.eventAction(
                        "offline_editor", "sync_from_my_docs"))
                .toObservable()
                .flatMap(Observable::fromIterable)
                .flatMap(projectEntity -> getSendUnconfirmedOperationsObservable(userId, projectEntity.getProjectId()))
                .flatMap(resultContainer -> {
                    if (ResultContainer.STATUS_SUCCESS.equals(resultContainer.status)) {
                        // Emits the deleted row count, while the failed branch emits the status
                        // string. Only the completion of these items matters downstream.
                        return userDataSource.deleteProject(userId, resultContainer.projectId).toObservable();
                    } else {
                        return Observable.just(resultContainer.status);
                    }
                })
                .flatMap(Observable::just)
                .toList()
                .toObservable()
                .flatMap(statusList -> Observable.just(true))
                .subscribeOn(CustomSchedulers.db)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the send stream for one project: read its row, parse the message, send it with the
     * stored initial operations, and turn every outcome into a ResultContainer. The
     * onErrorResumeNext at the end means the stream emits a result instead of an error.
     */
    private Observable<ResultContainer> getSendUnconfirmedOperationsObservable(String userId, String projectId) {
        return userDataSource.getProject(userId, projectId)
                .toObservable()
                .flatMap(projectEntity -> {
                    NewMessage3 newMessage3 = operationsUtils.parseOperationsIntoNewMessage3(
                            projectEntity.getMessage(), userId);
                    // Nothing to send is turned into success by the EmptyOperationsException
                    // branch below. As a result, the my-docs sync deletes the row.
                    if (newMessage3.operations.isEmpty()) {
                        return Observable.error(new EmptyOperationsException("emptyOperationsException"));
                    } else {
                        return dataProvider
                                .sendUnconfirmedOperations(newMessage3,
                                        InitialReceivedOperations.fromString(
                                                projectEntity.getInitialReceivedOperations()),
                                        projectId, versionCode).toObservable()
                                .flatMap(response -> {
                                    // Success needs the result flag, a data body and its success
                                    // flag. Anything else becomes BaseProjectSyncException, so
                                    // that retryWhen resubscribes to the send chain.
                                    if (response.result && response.data != null &&
                                            response.data.success) {
                                        return Observable.just(new ResultContainer(ResultContainer.STATUS_SUCCESS, projectId));
                                    } else {
                                        return Observable.error(new BaseProjectSyncException());
                                    }
                                })
                                .retryWhen(throwableObservable -> throwableObservable.flatMap(
                                        new Function<Throwable, Observable<?>>() {
                                            // The counter lives in this Function instance, which
                                            // is created once per project stream, so it counts
                                            // errors across all of that project's attempts.
                                            int retryCount = 0;

                                            @Override
                                            public Observable<?> apply(Throwable throwable) {
                                                // Uses a pre-increment. Errors 1 to 3 schedule a
                                                // resubscription after RETRY_DELAY, and the 4th ends
                                                // with TooManyAttemptsException.
                                                if (++retryCount > OPERATIONS_MAX_RETRY_COUNT) {
                                                    return Observable.error(new TooManyAttemptsException());
                                                }
                                                return Observable.timer(RETRY_DELAY, TimeUnit.MILLISECONDS);
                                            }
                                        }));
                    }
                })
                .onErrorResumeNext(throwable -> {
                    // Empty operations and a missing project row both count as success, since
                    // nothing is left to send. Every other error, including
                    // TooManyAttemptsException, becomes a failure.
                    if (throwable instanceof EmptyOperationsException) {
                        return Observable.just(new ResultContainer(ResultContainer.STATUS_SUCCESS, projectId));
                    } else if (throwable instanceof EmptyResultSetException) {
                        return Observable.just(new ResultContainer(ResultContainer.STATUS_SUCCESS, projectId));
                    } else {
                        return Observable.just(new ResultContainer(ResultContainer.STATUS_FAILED, projectId));
                    }
                });
    }

    /**
     * Removes all stored projects for the user and emits the number of rows deleted.
     */
    public Single<Integer> deleteOperations(String userId) {
        return this.userDataSource.deleteProject(userId)
                .subscribeOn(CustomSchedulers.db)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes the stored operations of one project and emits the row count.
     */
    public Single<Integer> deleteOperations(String userId, String projectId) {
        return this.userDataSource.deleteProject(userId, projectId)
                .subscribeOn(CustomSchedulers.db)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Appends one operation to the project's stored message. The user row and the project row are
     * created first if either is missing. Emits the entity that was written.
     */
    public Single<ProjectEntity> saveMessage(List<com.dratavo.protocol.Operation> initialReceivedOperations,
                                             final String userId, final String projectId,
                                             final Operation operation) {
        return userDataSource.getUser(userId)
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof EmptyResultSetException) {
                        UserEntity user = new UserEntity(userId);
                        return userDataSource.insertUser(user)
                                .toSingleDefault(user);
                    }
                    return Single.error(throwable);
                })
                .flatMap(user -> userDataSource.getProject(userId, projectId))
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof EmptyResultSetException) {
                        NewMessage3 newMessage3 = new NewMessage3(operation);
                        String message = newMessage3.toString();
                        ProjectEntity projectEntity = new ProjectEntity(userId, 0L, projectId,
                                message, true, InitialReceivedOperations.stringValue(initialReceivedOperations));
                        return userDataSource.insertProject(projectEntity).toSingleDefault(projectEntity);
                    }
                    return Single.error(throwable);
                })
                .flatMap(projectEntity -> {
                    NewMessage3 newMessage3 = operationsUtils.parseOperationsIntoNewMessage3(
                            projectEntity.getMessage(), userId);
                    if (!containsOperationWithSameId(newMessage3.operations, operation))
                        newMessage3.operations.add(operation);
                    String message = newMessage3.toString();
                    // The changes flag is sticky: once true it stays true. Otherwise it takes
                    // whatever this operation reports.
                    boolean hasChanges = projectEntity.hasChanges();
                    if (!hasChanges) hasChanges = operation.hasChangedContent();
                    // Keeps the row id read from the database so the Room update targets that same
                    // row.
                    ProjectEntity changedProjectEntity = new ProjectEntity(userId,
                            projectEntity.getId(), projectId, message, hasChanges,
                            projectEntity.getInitialReceivedOperations());
                    return userDataSource.updateProject(changedProjectEntity)
                            .toSingleDefault(changedProjectEntity);

                })
                .subscribeOn(CustomSchedulers.db)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Replaces the project's stored message with operations built from the given tools, plus the
     * auth and destroy values. It also overwrites the stored initial operations and clears the
     * changes flag. Emits an empty string once the update completes.
     */
    public Single<String> convertInitialToolsToOperations(final String userId, final String projectId,
                                                          List<com.dratavo.protocol.Operation> initialReceivedOperations, List<Tool> initialTools,
                                                          Auth3 auth3, NewMessage.Destroy destroy) {
        // Runs right away on the calling thread, before subscription, and calls
        // saveInitialContentState on every tool.
        final List<Operation> operations = convertToolsToOperations(initialTools);
        return userDataSource.getUser(userId)
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof EmptyResultSetException) {
                        UserEntity user = new UserEntity(userId);
                        return userDataSource.insertUser(user)
                                .toSingleDefault(user);
                    }
                    return Single.error(throwable);
                })
                .flatMap(user -> userDataSource.getProject(userId, projectId))
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof EmptyResultSetException) {
                        NewMessage3 newMessage3 = new NewMessage3();
                        newMessage3.auth = auth3;
                        newMessage3.destroy = destroy;
                        newMessage3.operations = new ArrayList<>();

                        // When several tools share an operation id, only the first one is kept.
                        for (Operation operation : operations)
                            if (!containsOperationWithSameId(newMessage3.operations, operation))
                                newMessage3.operations.add(operation);

                        String message = newMessage3.toString();
                        ProjectEntity projectEntity = new ProjectEntity(userId, 0L,
                                projectId, message, false, InitialReceivedOperations.stringValue(initialReceivedOperations));
                        return userDataSource.insertProject(projectEntity).toSingleDefault(projectEntity);
                    }
                    return Single.error(throwable);
                })
                .flatMap(projectEntity -> {
                    NewMessage3 newMessage3 = operationsUtils.parseOperationsIntoNewMessage3(
                            projectEntity.getMessage(), userId);
                    newMessage3.auth = auth3;
                    newMessage3.destroy = destroy;
                    newMessage3.operations = new ArrayList<>();

                    for (Operation operation : operations)
                        if (!containsOperationWithSameId(newMessage3.operations, operation))
                            newMessage3.operations.add(operation);

                    String message = newMessage3.toString();
                    // Writes false for changes and re-serializes the given initial operations over
                    // those stored before.
                    ProjectEntity changedProjectEntity = new ProjectEntity(userId,
                            projectEntity.getId(), projectId, message, false,
                            InitialReceivedOperations.stringValue(initialReceivedOperations));
                    return userDataSource.updateProject(changedProjectEntity)
                            .toSingleDefault("");

                })
                .subscribeOn(CustomSchedulers.db)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Linear scan that compares ids with equals. Because it runs once per added operation,
     * building a list of n operations costs on the order of n squared comparisons.
     */
    private boolean containsOperationWithSameId(List<Operation> operationList, Operation operation) {
        for (Operation op : operationList)
            if (op.id.equals(operation.id))
                return true;
        return false;
    }

    /**
     * Tools that convert to null are skipped, so the result can be shorter than the input. An
     * empty input gives an empty list.
     */
    private List<Operation> convertToolsToOperations(List<? extends Tool> initialTools) {
        List<Operation> operations = new LinkedList<>();
        for (Tool tool : initialTools) {
            tool.saveInitialContentState();
            Operation operation = OverlayView.convertToolToOperation(tool);
            if (operation != null)
                operations.add(operation);
        }
        return operations;
    }

    /**
     * Outcome of one project's send. As an inner class, each instance holds a reference to its
     * manager.
     */
    public class ResultContainer {
        static final String STATUS_FAILED = "statusFailed";
        static final String STATUS_SUCCESS = "statusSuccess";

        public String status;
        public String projectId;

        public ResultContainer(String status, String projectId) {
            this.status = status;
            this.projectId = projectId;
        }

        /**
         * Compares with equals from the constant side, so a null status counts as failure.
         */
        public boolean isSuccess() {
            return STATUS_SUCCESS.equals(status);
        }
    }
}
