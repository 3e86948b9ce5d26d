/*
 * Keeps a user's unsent document edits in the local database and later sends them to the server.
 * Each record links a user token and a project token to a serialized SyncRequest in its title, a
 * JSON list of previous operations in its note, and a changes flag. Save paths look up the user's
 * document state and delete the user's records when it is missing, then merge into the project's
 * record or insert one. Sync paths parse each record, send it through ApiClient with retries and
 * report every outcome as a SyncResult. Public methods subscribe on
 * SchedulerHolder.primaryScheduler and deliver on the Android main thread.
 */
package app.data.project;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.analytics.AnalyticsTracker;

import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.data.entity.ResponseUnconfirmedOperations;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.database.UsersDatabase;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.SyncRequest;
import com.dratavo.protocol.Auth3;

import app.editor.overlay.PageToolLayout;

import app.project.entity.ProjectEntity;
import app.project.entity.StringHolder;

import errors2.DefaultException;
import errors2.MessageException;
import errors2.PdfException;

import files.ToolOperationParser;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;

import app.network.ApiClient;

import app.ui2.SchedulerHolder;

public class OperationsSyncManager {

    private OperationsRepository repository;
    private ToolOperationParser converter;
    private ApiClient remote;
    private AnalyticsTracker analytics;
    /**
     * Sent with each createVersion call; stays 0 when the package lookup below throws.
     */
    private int appVersionCode;

    /**
     * Each collaborator comes from a getInstance call or a new parser; no field changes after this
     * constructor.
     */
    public OperationsSyncManager(Context context) {
        UsersDatabase db = UsersDatabase.getInstance(context);
        repository = new OperationsRepository(db.getUserDao());
        converter = new ToolOperationParser();
        remote = ApiClient.getInstance(context);
        analytics = AnalyticsTracker.getInstance(context);
        appVersionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            appVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Emits true when any of the user's records has its changes flag set, and false for none or a
     * null list.
     */
    public Observable<Boolean> isSyncPending(String userToken) {
        return repository.loadAllOperations(userToken)
                .toObservable()
                .flatMap(OperationsSyncManager::hasPendingOperations)
                .subscribeOn(SchedulerHolder.primaryScheduler)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Stores the document's tools as the project's pending request. Their operations, deduplicated
     * by id, replace the stored ones, the changes flag is written false and the note is rebuilt
     * from oldOperations. The Single emits an empty string once the update completes; errors other
     * than EmptyResultSetException reach the subscriber.
     */
    public Single<String> saveDocumentOperations(String userToken,
                                              String projectToken,
                                              List<com.dratavo.protocol.Operation> oldOperations,
                                              List<BaseTool> documentTools,
                                              Auth3 auth,
                                              NewMessage.Destroy destroy) {
        // Runs when the method is called, before subscription, and also calls
        // saveInitialContentState on each tool.
        final List<Operation> changedTools = collectOperations(documentTools);

        // An androidx.room.EmptyResultSetException error on the state lookup wipes the user's pending records; an androidx.room.EmptyResultSetException error on
        // the project lookup then creates a new record instead of merging.
        return repository.loadDocumentState(userToken)
                .onErrorResumeNext(error -> clearOnFailure(userToken, error))
                .flatMap(result -> clearPending(userToken, projectToken, result))
                .onErrorResumeNext(error -> saveFailedOperations(auth, destroy, changedTools, userToken, projectToken, oldOperations, error))
                .flatMap(operation -> retryOperations(userToken, auth, destroy, changedTools, projectToken, oldOperations, operation))
                .subscribeOn(SchedulerHolder.primaryScheduler)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Load and send failures arrive as a failed SyncResult rather than as an error; one analytics
     * event is logged per result.
     */
    public Observable<SyncResult> syncFromEditor(String userToken, String projectToken) {
        return syncPendingChanges(userToken, projectToken)
                .doOnNext(this::logSyncFromEditor)
                .subscribeOn(SchedulerHolder.primaryScheduler)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Merges one operation into the project's record and emits the record as written; a missing
     * project record is first inserted with the changes flag true.
     */
    public Single<ProjectEntity> saveOperation(List<com.dratavo.protocol.Operation> oldOperations, String userToken, String projectToken, Operation addedOperation) {
        return repository.loadDocumentState(userToken)
                .onErrorResumeNext(error -> clearAfterFailure(userToken, error))
                .flatMap(result -> clearPendingOnError(userToken, projectToken, result))
                .onErrorResumeNext(error -> saveFailedOperation(addedOperation, userToken, projectToken, oldOperations, error))
                .flatMap(entity -> mergeOperation(userToken, addedOperation, projectToken, entity))
                .subscribeOn(SchedulerHolder.primaryScheduler)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Counts come straight from the data source; only the threads are set here.
     */
    public Single<Integer> countPendingChanges(String userToken) {
        return repository.countPending(userToken)
                .subscribeOn(SchedulerHolder.primaryScheduler)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<Integer> countPendingChangesFor(String userToken, String projectToken) {
        return repository.countPendingFor(userToken, projectToken)
                .subscribeOn(SchedulerHolder.primaryScheduler)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Emits one true after every stored project has been synced, whatever the outcomes. Each
     * SyncResult becomes the project's remaining pending count on success or its status string on
     * failure; these values are collected and dropped. An empty record list still yields true,
     * while an error loading records or counting pending ones reaches the subscriber.
     */
    public Observable<Boolean> syncFromMyDocs(String userToken) {
        return repository.loadAllOperations(userToken)
                .doOnSuccess(this::logSyncFromMyDocs)
                .toObservable()
                .flatMap(OperationsSyncManager::wrapList)
                .flatMap(operation -> syncPendingFor(userToken, operation))
                .flatMap(result -> confirmOperations(userToken, result))
                .flatMap(OperationsSyncManager::wrapValue)
                .toList()
                .toObservable()
                .flatMap(OperationsSyncManager::wrapTrue)
                .subscribeOn(SchedulerHolder.primaryScheduler)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    private void logSyncFromEditor(SyncResult result) {
        analytics.logItemSelection("offline_editor", "sync_from_editor");
    }

    private void logSyncFromMyDocs(List<ProjectEntity> list) {
        analytics.logItemSelection("offline_editor", "sync_from_my_docs");
    }

    private ObservableSource<SyncResult> syncPendingFor(String userToken, ProjectEntity projectEntity) {
        return syncPendingChanges(userToken, projectEntity.getProjectId());
    }

    /**
     * Both branches emit a Serializable, an Integer or a String, which is why wrapValue and toList
     * work on Serializable.
     */
    private ObservableSource<? extends Serializable> confirmOperations(String userToken, SyncResult syncResult) {
        if (syncResult.isSuccess()) {
            return repository.countPendingFor(userToken, syncResult.payload).toObservable();
        } else {
            return Observable.just(syncResult.status);
        }
    }

    private static ObservableSource<ProjectEntity> wrapList(List<ProjectEntity> list) {
        return Observable.fromIterable(list);
    }

    private static ObservableSource<Serializable> wrapValue(Serializable value) {
        return Observable.just(value);
    }

    private static ObservableSource<Boolean> wrapTrue(List list) {
        return Observable.just(true);
    }

    /**
     * onErrorResumeNext also covers the record load, so a failed load is reported as a SyncResult
     * too.
     */
    private Observable<SyncResult> syncPendingChanges(String userToken, String projectToken) {
        return repository.loadOperationsFor(userToken, projectToken)
               .toObservable()
               .flatMap(operations -> sendWithRetry(userToken, projectToken, operations))
               .onErrorResumeNext((Throwable error) -> statusFromError(projectToken, error));
    }

    /**
     * The title is parsed only as a base: its operations are replaced by changedTools without
     * duplicate ids, and auth and destroy are overwritten. The update keeps the entity's id and
     * rewrites the note from oldOperations.
     */
    private SingleSource<String> retryOperations(String userToken, Auth3 auth, NewMessage.Destroy destroy, List<Operation> changedTools, String projectToken, List<com.dratavo.protocol.Operation> oldOperations,
                                        ProjectEntity entity) {
        SyncRequest switchMenuItem = converter.parseTools(entity.getTitle(), userToken);
        switchMenuItem.auth = auth;
        switchMenuItem.destroy = destroy;
        switchMenuItem.operations = new ArrayList<>();

        for (Operation operation : changedTools) {
            if (!containsOperation(switchMenuItem.operations, operation)) {
                switchMenuItem.operations.add(operation);
            }
        }

        ProjectEntity operation = new ProjectEntity(userToken, entity.getId(), projectToken, switchMenuItem.toString(), false, OperationsJson.toJson(oldOperations));
        return repository.updateOperation(operation)
                .toSingleDefault("");
    }

    /**
     * Inserts the project's first record, with id 0 and the deduplicated tool operations, when the
     * lookup found none; retryOperations then rewrites it from the emitted entity.
     */
    private SingleSource<ProjectEntity> saveFailedOperations(Auth3 auth, NewMessage.Destroy destroy, List<Operation> changedTools, String userToken, String projectToken, List<com.dratavo.protocol.Operation> oldOperations, Throwable error) {
        if (error instanceof androidx.room.EmptyResultSetException) {
            SyncRequest switchMenuItem = new SyncRequest();
            switchMenuItem.auth = auth;
            switchMenuItem.destroy = destroy;
            switchMenuItem.operations = new ArrayList<>();

            for (Operation operation : changedTools) {
                if (!containsOperation(switchMenuItem.operations, operation)) {
                    switchMenuItem.operations.add(operation);
                }
            }

            ProjectEntity projectEntity = new ProjectEntity(userToken, 0, projectToken, switchMenuItem.toString(), false, OperationsJson.toJson(oldOperations));
            return repository.saveOperation(projectEntity)
                    .toSingleDefault(projectEntity);

        } else {
            return Single.error(error);
        }
    }

    /**
     * The loaded state is ignored; only the project lookup and its EmptyResultSetException matter
     * to the next step. clearPendingOnError does the same.
     */
    private SingleSource<ProjectEntity> clearPending(String userToken, String projectToken, StringHolder result) {
        return repository.loadOperationsFor(userToken, projectToken);
    }

    /**
     * A missing document state deletes the user's records, then the chain continues with a holder
     * for the token so that the project lookup still runs; other errors propagate.
     * clearAfterFailure does the same for saveOperation.
     */
    private SingleSource<StringHolder> clearOnFailure(String userToken, Throwable error) {
        if (error instanceof androidx.room.EmptyResultSetException) {
            StringHolder user = new StringHolder(userToken);
            return repository.deleteOperations(user)
                    .toSingleDefault(user);

        } else {
            return Single.error(error);
        }
    }

    private SingleSource<StringHolder> clearAfterFailure(String userToken, Throwable error) {
        if (error instanceof androidx.room.EmptyResultSetException) {
            StringHolder user = new StringHolder(userToken);
            return repository.deleteOperations(user)
                    .toSingleDefault(user);

        } else {
            return Single.error(error);
        }
    }

    /**
     * The added operation is appended only when no stored operation has its id, so a record just
     * inserted by saveFailedOperation does not get it twice. The note is kept unchanged.
     */
    private SingleSource<ProjectEntity> mergeOperation(String userToken, Operation addedOperation, String projectToken, ProjectEntity entity) {
        SyncRequest switchMenuItem = converter.parseTools(entity.getTitle(), userToken);
        if (!containsOperation(switchMenuItem.operations, addedOperation)) {
            switchMenuItem.operations.add(addedOperation);
        }
        // Sticky flag: a stored true stays true, and a stored false becomes true only if the added
        // operation has changed content.
        boolean hasChanges = entity.hasChanges();
        if (!hasChanges) {
            hasChanges = addedOperation.hasChangedContent();
        }
        ProjectEntity operation = new ProjectEntity(userToken, entity.getId(), projectToken, switchMenuItem.toString(), hasChanges, entity.getNote());
        return repository.updateOperation(operation)
                .toSingleDefault(operation);
    }

    private SingleSource<ProjectEntity> clearPendingOnError(String userToken, String projectToken, StringHolder result) {
        return repository.loadOperationsFor(userToken, projectToken);
    }

    /**
     * Compares ids with equals: for stored ids [a, b], a gives true and c gives false.
     */
    private boolean containsOperation(List<Operation> operations, Operation newOperation) {
        for (Operation operation : operations) {
            if (operation.id.equals(newOperation.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps tool order and skips tools for which PageToolLayout.toOperation returns null, so the
     * result may be empty.
     */
    private List<Operation> collectOperations(List<? extends BaseTool> tools) {
        List<Operation> toolsToSave = new LinkedList<>();

        for (BaseTool tool : tools) {
            tool.saveInitialContentState();
            Operation operation = PageToolLayout.toOperation(tool);
            if (operation != null) {
                toolsToSave.add(operation);
            }
        }
        return toolsToSave;
    }
    private ObservableSource<SyncResult> statusFromError(String projectToken, Throwable error) {
        SyncResult result;
        // An empty-operations message, or androidx.room.EmptyResultSetException, counts as success, so nothing is left to retry
        // for that project.
        if (error instanceof MessageException || error instanceof androidx.room.EmptyResultSetException) {
            result = new SyncResult(SyncResult.STATUS_SUCCESS, projectToken);
        } else {
            result = new SyncResult(SyncResult.STATUS_FAILED, projectToken);
        }
        return Observable.just(result);
    }

    // retries up to three times, 50 ms apart, then fails with DefaultException
    private ObservableSource<?> retryWithDelay(Observable<Throwable> source) {
        // Trace: failures one to three raise retryCount to 1, 2 and 3, and each waits 50 ms before
        // resubscribing; the fourth makes it 4, above 3, so at most four attempts are made.
        final int maxRetries = 3;
        final int retryDelay = 50;

        return source.flatMap(new Function<Throwable, Observable<?>>() {
            // A new counter is created each time retryWhen calls retryWithDelay for a
            // subscription.
            int retryCount = 0;

            @Override
            public Observable<?> apply(Throwable throwable) {
                if (++retryCount > maxRetries) {
                    return Observable.error(new DefaultException());
                }
                return Observable.timer(retryDelay, TimeUnit.MILLISECONDS);
            }
        });
    }

    /**
     * Confirmed only with result true, non-null data and data.success; otherwise the PdfException
     * triggers a retry.
     */
    private ObservableSource<SyncResult> mapConfirmation(String projectToken, ResponseUnconfirmedOperations responseUnconfirmedOperations) {
        SyncResult result;
        if (responseUnconfirmedOperations.result
                && responseUnconfirmedOperations.data != null
                && responseUnconfirmedOperations.data.success) {
            result = new SyncResult(SyncResult.STATUS_SUCCESS, projectToken);
            return Observable.just(result);
        } else {
            return Observable.error(new PdfException());
        }
    }

    /**
     * A request with no operations is never sent; its MessageException is mapped to success in
     * statusFromError. Any error from createVersion or mapConfirmation triggers retryWithDelay,
     * which resubscribes to the createVersion result.
     */
    private ObservableSource<SyncResult> sendWithRetry(String userToken, String projectToken, ProjectEntity projectEntity) {
        SyncRequest item = converter.parseTools(projectEntity.getTitle(), userToken);
        if (item.operations.isEmpty()) {
            return Observable.error(new MessageException("emptyOperationsException"));

        } else {
            // The note holds the JSON that OperationsJson.toJson wrote when the record was saved.
            List<com.dratavo.protocol.Operation> oldOperations = OperationsJson.fromJson(projectEntity.getNote());
            return remote.createVersion(item, oldOperations, projectToken, appVersionCode)
                    .toObservable()
                    .flatMap(result -> mapConfirmation(projectToken, result))
                    .retryWhen(this::retryWithDelay);
        }
    }

    /**
     * Creates the project's first record from the added operation alone, with id 0 and the changes
     * flag true; other errors propagate.
     */
    private SingleSource<ProjectEntity> saveFailedOperation(Operation addedOperation, String userToken, String projectToken, List<com.dratavo.protocol.Operation> oldOperations, Throwable error) {
        if (error instanceof androidx.room.EmptyResultSetException) {
            SyncRequest switchMenuItem = new SyncRequest(addedOperation);
            ProjectEntity operation = new ProjectEntity(userToken, 0, projectToken, switchMenuItem.toString(), true, OperationsJson.toJson(oldOperations));
            return repository.saveOperation(operation)
                    .toSingleDefault(operation);

        } else {
            return Single.error(error);
        }
    }

    private static ObservableSource<Boolean> hasPendingOperations(List<ProjectEntity> list) {
        if (list == null || list.isEmpty()) {
            return Observable.just(false);
        }

        for (ProjectEntity projectEntity : list) {
            if (projectEntity.hasChanges()) {
                return Observable.just(true);
            }
        }
        return Observable.just(false);
    }

    /**
     * payload holds the project token in every SyncResult built here, and confirmOperations uses
     * it to count that project's pending records.
     */
    public class SyncResult {
        public static final String STATUS_SUCCESS = "statusSuccess";
        public static final String STATUS_FAILED = "statusFailed";
        public String status;
        public String payload;

        public SyncResult(String status, String payload) {
            this.status = status;
            this.payload = payload;
        }

        public boolean isSuccess() {
            return STATUS_SUCCESS.equals(status);
        }
    }
}
